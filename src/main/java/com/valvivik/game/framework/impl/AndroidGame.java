/*
 * Wires the game together in onCreate, then gives each subsystem out through a getter. The
 * lifecycle callbacks and the back key go to whichever screen is current, and the render view's
 * draw loop reads that screen through getCurrentScreen on every frame. setScreen is the only place
 * the current screen changes after start-up; it retires the old screen before the new one is
 * stored.
 */
package com.valvivik.game.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.valvivik.game.framework.Audio;
import com.valvivik.game.framework.FileIO;
import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.RecordHandler;
import com.valvivik.sudoku.ResourceManager;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.animation.AnimationManager;

/**
 * The activity that hosts the game: a full-screen view drawing a 480x800 frame buffer, the
 * subsystems, the shared game state and the current screen.
 */
public abstract class AndroidGame extends Activity implements Game {
	/**
	 * Screens draw in this fixed space; the view stretches it to its own size, and the input
	 * scales touches back into it.
	 */
	public static final int FRAME_BUFFER_WIDTH = 480;
	public static final int FRAME_BUFFER_HEIGHT = 800;

	AndroidFastRenderView renderView;
	Bitmap frameBuffer;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Sudoku sudoku;
	RecordHandler recordHandler;
	AnimationManager animation;
	Screen screen;

	/**
	 * Whether the window has focus; set by the subclass in onWindowFocusChanged.
	 */
	public boolean hasFoucus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// ARGB_8888 takes 4 bytes per pixel, so the buffer holds 480 * 800 * 4 = 1,536,000 bytes.
		frameBuffer = Bitmap.createBitmap(FRAME_BUFFER_WIDTH, FRAME_BUFFER_HEIGHT, Bitmap.Config.ARGB_8888);
		// The view and the graphics share this same bitmap: graphics draws into it, and the view
		// shows it.
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		// Must come after renderView, because the touch handler installs itself as that view's
		// touch listener.
		input = new AndroidInput(renderView, FRAME_BUFFER_WIDTH, FRAME_BUFFER_HEIGHT);
		fileIO = new AndroidFileIO(this);
		sudoku = new Sudoku();
		recordHandler = new RecordHandler(this);
		animation = new AnimationManager(this);

		// The start screen draws the pixmaps that initLoad loads.
		ResourceManager.initLoad(this);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen resumes before the view restarts its frame loop.
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops onDraw from updating or presenting the screen until onResume.
		renderView.pause();
		screen.pause();
	}

	@Override
	public void onBackPressed() {
		// The Activity default is not called, so the back key reaches only the screen's goBack and
		// does not finish the activity here.
		screen.goBack();
	}

	/**
	 * The view that shows the frame buffer and receives the touches.
	 */
	public AndroidFastRenderView getRenderView() {
		return renderView;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Sudoku getSudoku() {
		return sudoku;
	}

	@Override
	public RecordHandler getRecordHandler() {
		return recordHandler;
	}

	@Override
	public AnimationManager getAnimation() {
		return animation;
	}

	@Override
	public Pixmap cloneFrameBuffer() {
		// Returns a copy, so later drawing into the frame buffer leaves the returned pixmap
		// unchanged; false makes the copy immutable.
		return new AndroidPixmap(frameBuffer.copy(frameBuffer.getConfig(), false),
				Graphics.PixmapFormat.ARGB8888);
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is paused and disposed before the new one starts.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		// A zero-length first update; through Screen.update it takes the touch events buffered
		// since the last frame, before this screen is ever presented.
		screen.update(0);
		// Stored only after that update, so during it getCurrentScreen still returns the old
		// screen.
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
