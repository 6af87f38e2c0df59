/*
 * Base class for per-frame drawing; caches the game's Graphics and a reusable Matrix for
 * subclasses' present(deltaTime).
 */
package com.valvivik.game.framework;

import android.graphics.Matrix;

public abstract class Presenter {

	protected Game game;
	protected Graphics graph;
	protected Matrix matrix = new Matrix();

	public Presenter(Game game) {
		this.game = game;
		this.graph = game.getGraphics();
	}

	public abstract void present(float deltaTime);
}
