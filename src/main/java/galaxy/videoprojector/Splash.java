/*
 * Runs the launch screen: it checks connectivity, loads a Facebook native ad and interstitial,
 * fetches a JSON list of promoted apps in the background, shows part of that list in a grid, and
 * routes taps to the animation and projector screens or to each app's link. Online, the bottom
 * image is hidden and the grid layout is attached; offline, the image is shown and nothing is
 * fetched. GetApps fills the static lists My_Data and My_Exit off the main thread, and its
 * onPostExecute binds My_Data to GridAdapter, so the grid stays empty until that finishes. This
 * activity is the single listener for both Facebook ads, so onAdLoaded handles both.
 */
package galaxy.videoprojector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity implements InterstitialAdListener {

	ImageView  ivbottom;
	ImageView  txtAnim1,txtAnim2,txtAnim3,txtGallery;

	Uri fileUri;
	GridView gv;

	/**
	 * Public static, so these lists outlive this activity instance; onCreate replaces them with
	 * empty lists each time before GetApps refills them.
	 */
	public static ArrayList<HashMap<String, String>> My_Data,My_Share,My_Exit;

	/**
	 * These keys name both the JSON fields read in GetApps and the keys of each per-app HashMap
	 * the adapter reads back.
	 */
	static String TAG_DATA = "data";
	static String TAG_NAME = "app_name";
	static String TAG_LINK = "app_link";
	static String TAG_IMAGES = "app_icon";
	static String TAG_ACCOUNT_ID = "account_id";

	int i=0;
	int j=0;
	

	static SharedPreferences sp; 
	static SharedPreferences.Editor editor;
	private ProgressDialog pDialog;
	private String url ="https://apps.example/admin_management/api/v1/galaxy_splash/32/1";
	String name;
	JSONArray apps = null;


	TextView tvtxt;

	private AdChoicesView adChoicesView;
	private NativeAd nativeAd;
	private LinearLayout adView;
	private LinearLayout nativeAdContainer;
	private InterstitialAd interstitial;
	

	String gm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		txtAnim1 = findViewById(R.id.txtAnim1);
		txtAnim2 = findViewById(R.id.txtAnim2);
		txtAnim3 = findViewById(R.id.txtAnim3);
		txtGallery = findViewById(R.id.txtGallery);
		
		ivbottom=findViewById(R.id.iv);
		nativeAdContainer = findViewById(R.id.native_ad_container);
			if (isOnline()) {
				// Instantiate a NativeAd object.
				LayoutInflater inflater = LayoutInflater.from(this);
				adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
				nativeAdContainer.addView(adView);
				nativeAd = new NativeAd(this, Glob.fb_Native);
				nativeAd.setAdListener(this);
				nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL); 
			}


		RelativeLayout rl=(RelativeLayout)findViewById(R.id.addgrid);

		LayoutInflater factory = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View localView = factory.inflate(R.layout.splash_gridview_layout, null);
		gv = localView.findViewById(R.id.gridView1);
		My_Data = new ArrayList<HashMap<String, String>>();
		My_Share = new ArrayList<HashMap<String, String>>();
		My_Exit = new ArrayList<HashMap<String, String>>();
		   
		    sp = getSharedPreferences(Glob.P_Name, MODE_PRIVATE);
			// An empty "gm" means the preference was never written; it becomes "0", and after the
			// one-time send below it becomes "1".
			gm = sp.getString("gm", "");

			if(i==0)
			{
				if(gm.equals(""))
				{
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("gm","0");
					editor.commit();
					gm = sp.getString("gm", "");
				}
			}
			if (isOnline()) {

				ivbottom.setVisibility(View.GONE);

				
				try
				{
					// The send runs only while "gm" is "0" and the device is online, so an offline
					// first launch defers it to the next online launch.
					if(gm.equals("0"))
					{
						name=(getResources().getString(R.string.app_name));
						new Send_App_Services(this).execute(name);
						editor = sp.edit();
						editor.putString("gm", "1");
						editor.commit();
					}
					
					// The grid view is attached right after the fetch starts; the fetch is
					// asynchronous, so it shows no items until onPostExecute sets the adapter.
					new GetApps().execute();
					rl.addView(localView);
				}
				catch (Exception e) {
				}


			}
			else
			{
				ivbottom.setVisibility(View.VISIBLE);
			}
			
			   if (isOnline()) {
					// Instantiate an InterstitialAd object
					interstitial = new InterstitialAd(this, Glob.fb_Interstitial);

					// Set the listener for the ad
					interstitial.setAdListener(this);

					// Loads the ad
					interstitial.loadAd();

					// Show the ad if it has already been loaded
					if (interstitial != null && interstitial.isAdLoaded()) {
						interstitial.show();
					}
				}

	gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
		{
			try
			{
				// pos indexes My_Data directly, which lines up with the grid because GridAdapter
				// wraps that same list. A missing or unparsable link is swallowed by the catch.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(My_Data.get(pos).get(TAG_LINK))));
			}
			catch (Exception e) {
			}

		}
	});



	txtAnim1.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Glob.pos records which of the three buttons was tapped (1, 2 or 3) before
			// AnimActivity starts.
			Glob.pos = 1;
			
			Intent it = new Intent(Splash.this,AnimActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			
		}
	});
	
	txtAnim2.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Glob.pos = 2;

			Intent it = new Intent(Splash.this,AnimActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
		}
	});
	
	txtAnim3.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Glob.pos = 3;

			Intent it = new Intent(Splash.this,AnimActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
		}
	});
	
	
	txtGallery.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			
			Intent it = new Intent(Splash.this,ProjectorActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// A new AdMob interstitial is built on each tap; the isLoaded check just after loadAd
			// shows it only if it is already loaded, otherwise the listener shows it once loading
			// finishes.
			final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(Splash.this);

			interstitialAd.setAdUnitId(Glob.Interstitial);

			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
			.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")                // An example device ID
			.build();

			interstitialAd.loadAd(adRequest);

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

				}
			});
			// ProjectorActivity starts right away, without waiting for the ad to load or close.
			startActivity(it);


		}
	});

	}

	
	private class GetApps extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Splash.this);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response: ", "> " + jsonStr);

			if (jsonStr != null) {
				try {
					// A JSONException part way through stops the loop, but entries already added
					// stay in the lists.
					JSONObject jsonObj = new JSONObject(jsonStr);
					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_DATA);
					// looping through All Apps
					for (int i = 0; i < apps.length(); i++) {
						JSONObject c = apps.getJSONObject(i);

						// tmp hashmap for single app
						HashMap<String, String> app = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						app.put(TAG_NAME, c.getString(TAG_NAME));
						app.put(TAG_LINK, c.getString(TAG_LINK));
						app.put(TAG_ACCOUNT_ID, c.getString(TAG_ACCOUNT_ID));
						app.put(TAG_IMAGES, c.getString(TAG_IMAGES));
						Log.i("App Name :",""+c.getString(TAG_NAME));

						// adding app to app list
						
						if(i<6)
						{
							// Indexes 0 to 5 go to the grid and later ones to My_Exit; each list
							// is reshuffled after every add. For example, 9 entries give 6 grid
							// items in random order and 3 exit items.
							My_Data.add(app);
							Collections.shuffle(My_Data);
						}
						if(i>5)
						{
							My_Exit.add(app);
							Collections.shuffle( My_Exit );

						}

					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			pDialog.dismiss();
			/**
			 * Updating parsed JSON data into GridView
			 * */
			try
			{
				// The adapter keeps a reference to My_Data rather than a copy, which the grid
				// click handler relies on.
				adapter = new GridAdapter(Splash.this, My_Data);
				gv.setAdapter(adapter); 
			}
			catch (Exception e) {
			}
		}

	}

	/**
	 * Ad errors, clicks and interstitial display or dismissal are ignored, so a failed ad just
	 * leaves its container empty.
	 */
	@Override
	public void onError(Ad ad, AdError arg1) {

	}

	@Override
	public void onAdClicked(Ad arg0) {

	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {

	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {

	}

	/**
	 * Called for both the interstitial and the native ad; the interstitial is shown whenever it
	 * reports loaded, and the native steps below run only when the callback is for nativeAd.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		// Ad loaded callback

		// Interstial Add
		if (interstitial != null && interstitial.isAdLoaded()){
			interstitial.show();
		}
		// Native
		if (nativeAd == null || nativeAd != ad) {
			return;
		}
		// Unregister last ad
		nativeAd.unregisterView();

		// The AdChoices view is created once and placed first in adView, so later native loads
		// reuse it.
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(this, nativeAd, true);
			adView.addView(adChoicesView, 0);
		}
		inflateAd(nativeAd, adView, this);
		
		// Returning false leaves the touch unconsumed, so the ad's own click handling still runs.
		nativeAd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					switch (v.getId()){
					case R.id.ad_native_title:
						break;
					}
				}
				return false;
				
			}
		});

	}

	/**
	 * Fills the title, call-to-action and cover image views inside adView from the loaded native
	 * ad, then registers adView so taps on it count as ad clicks.
	 */
	public void inflateAd(NativeAd nativeAd, View adView, final Context context) {
		// Setting the Text
		TextView nativeAdTitle = adView.findViewById(R.id.ad_native_title);
		TextView nativeAdMore = adView.findViewById(R.id.ad_native_More);
		ImageView nativeAdMedia = adView.findViewById(R.id.ad_native_cover_image);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdMore.setBackgroundColor(getResources().getColor(R.color.green700));
		nativeAdMore.setText(nativeAd.getAdCallToAction());
		nativeAdContainer.setBackgroundColor(Color.WHITE);
		// Download and setting the cover image.
		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdMedia);
		
		nativeAd.registerViewForInteraction(adView);
	}


	public boolean isOnline() {
		// Reports true when the active network is connected or connecting; onCreate calls it
		// several times, so its answer can change between calls.
		ConnectivityManager cm = (ConnectivityManager)              getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	/**
	 * Adapts a list of app maps to grid cells showing each app's name and icon; it reads nothing
	 * outside the list given to its constructor.
	 */
	public class GridAdapter extends BaseAdapter
	{

		Context context;
		ArrayList<HashMap<String, String>> data;
		LayoutInflater inflater;
		HashMap<String, String> resultp;

		public GridAdapter(Context context,ArrayList<HashMap<String, String>> arraylist) {
			resultp= new HashMap<String, String>();
			this.context = context;
			data = arraylist;

		}

		@Override
		public int getCount() {
			// Taken live from the wrapped list, so the grid shows exactly the entries GetApps
			// added to My_Data.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh cell is inflated on every call, and a failure while binding still returns
			// that cell, left empty.
			View itemView = inflater.inflate(R.layout.splash_adview_listitem,
					parent, false);
			try
			{
				resultp = data.get(position);
				String imageUrl  = resultp.get(TAG_IMAGES);
				TextView title = itemView.findViewById(R.id.appname);
				ImageView img = itemView.findViewById(R.id.appicon);

				title.setText(resultp.get(TAG_NAME));
				// Picasso loads the icon URL asynchronously into the cell, and the zoom animation
				// starts at once on the icon view.
				Picasso.with(getApplicationContext()).load(imageUrl).into(img); 
				img.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zooming_anim));

			}
			catch (Exception e) {
			}

			return itemView;
		}

	}

	GridAdapter adapter;

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {


		// Back always opens the Exit screen and finishes this one, so back from there does not
		// return here.
		startActivity(new Intent(getApplicationContext(), Exit.class));
		finish();

	}

}
