/*
 * Asks the system to pick a video from external media, then plays the returned URI in the layout's
 * VideoView; a cancelled pick closes the screen.
 */
package galaxy.videoprojector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.VideoView;

public class ProjectorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projector);
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checked first so that data, which may be null on cancel, is read only after a successful
		// pick.
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		VideoView videoView = findViewById(R.id.videoView);
		videoView.setVideoURI(data.getData());
		videoView.start();
	}
}
