// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served by the
// reachable registries): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp.
 */
public class AdSize {
	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * An anchored banner as wide as asked; its height is 15% of the screen's height, kept within
	 * 50..90 dp.
	 */
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenHeight = Math.round(dm.heightPixels / dm.density);
		return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f))));
	}

	public int getWidthInPixels(Context context) {
		return Math.round(width * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public String toString() {
		return width + "x" + height + "dp";
	}
}
