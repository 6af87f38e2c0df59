/*
 * Draws the options panel as an entry transition and hands over to the steady
 * OptionScreenPresenter once it has run for more than 0.48 seconds. Each frame adds the frame time
 * to the shared EnterParams.usedTimeSec, so the timer has to start at zero for the transition to
 * play in full; OptionScreen.goBack zeroes it, and this class zeroes it again when it finishes.
 * The panel is drawn inside one layer whose alpha follows the elapsed time, while the back button
 * is drawn outside that layer at a height that also follows the elapsed time. Switch knobs are
 * placed from OptionScreen.BX and BY, so they appear where OptionScreen's touch handling expects
 * them.
 */
package com.valvivik.sudoku.screen.option;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.game.framework.impl.AndroidPixmap;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;

//负责OptionScreen的进入动画
public class EnterOption extends Presenter {

    private OptionScreen screen = ScreenManager.optionScreen;
    private int index;
    private Path mPath = new Path();
    private Paint mShadow = new Paint();
    /**
     * Taken from graph when the presenter is built and used only for the switch knobs, which need
     * a clip path.
     */
    private Canvas canvas = graph.getCanvas();

    public EnterOption(Game game) {
        super(game);
        mShadow.setAntiAlias(true);
        mShadow.setColor(Color.BLACK);
        mShadow.setStrokeWidth(1);
        mShadow.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void present(float deltaTime) {
        EnterParams.usedTimeSec += deltaTime;

        // Past 0.48 s the steady presenter is installed and the screen is asked to present this
        // same frame, and the shared timer goes back to zero for the next entry.
        if (EnterParams.usedTimeSec > 0.48f) {
            screen.p = new OptionScreenPresenter(game);
            screen.present(deltaTime);
            EnterParams.usedTimeSec = 0;
            return;
        }

        graph.drawPixmap(Assets.background, 0, 0);

        // Every panel element below goes into this full-screen layer, whose alpha
        // EnterParams.getAlpha derives from the elapsed time, so the whole panel changes opacity
        // as one; the graph.restore after the switch loop closes it.
        graph.newLayer(0, 0, 480, 800, EnterParams.getAlpha(EnterParams.usedTimeSec, 255));
        {
            // Nested layer with a fixed alpha of 78 for the background pattern; it is closed again
            // before the rows are drawn.
            graph.newLayer(51, 212, 376, 387, 78);
            matrix.reset();
            // The scale is applied before the translation, so the pattern is shrunk to 0.8 about
            // the origin and then its corner is moved to 51, 212.
            matrix.setScale(0.8f, 0.8f);
            matrix.postTranslate(51, 212);
            graph.drawPixmap(Assets.bgPattern, matrix);
            graph.restore();

            // Row heights here match OptionScreen.BY, which also positions the switches and their
            // touch boxes.
            graph.drawPixmap(Assets.mode, 132, 103);
            if (Settings.isCasualMode) {
                graph.drawPixmap(Assets.greyClassic, 27, 156);
                graph.drawPixmap(Assets.casual, 246, 156);
                graph.drawPixmap(Assets.info1, 27, 234);
                graph.drawPixmap(Assets.op0_g, 25, 271);
            } else {
                graph.drawPixmap(Assets.classic, 27, 156);
                graph.drawPixmap(Assets.greyCasual, 246, 156);
                graph.drawPixmap(Assets.info2, 27, 234);
                graph.drawPixmap(Assets.op0, 25, 271);
            }
            graph.drawPixmap(Assets.dottedLine, 27, 313);
            graph.drawPixmap(Assets.op1, 25, 332);
            graph.drawPixmap(Assets.op2, 25, 379);
            graph.drawPixmap(Assets.dottedLine, 27, 420);
            graph.drawPixmap(Assets.op3, 25, 445);
            graph.drawPixmap(Assets.op4, 25, 492);
            graph.drawPixmap(Assets.dottedLine, 27, 539);
            graph.drawPixmap(Assets.op5, 25, 566);
            graph.drawPixmap(Assets.op6, 25, 612);
            graph.drawPixmap(Assets.op7, 25, 657);

            //开关按钮
            for (index = 0; index < 8; index++) {
                canvas.save();
                // Clip to the switch track: the rectangle x 395..444, 4 above to 26 below the row's
                // y, with round ends (circles at 396 and 444, radius 15), as one path.
                mPath.reset();
                mPath.addRect(395, screen.BY[index] - 4, 444, screen.BY[index] + 26, Path.Direction.CCW);
                mPath.addCircle(396, screen.BY[index] + 12, 15, Path.Direction.CCW);
                mPath.addCircle(444, screen.BY[index] + 12, 15, Path.Direction.CCW);
                canvas.clipPath(mPath);
                // Drawn straight on the canvas obtained from graph so the clip path applies; the
                // knob's x comes from BX, which OptionScreen keeps between 334 and 382.
                canvas.drawBitmap(((AndroidPixmap) Assets.switchButton).bitmap, screen.BX[index], screen.BY[index] - 4, mShadow);
                canvas.restore();
            }
        }
        graph.restore();
        // The back button sits outside the fading layer, and its y comes from EnterParams.getTopY
        // at the elapsed time.
        graph.drawPixmap(Assets.back, 24, EnterParams.getTopY(EnterParams.usedTimeSec));
    }
}
