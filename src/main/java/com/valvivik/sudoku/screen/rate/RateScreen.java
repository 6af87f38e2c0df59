/*
 * Handles touches for a screen with two buttons, drawn from the rate2 and later images, and keeps
 * their pressed state in public flags that RateScreenPresenter reads each frame. A press lights a
 * button and plays a click. A drag moves the highlight with the finger. A release over a button
 * acts: the rate2 box posts a message to the activity's handler, and the later box returns to the
 * previous screen. resume loads the screen's assets and then builds the presenter.
 */
package com.valvivik.sudoku.screen.rate;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.assets.Assets;

public class RateScreen extends Screen {
    /**
     * Set while a touch is down or dragging inside the matching box and cleared by any release;
     * RateScreenPresenter picks the enlarged drawing from these.
     */
    public boolean isRateButtonDown = false;
    public boolean isLaterButtonDown = false;

    public RateScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // touch down
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                // Both boxes start at x 124, at y 511 and 592, the same spots the presenter draws
                // the two images at; each box sets only its own flag.
                if (inBounds(event, 124, 511, 234, 72)){
                    isRateButtonDown = true;
                    Assets.clickButton.play(1.0f);
                }

                if (inBounds(event, 124, 592, 234, 72)) {
                    isLaterButtonDown = true;
                    Assets.clickButton.play(1.0f);
                }
            }

            // touch dragged
            if (event.type == Input.TouchEvent.TOUCH_DRAGGED){
                // Both flags are recomputed from the finger's current position on every drag, so
                // sliding off a button drops its highlight and sliding onto it lights it, with no
                // new click sound.
                if (inBounds(event, 124, 511, 234, 72)){
                    isRateButtonDown = true;
                } else {
                    isRateButtonDown = false;
                }

                if (inBounds(event, 124, 592, 234, 72)) {
                    isLaterButtonDown = true;
                } else {
                    isLaterButtonDown = false;
                }
            }

            // touch up
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Both flags are cleared before the checks, so a release anywhere ends the pressed
                // look, and a release inside a box triggers its action even if the press began
                // elsewhere.
                event.hasHandled = true;
                isLaterButtonDown = false;
                isRateButtonDown = false;

                if (inBounds(event, 124, 511, 234, 72)){
                    MainActivity activity = (MainActivity) game;
                    // The request goes to the activity's Android handler as an empty message with
                    // code 15; this screen stays current and does nothing more here.
                    activity.handler.sendEmptyMessage(15);
                }

                if (inBounds(event, 124, 592, 234, 72)) {
                    goBack();
                }
            }


        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Assets are loaded before the presenter is built, because the presenter draws them.
        ScreenLoadVisitor.loadRateScreen(game.getGraphics());
        p = new RateScreenPresenter(game);
    }

    @Override
    public void dispose() {
        ScreenDisposeVisitor.disposeRateScreen();
    }

    @Override
    public void goBack()
    {
        game.setScreen(preScreen);
    }
}
