package galaxy.videoprojector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler {

	// method 1: GET. Returns the body, or null when the call fails.
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod(method == 1 ? "GET" : "POST");
			return new String(con.getInputStream().readAllBytes(), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
