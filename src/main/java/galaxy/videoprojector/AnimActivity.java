/*
 * Plays one of three animations on a single image, picked by the static index Glob.pos.
 */
package galaxy.videoprojector;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

public class AnimActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anim);
		int[] anims = { R.anim.anim1, R.anim.anim2, R.anim.anim3 };
		// Glob.pos is 1-based, so values 1 to 3 pick anim1 to anim3; any other value makes the
		// array lookup throw.
		findViewById(R.id.ivAnim).startAnimation(AnimationUtils.loadAnimation(this, anims[Glob.pos - 1]));
	}
}
