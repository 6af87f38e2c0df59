/*
 * Draws the options panel as an exit transition and then switches the game to a target screen with
 * a given presenter. The constructor stores the target and the presenter; present adds each
 * frame's time to the shared ExitParams.usedTimeSec and, once it passes 0.48 seconds, performs the
 * switch and resets the timer to zero. OptionScreen's touch handler sets the timer to
 * ExitParams.TOP_T1 before calling goBack, which creates this presenter, so the transition starts
 * from that point rather than from zero. Until the switch the panel is drawn as in the entry
 * transition, with buttons at rest, and its opacity and the back button's height come from
 * ExitParams.
 */
package com.valvivik.sudoku.screen.option;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.game.framework.Screen;
import com.valvivik.game.framework.impl.AndroidPixmap;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.ExitParams;

public class ExitOption extends Presenter {
    private OptionScreen screen = ScreenManager.optionScreen;
    private int index;
    private Path mPath = new Path();
    private Paint mShadow = new Paint();
    /**
     * Taken from graph in the constructor and used for drawing the switch knobs under a clip path.
     */
    private Canvas canvas;
    private Screen toScreen;
    private Presenter presenter;

    public ExitOption(Game game, Screen toScreen, Presenter presenter) {
        super(game);
        this.toScreen = toScreen;
        this.presenter = presenter;
        canvas = graph.getCanvas();

        mShadow.setAntiAlias(true);
        mShadow.setColor(Color.BLACK);
        mShadow.setStrokeWidth(1);
        mShadow.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void present(float deltaTime) {
        ExitParams.usedTimeSec += deltaTime;

        if (ExitParams.usedTimeSec > 0.48f) {
            game.setScreen(toScreen);
            // The presenter is assigned after setScreen so that it is the one in place when
            // toScreen.present runs for this frame.
            toScreen.p = presenter;
            toScreen.present(deltaTime);
            // Reset so that a later exit starts from a known value.
            ExitParams.usedTimeSec = 0;
            return;
        }

        graph.drawPixmap(Assets.background, 0, 0);

        // Full-screen layer holding the whole panel; its alpha comes from ExitParams.getAlpha at
        // the elapsed time, and it is closed by the graph.restore after the switch loop.
        graph.newLayer(0, 0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec, 255));
        {
            // Layer with a fixed alpha of 78 for the pattern, which is scaled to 0.8 before being
            // moved to 51, 212.
            graph.newLayer(51, 212, 376, 387, 78);
            matrix.reset();
            matrix.setScale(0.8f, 0.8f);
            matrix.postTranslate(51, 212);
            graph.drawPixmap(Assets.bgPattern, matrix);
            graph.restore();

            graph.drawPixmap(Assets.mode, 132, 103);
            // Pressed states are not read here, so both mode buttons are drawn at their resting
            // positions throughout the exit.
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
                // The knob's x comes from BX as OptionScreen left it, so each switch keeps its
                // last position during the exit.
                canvas.drawBitmap(((AndroidPixmap) Assets.switchButton).bitmap, screen.BX[index], screen.BY[index] - 4, mShadow);
                canvas.restore();
            }
        }
        graph.restore();
        // The back button stays outside the fading layer, and its y follows ExitParams.getY.
        graph.drawPixmap(Assets.back, 24, ExitParams.getY(ExitParams.usedTimeSec));
    }
}
