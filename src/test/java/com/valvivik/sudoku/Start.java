package com.valvivik.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valvivik.game.framework.impl.AndroidFastRenderView;
import com.valvivik.sudoku.assets.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs MainActivity under Robolectric, its host here, and does only the host's
 * part. It is the display and the clock (every 16 ms it idles the main looper and draws the game's
 * view), the touch screen and the back key, and it answers dialogs; it asserts nothing.
 *
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dseconds=10 \
 *     -Dscript="7 tap 240 374, 8.5 shot menu" -Dout=target/shots
 *
 * script: comma-separated "time action": "tap x y" (frame-buffer coordinates), "down x y",
 * "move x y", "up x y" (one touch each, for drags), "back", "yes", "no" (dialog answers) and "shot name" (the frame as out/name.png). The tests drive the app
 * through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * About 60 frames a second of looper time.
	 */
	static final long FRAME_MS = 16;

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	/**
	 * The frame buffer the view draws into; remade when the view's size changes.
	 */
	Bitmap screen;

	/** Builds MainActivity, brings it to resumed with window focus and gives it media. */
	public MainActivity launch() {
		// A new process starts with nothing loaded; the tests start the app many times in one.
		Assets.hadFinishedLoading = false;
		// An hour long: each loop of a looping player doubles the shadow's pending events.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// setup() takes the activity through create to resume and makes it visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
		return activity;
	}

	/** Runs frames, at least one, until the game's clock has moved the given seconds. */
	public void frames(float seconds) {
		// The clock is the looper's idled time: frames(0.05f) runs frames at 16, 32, 48 and 64 ms,
		// four in all.
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			AndroidFastRenderView view = activity.getRenderView();
			// The view's size can change after layout, so the buffer follows it.
			if (screen == null || screen.getWidth() != view.getWidth() || screen.getHeight() != view.getHeight())
				screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(screen));
		} while (SystemClock.uptimeMillis() < end);
	}

	/** Launches and runs frames until the main menu has entered (the loader runs in real time). */
	public MainActivity toMenu() throws InterruptedException {
		launch();
		// Up to 3000 rounds with a real 10 ms sleep, since the loader's thread runs on the wall
		// clock; then 2 s for the menu to enter.
		for (int i = 0; i < 3000 && activity.getCurrentScreen() != ScreenManager.mainMenuScreen; i++) {
			frames(0.05f);
			Thread.sleep(10);
		}
		frames(2);
		return activity;
	}

	/** Sends one touch at frame-buffer coordinates and runs a frame. */
	public void touch(int action, int x, int y) {
		AndroidFastRenderView view = activity.getRenderView();
		long now = SystemClock.uptimeMillis();
		// Scales the 480 by 800 frame buffer to the view's pixels; the 0.5 aims at the pixel's
		// centre.
		MotionEvent event = MotionEvent.obtain(now, now, action, (x + 0.5f) * view.getWidth() / 480,
				(y + 0.5f) * view.getHeight() / 800, 0);
		view.dispatchTouchEvent(event);
		// obtain takes the event from a pool; recycle gives it back.
		event.recycle();
		// One frame, so the game handles this touch before the next.
		frames(0.001f);
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		activity.onBackPressed();
		frames(0.001f);
	}

	/** Answers the open dialog: yes is its positive button. */
	public void answer(boolean yes) {
		// Only the latest dialog is answered.
		ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE
				: AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs what the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes the last frame drawn as a PNG. */
	public void shot(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// screen is null until a frame has been drawn.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void run() throws Exception {
		float seconds = Float.parseFloat(System.getProperty("seconds", "10"));
		// An empty script splits into one empty step, which the length check skips.
		String[] steps = System.getProperty("script", "").split(",");
		File out = new File(System.getProperty("out", "target/shots"));
		launch();
		float now = 0;
		for (String step : steps) {
			String[] w = step.trim().split("\\s+");
			if (w.length < 2)
				continue;
			float at = Float.parseFloat(w[0]);
			// A step earlier than the clock runs one frame, not zero, and the clock never moves
			// back.
			frames(at - now);
			now = Math.max(now, at);
			switch (w[1]) {
			case "tap": tap(Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
			case "down": touch(MotionEvent.ACTION_DOWN, Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
			case "move": touch(MotionEvent.ACTION_MOVE, Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
			case "up": touch(MotionEvent.ACTION_UP, Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
			case "back": back(); break;
			case "yes": answer(true); break;
			case "no": answer(false); break;
			case "shot": shot(new File(out, w[2] + ".png")); System.out.println("wrote " + new File(out, w[2] + ".png")); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
		}
		// Runs to the end time, or one frame if the script went past it.
		frames(seconds - now);
		System.out.println("screen: " + activity.getCurrentScreen().getClass().getSimpleName());
	}
}
