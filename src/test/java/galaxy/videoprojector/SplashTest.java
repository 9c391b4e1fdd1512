package galaxy.videoprojector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.view.animation.*;
import android.widget.*;

import adminserver.PromoServer;

import com.facebook.ads.AdChoicesView;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	static final String SAMPLE = "stubs/server/apps.json";
	static int port;
	PromoServer server;

	// https leads to the admin-server stand-in.
	static {
		// URL accepts this factory only once per JVM, and the static block sets it when the class
		// loads. Returning null for other protocols keeps their default handlers.
		URL.setURLStreamHandlerFactory(p -> p.equals("https") ? new URLStreamHandler() {
			protected URLConnection openConnection(URL u) throws IOException {
				// getFile keeps the path and query, so only scheme, host and port change; port is
				// read at connect time and points at the server open() started.
				return new URL("http", "127.0.0.1", port, u.getFile()).openConnection();
			}
		} : null);
	}

	// Launches the app while the server serves file list (none: an error status).
	Splash open(String list) throws Exception {
		// The server is built only on the first call in a test, so later calls reuse its file and
		// its reports, and their list argument is ignored.
		if (server == null) {
			// Port 0 lets the system choose a free port, read back on the next line.
			server = new PromoServer(Path.of(list), 0);
			port = server.server.getAddress().getPort();
			// Background work of AsyncTasks then runs on the calling thread, so fetches finish
			// during setup.
			ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		}
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Builds whatever activity the manifest marks as launcher; the cast at the end checks that
		// it is Splash.
		Class<?> launcher = Class.forName(intent.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
		// Runs pending main-looper tasks, such as the ads' posted load callbacks, so the screen
		// has settled before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return (Splash) splash;
	}

	/**
	 * Consumes the next intent started by from, asserts it targets class to, and builds that
	 * activity with it.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> to) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(to, intent).setup().get();
	}

	static List<String> names(AdapterView<?> grid) {
		List<String> names = new ArrayList<>();
		// getView with a null convertView inflates a fresh row for each position, from which the
		// appname text is read.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.appname)).getText() + "");
		}
		return names;
	}

	@Test
	public void start() throws Exception {
		// The apps system property can point this test at another list file; view states and grid
		// names are printed for inspection.
		Splash splash = open(System.getProperty("apps", SAMPLE));
		for (int id : new int[] { R.id.txtAnim1, R.id.txtAnim2, R.id.txtAnim3, R.id.txtGallery, R.id.native_ad_container, R.id.addgrid, R.id.iv }) {
			boolean shown = splash.findViewById(id).isShown();
			System.out.println(splash.getResources().getResourceEntryName(id) + (shown ? ": shown" : ": hidden"));
			// Online, every listed view except the bottom image iv must be visible.
			assertEquals(id != R.id.iv, shown);
		}
		System.out.println("grid: " + names(splash.findViewById(R.id.gridView1)));
	}

	@Test
	public void gridShowsTheFirstSixAppsAndExitKeepsTheRest() throws Exception {
		List<String> grid = names(open(SAMPLE).findViewById(R.id.gridView1));
		Collections.sort(grid);
		// Sorted first, so grid order is not checked; the two remaining apps, App 7 and App 8 per
		// the back test, fill My_Exit.
		assertEquals(List.of("App 1", "App 2", "App 3", "App 4", "App 5", "App 6"), grid);
		assertEquals(2, Splash.My_Exit.size());
	}

	@Test
	public void withoutAListTheGridIsEmptyAndATapOpensNothing() throws Exception {
		// "none" is not a file, so PromoServer answers 404.
		Splash splash = open("none");
		GridView grid = splash.findViewById(R.id.gridView1);
		assertEquals(List.of(), names(grid));
		// A tap on the empty grid must start no activity.
		grid.performItemClick(null, 0, 0);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void tapOpensTheAppLink() throws Exception {
		// Position 2 is the third grid entry, and the resulting intent's data must be that entry's
		// app_link in My_Data.
		Splash splash = open(SAMPLE);
		((GridView) splash.findViewById(R.id.gridView1)).performItemClick(null, 2, 0);
		Intent view = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Splash.My_Data.get(2).get("app_link"), view.getDataString());
	}

	@Test
	public void firstStartReportsTheAppOnce() throws Exception {
		open(SAMPLE);
		open(SAMPLE);
		// Two launches in one test yield one report; the server's getQuery decodes, so the space
		// appears unencoded.
		assertEquals(List.of("app_name=Video Projector&package_name=galaxy.videoprojector"), server.reports);
	}

	@Test
	public void offlineShowsTheBottomImageAndFetchesNothing() throws Exception {
		// With no active network, Splash must act offline.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Splash splash = open(SAMPLE);
		assertTrue(splash.findViewById(R.id.iv).isShown());
		// Offline, no list is loaded and nothing is reported.
		assertTrue(Splash.My_Data.isEmpty() && server.reports.isEmpty());
	}

	@Test
	public void adsFillTheNativeContainerAndShowTheInterstitial() throws Exception {
		// The native container's first child is the inflated ad view, and that view's own first
		// child must be the AdChoicesView.
		ViewGroup ad = (ViewGroup) ((ViewGroup) open(SAMPLE).findViewById(R.id.native_ad_container)).getChildAt(0);
		assertTrue(ad.getChildAt(0) instanceof AdChoicesView);
		assertEquals("Stand-in ad", ((TextView) ad.findViewById(R.id.ad_native_title)).getText() + "");
		// The Facebook interstitial's show() logs once under tag "ad", so one log line means one
		// interstitial shown.
		assertEquals(1, ShadowLog.getLogsForTag("ad").size());
	}

	@Test
	public void animationButtonsPlayTheirAnimation() throws Exception {
		Splash splash = open(SAMPLE);
		splash.findViewById(R.id.txtAnim1).performClick();
		// Each button must launch AnimActivity with its animation: anim1 rotates and anim3 changes
		// alpha.
		assertTrue(follow(splash, AnimActivity.class).findViewById(R.id.ivAnim).getAnimation() instanceof RotateAnimation);
		splash.findViewById(R.id.txtAnim3).performClick();
		assertTrue(follow(splash, AnimActivity.class).findViewById(R.id.ivAnim).getAnimation() instanceof AlphaAnimation);
	}

	@Test
	public void projectorPlaysThePickedVideoAndLeavesOnCancel() throws Exception {
		Splash splash = open(SAMPLE);
		splash.findViewById(R.id.txtGallery).performClick();
		ProjectorActivity projector = follow(splash, ProjectorActivity.class);
		// ProjectorActivity asks for a pick in onCreate, so its request is already recorded.
		Intent pick = shadowOf(projector).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A picked content URI must be set on the VideoView and playback started.
		shadowOf(projector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://v/7")));
		ShadowVideoView video = shadowOf((VideoView) projector.findViewById(R.id.videoView));
		assertEquals("content://v/7", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// A cancel with null data must finish the activity without reading the intent.
		shadowOf(projector).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(projector.isFinishing());
	}

	@Test
	public void backOpensExitListingTheRestOfTheApps() throws Exception {
		Splash splash = open(SAMPLE);
		// Back must close Splash and start Exit.
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		Exit exit = follow(splash, Exit.class);
		GridView grid = exit.findViewById(R.id.exitGrid);
		assertEquals(Set.of("App 7", "App 8"), new HashSet<>(names(grid)));
		grid.performItemClick(null, 1, 0);
		// Exit's tap indexes My_Exit by position, here its second entry.
		assertEquals(Splash.My_Exit.get(1).get("app_link"), shadowOf(exit).getNextStartedActivity().getDataString());
		exit.findViewById(R.id.btnNo).performClick();
		follow(exit, Splash.class);
		// A fresh Exit built without an intent tests Yes, which must only finish.
		exit = Robolectric.buildActivity(Exit.class).setup().get();
		exit.findViewById(R.id.btnYes).performClick();
		assertTrue(exit.isFinishing());
	}
}
