/*
 * Static values shared app-wide: ad placement IDs, a name string and a mutable animation index.
 */
package galaxy.videoprojector;

public class Glob {

	public static String P_Name = "galaxy_videoprojector";
	public static String fb_Native = "fb-native-id";
	public static String fb_Interstitial = "fb-interstitial-id";
	public static String Interstitial = "admob-interstitial-id";

	/**
	 * 1-based: AnimActivity reads entry pos - 1.
	 */
	public static int pos = 1;
}
