package com.valvivik.sudoku;

import android.content.Intent;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.valvivik.game.framework.impl.AndroidGame;

public abstract class DoodleGame extends AndroidGame {

	private MyCloudStorage cloudStorage = new MyCloudStorage(this);

	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * Parallel to SKU_ID: the hint count at index i belongs to product SKU_ID[i].
	 */
	private static final int[] SKU_NUM = { 10, 30, 70, 160, 450, 999 };

	private static final String[] SKU_ID = { "hint_10", "hint_30", "hint_70", "hint_160", "hint_450", "hint_999" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Statistics are loaded when the activity is created and saved again in onStop.
		cloudStorage.loadLocal();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onStart() {
		super.onStart();

		// Marks the start of this session for Stats playtime tracking.
		FlurryAgent.onStartSession(this, getString(R.string.flurry_id));
		Stats.thisStartTime = System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Statistics are saved locally before the analytics session ends.
		cloudStorage.saveLocal();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
