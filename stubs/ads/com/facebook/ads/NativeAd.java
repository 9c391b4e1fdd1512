// Stand-in for the Facebook Audience Network SDK, not served here.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	public enum MediaCacheFlag { ALL }

	public static class Image {
	}

	private InterstitialAdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(MediaCacheFlag flag) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
	}

	/**
	 * Fixed here; the real SDK returns the loaded ad's title.
	 */
	public String getAdTitle() {
		return "Stand-in ad";
	}

	public String getAdCallToAction() {
		return "No action";
	}

	public Image getAdCoverImage() {
		return new Image();
	}

	/**
	 * Paints gray here; the SDK downloads the image.
	 */
	public static void downloadAndDisplayImage(Image image, ImageView view) {
		view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
	}

	public void registerViewForInteraction(View view) {
	}

	public void unregisterView() {
	}

	public void setOnTouchListener(View.OnTouchListener listener) {
	}
}
