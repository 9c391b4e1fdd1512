/*
 * Background task that reports the app to the admin server's install endpoint with one GET and
 * yields the response body, or null on failure.
 */
package galaxy.videoprojector;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

public class Send_App_Services extends AsyncTask<String, Void, String> {

	Context context;

	public Send_App_Services(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] must be given; it becomes app_name, and encoding keeps spaces and ampersands
		// from breaking the query.
		return new ServiceHandler().makeServiceCall("https://apps.example/admin_management/api/v1/galaxy_install/32/1?app_name="
				+ Uri.encode(params[0]) + "&package_name=" + Uri.encode(context.getPackageName()), 1);
	}
}
