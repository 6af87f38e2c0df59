/*
 * Shows a store page of six product buttons and tracks which one is pressed from touch input.
 * update keeps isButtonDown in step with the finger, and StoreScreenPresenter reads background,
 * BX, BY and isButtonDown each frame to draw. resume must run before drawing, since it loads the
 * store assets, saves the background and builds the presenter.
 */
package com.valvivik.sudoku.screen.store;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.assets.Assets;

public class StoreScreen extends Screen {
    public Pixmap background;

    /**
     * Top-left x of each button, paired by index with BY, so indexes 0 to 2 form the top row and 3
     * to 5 the bottom row, with columns 115 px apart.
     */
    public final int[] BX = new int[]{73, 188, 303, 73, 188, 303};
    public final int[] BY = new int[]{221, 221, 221, 396, 396, 396};
    public boolean[] isButtonDown = new boolean[6];

    public StoreScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        for (int i = 0; i < touchEvents.size(); i++) {
            Input.TouchEvent event = touchEvents.get(i);

            // 按下
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                // Every flag is cleared first, so a new press leaves only the touched button down,
                // and only a hit plays the click sound.
                for (int j = 0; j < 6; j++) {
                    isButtonDown[j] = false;
                    if (inBounds(event, BX[j], BY[j], 103, 152)) {
                        isButtonDown[j] = true;
                        Assets.clickButton.play(1.0f);
                    }
                }
            }

            // 拖动
            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                // 手指不在按钮上时，则恢复未按下
                for (int j = 0; j < 6; j++) {
                    // Flags follow the finger, so sliding off a button releases it and sliding
                    // onto another presses that one.
                    if (inBounds(event, BX[j], BY[j], 103, 152))
                        isButtonDown[j] = true;
                    else
                        isButtonDown[j] = false;
                }
            }

            // 抬起
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // 抬起时所有按钮恢复未按下；若抬起点在某个按钮上，则结束本次处理
                event.hasHandled = true;
                for (int j = 0; j < 6; j++) {
                    isButtonDown[j] = false;
                }

                // A release over any button returns at once, so later events in this batch are not
                // processed.
                for (int j = 0; j < 6; j++) {
                    if (inBounds(event, BX[j], BY[j], 103, 152)) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void resume() {
        ScreenLoadVisitor.loadStoreScreen(game.getGraphics());
        // Keeps a copy of the frame buffer as it is at resume time, which the presenter draws
        // under the mask every frame.
        background = game.cloneFrameBuffer();
        p = new StoreScreenPresenter(game);
    }

    @Override
    public void pause() {
    }

    @Override
    public void dispose() {
        ScreenDisposeVisitor.disposeStoreScreen();
    }

    @Override
    public void goBack() {
        game.setScreen(preScreen);
    }
}
