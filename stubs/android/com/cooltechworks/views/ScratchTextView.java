/*
 * Stand-in for ScratchTextView (com.cooltechworks:scratchview), which no registry serves. A text
 * view under a grey cover that a finger scratches away; it reports how much is uncovered and calls
 * onRevealed once, when at least REVEAL_PERCENT of it is.
 */
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {
    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    /** The cover is a grid of GRID x GRID cells; a touch clears the cells within BRUSH cells of it. */
    private static final int GRID = 10;
    private static final int BRUSH = 1;
    private static final float REVEAL_PERCENT = 0.5f;

    private final boolean[][] scratched = new boolean[GRID][GRID];
    private final Paint coverPaint = new Paint();
    private IRevealListener revealListener;
    private boolean revealed;

    public ScratchTextView(Context context) {
        this(context, null);
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) GRID, cellH = getHeight() / (float) GRID;
        for (int x = 0; x < GRID; x++) {
            for (int y = 0; y < GRID; y++) {
                if (!scratched[x][y]) {
                    canvas.drawRect(x * cellW, y * cellH, (x + 1) * cellW, (y + 1) * cellH, coverPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int cx = (int) (event.getX() * GRID / getWidth()), cy = (int) (event.getY() * GRID / getHeight());
        for (int x = Math.max(0, cx - BRUSH); x <= Math.min(GRID - 1, cx + BRUSH); x++) {
            for (int y = Math.max(0, cy - BRUSH); y <= Math.min(GRID - 1, cy + BRUSH); y++) {
                scratched[x][y] = true;
            }
        }
        invalidate();
        float percent = uncovered();
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
            if (!revealed && percent >= REVEAL_PERCENT) {
                revealed = true;
                revealListener.onRevealed(this);
            }
        }
        return true;
    }

    private float uncovered() {
        int count = 0;
        for (boolean[] column : scratched) {
            for (boolean cell : column) {
                count += cell ? 1 : 0;
            }
        }
        return count / (float) (GRID * GRID);
    }
}
