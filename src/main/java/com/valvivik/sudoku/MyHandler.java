package com.valvivik.sudoku;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.screen.option.OptionScreen;

/**
 * Carries out on the main thread what the screens ask of the activity, by message number: 0 quit,
 * 1 ask before leaving the loaded game for the picked level, 3 ask before restarting, 4 next game,
 * 5 load the resources, 11/12 keep the screen on or let it sleep, 13 ask before switching the
 * mode, 14 tell that digits are wrong, 15 open the store page, 17 show the interstitial ad. Other
 * numbers (18, 19) are ignored. Screen.ScreenLock is set while a dialog is open.
 */
public class MyHandler extends Handler {
	private final MainActivity activity;

	public MyHandler(MainActivity activity) {
		// Bound to the main looper, so these actions run on the UI thread whichever thread sends
		// the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.finish();
			break;
		case 1:
			ask(R.string.ask_new_game, new Runnable() {
				@Override
				public void run() {
					// The saved record is cleared before the new game starts.
					activity.getRecordHandler().clean();
					ScreenManager.chooseScreen.startGame();
				}
			});
			break;
		case 3:
			ask(R.string.ask_restart, new Runnable() {
				@Override
				public void run() {
					// Only a flag: the restart itself happens where Sudoku reads needRestart.
					Sudoku.needRestart = true;
				}
			});
			break;
		case 4:
			ScreenManager.finishScreen.nextGame();
			break;
		case 5:
			ResourceManager.load(activity);
			break;
		case 11:
			activity.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		case 12:
			activity.getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		case 13:
			ask(R.string.ask_switch_mode, new Runnable() {
				@Override
				public void run() {
					activity.getSudoku().hasLoaded = false;
					activity.getRecordHandler().clean();
					Settings.isCasualMode = !Settings.isCasualMode;
					// Switch 0's knob follows the mode as OptionScreen sets it when no game is loaded.
					OptionScreen option = ScreenManager.optionScreen;
					if (Settings.isCasualMode) {
						option.BX[0] = 334;
					} else if (option.isOn[0]) {
						option.BX[0] = 382;
					}
				}
			});
			break;
		case 14:
			Toast.makeText(activity, R.string.wrong_digits, Toast.LENGTH_SHORT).show();
			break;
		case 15:
			// Set before the store opens, so it stays set even when no store app is present.
			Settings.hasRated = true;
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName())));
			} catch (ActivityNotFoundException e) {
				// No store app on this device: nothing to open.
			}
			break;
		case 17:
			activity.showAds();
			break;
		}
	}

	/**
	 * Asks a yes/no question; yes runs onYes, no only closes the dialog.
	 */
	private void ask(int question, final Runnable onYes) {
		// Set before the dialog shows so no touch reaches the screen behind it.
		Screen.ScreenLock = true;
		new AlertDialog.Builder(activity)
				.setMessage(question)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onYes.run();
					}
				})
				.setNegativeButton(R.string.no, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						Screen.ScreenLock = false;
					}
				})
				.show();
	}
}
