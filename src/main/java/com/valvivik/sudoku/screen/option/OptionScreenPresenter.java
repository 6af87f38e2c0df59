/*
 * Draws the options page at rest each frame, after the EnterOption transition hands over to it. It
 * reads OptionScreen's pressed flags, switch positions and row heights, so whatever
 * OptionScreen.update changes appears on the next frame drawn. The layout matches the transition
 * presenters, except that there is no fading layer and the mode and back buttons show when they
 * are pressed.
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

public class OptionScreenPresenter extends Presenter {

    /**
     * Taken from ScreenManager when the presenter is created; all of OptionScreen's state is read
     * through it.
     */
    private OptionScreen screen = ScreenManager.optionScreen;
    private int index;

    private Path mPath = new Path();
    private Paint mShadow = new Paint();
    private Canvas canvas = graph.getCanvas();

    public OptionScreenPresenter(Game game) {
        super(game);
        mShadow.setAntiAlias(true);
        mShadow.setColor(Color.BLACK);
        mShadow.setStrokeWidth(1);
        mShadow.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void present(float deltaTime) {
        graph.drawPixmap(Assets.background, 0, 0);

        {
            // The background pattern goes in a layer with a fixed alpha of 78, scaled to 0.8 and
            // placed at 51, 212, and that layer is closed before the rows are drawn.
            graph.newLayer(51, 212, 376, 387, 78);
            matrix.reset();
            matrix.setScale(0.8f, 0.8f);
            matrix.postTranslate(51, 212);
            graph.drawPixmap(Assets.bgPattern, matrix);
            graph.restore();

            graph.drawPixmap(Assets.mode, 132, 103);

            if (Settings.isCasualMode) {
                // A pressed mode button is drawn 3 pixels right and down, from 27, 156 to 30, 159;
                // only the mode not in use can be pressed, so only that button gets this offset.
                if (screen.isClassicDown) {
                    graph.drawPixmap(Assets.greyClassic, 30, 159);
                } else {
                    graph.drawPixmap(Assets.greyClassic, 27, 156);
                }
                graph.drawPixmap(Assets.casual, 246, 156);
                graph.drawPixmap(Assets.info1, 27, 234);
                // op0_g replaces op0 in casual mode, where switch 0 takes no touches.
                graph.drawPixmap(Assets.op0_g, 25, 271);
            } else {
                graph.drawPixmap(Assets.classic, 27, 156);
                if (screen.isCasualDown) {
                    graph.drawPixmap(Assets.greyCasual, 249, 159);
                } else {
                    graph.drawPixmap(Assets.greyCasual, 246, 156);
                }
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
                //裁路圆角矩形
                canvas.save();
                // Clip to the switch track: the rectangle x 395..444, 4 above to 26 below the row's
                // y, with round ends (circles at 396 and 444, radius 15), as one path.
                mPath.reset();
                mPath.addRect(395, screen.BY[index] - 4, 444, screen.BY[index] + 26, Path.Direction.CCW);
                mPath.addCircle(396, screen.BY[index] + 12, 15, Path.Direction.CCW);
                mPath.addCircle(444, screen.BY[index] + 12, 15, Path.Direction.CCW);
                canvas.clipPath(mPath);
                // BX slides the knob image under the fixed clip, so during a drag a knob between
                // 334 and 382 shows part of the way along the track.
                canvas.drawBitmap(((AndroidPixmap) Assets.switchButton).bitmap, screen.BX[index], screen.BY[index] - 4, mShadow);
                canvas.restore();
            }
        }

        // When pressed, the whole back pixmap is drawn at 24, 0; otherwise the call with 0, 15,
        // 81, 98 draws a selected region of the same pixmap at that spot.
        if (screen.isBackButtonDown) {
            graph.drawPixmap(Assets.back, 24, 0);
        } else {
            graph.drawPixmap(Assets.back, 24, 0, 0, 15, 81, 98);
        }
    }
}
