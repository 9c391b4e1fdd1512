/*
 * Exit screen: a grid lists the apps in Splash.My_Exit, and tapping one opens its link in a
 * viewer. Yes closes this screen, while No reopens Splash and then closes this one.
 */
package galaxy.videoprojector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;

public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		GridView gv = findViewById(R.id.exitGrid);
		gv.setAdapter(new SimpleAdapter(this, Splash.My_Exit, R.layout.splash_adview_listitem,
				new String[] { Splash.TAG_NAME }, new int[] { R.id.appname }));
		// The clicked position indexes My_Exit directly, so the list must match the adapter's rows
		// while the grid is shown.
		gv.setOnItemClickListener((parent, view, pos, id) -> startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse(Splash.My_Exit.get(pos).get(Splash.TAG_LINK)))));

		findViewById(R.id.btnYes).setOnClickListener(v -> finish());
		findViewById(R.id.btnNo).setOnClickListener(v -> {
			startActivity(new Intent(this, Splash.class));
			finish();
		});
	}
}
