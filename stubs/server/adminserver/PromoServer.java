// Stand-in for the admin server at apps.example: serves the app list file (404 while there is none)
// and records the first-launch reports.
package adminserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

public class PromoServer {
	public final Vector<String> reports = new Vector<>();
	public final HttpServer server;

	public PromoServer(Path apps, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/admin_management/api/v1/galaxy_splash/32/1", ex -> {
			boolean listed = Files.isRegularFile(apps);
			ex.sendResponseHeaders(listed ? 200 : 404, 0);
			if (listed) Files.copy(apps, ex.getResponseBody());
			ex.close();
		});
		server.createContext("/admin_management/api/v1/galaxy_install/32/1", ex -> {
			reports.add(ex.getRequestURI().getQuery());
			System.out.println("report: " + ex.getRequestURI().getQuery());
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
	}
}
