/*
 * Tile variant of Style, loaded under the name "tileStyle", whose pause setup reuses the shared
 * Assets.back image.
 */
package com.valvivik.sudoku.assets.style;

import com.valvivik.game.framework.Graphics;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.assets.Style;

public class TileStyle extends Style {

	public TileStyle(Graphics g) {
		super("tileStyle", g);
	}
	
	@Override
	protected void initPause(){
		super.back =  Assets.back;
	}

}
