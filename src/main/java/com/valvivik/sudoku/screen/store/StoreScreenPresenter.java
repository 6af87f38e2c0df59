/*
 * Draws the store screen each frame from StoreScreen's state: the saved background, a scaled mask,
 * the logo and board, then the six products. The screen comes from ScreenManager.storeScreen, so
 * that instance must be set before this presenter is built.
 */
package com.valvivik.sudoku.screen.store;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.assets.Assets;

public class StoreScreenPresenter extends Presenter {
    private StoreScreen screen;

    public StoreScreenPresenter(Game game) {
        super(game);
        screen = ScreenManager.storeScreen;
    }

    @Override
    public void present(float deltaTime) {
        graph.drawPixmap(screen.background, 0, 0);
        // Clearing the shared matrix first stops earlier transforms from reaching the mask, so it
        // gets only the 480 by 800 scale.
        matrix.reset();
        matrix.setScale(480, 800);
        graph.drawPixmap(Assets.storeMask, matrix);

        graph.drawPixmap(Assets.storeLogo, 54, 77);
        graph.drawPixmap(Assets.storeBoard, 13, 127);

        for(int i = 0 ; i < 6;i++){
            // 按下的商品向右下偏移 3 像素
            if(screen.isButtonDown[i]==true){
                // For example, button 0 pressed at (73, 221) is drawn at (76, 224).
                graph.drawPixmap(Assets.storeProducts[i], screen.BX[i]+3, screen.BY[i]+3);
            }else{
                graph.drawPixmap(Assets.storeProducts[i], screen.BX[i], screen.BY[i]);
            }
        }
    }
}
