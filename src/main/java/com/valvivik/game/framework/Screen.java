package com.valvivik.game.framework;

import java.util.List;

/**
 * One screen of the game: update reads the new touch events, present draws through the presenter p.
 */
public abstract class Screen {

	/**
	 * While true, the screens that check it ignore touch input.
	 */
	public static boolean ScreenLock = false;

	protected final Game game;
	public Presenter p;
	/**
	 * Where goBack leads, if the screen uses it.
	 */
	public Screen preScreen;
	protected List<Input.TouchEvent> touchEvents;

	public Screen(Game game) {
		this.game = game;
	}

	public void update(float deltaTime) {
		// Subclasses call this first so touchEvents holds only this frame's events.
		touchEvents = game.getInput().getTouchEvents();
	}

	public void present(float deltaTime) {
		p.present(deltaTime);
	}

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void goBack();

	/**
	 * Sets the presenter used after an entry animation; nothing by default.
	 */
	public void setRunningPresenter() {
	}

	protected boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		return event.x >= x && event.x < x + width && event.y >= y && event.y < y + height;
	}
}
