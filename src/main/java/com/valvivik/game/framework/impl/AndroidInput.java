/*
 * Touch input for the game's view: the constructor puts a MultiTouchHandler on the view that
 * scales to the given buffer size, and getTouchEvents forwards to it.
 */
package com.valvivik.game.framework.impl;

import android.view.View;

import com.valvivik.game.framework.Input;

import java.util.List;

/**
 * Input from the game's view, in frame buffer coordinates.
 */
public class AndroidInput implements Input {

	TouchHandler touchHandler;

	public AndroidInput(View view, int bufferWidth, int bufferHeight) {
		touchHandler = new MultiTouchHandler(view, bufferWidth, bufferHeight);
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
