/*
 * Stand-in for the SwipeStack view (link.fls:swipestack), which no registry serves. It shows the
 * adapter's cards one on top of the other; a swipe by touch, or swipeTopViewToLeft/Right, removes
 * the top card and tells the listener its adapter position, and onStackEmpty follows the last one.
 */
package link.fls.swipestack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeStack extends FrameLayout {
    private static final int STACK_SIZE = 3;

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private Adapter adapter;
    private SwipeStackListener listener;
    private int topPosition;
    private float downX;

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        topPosition = 0;
        removeAllViews();
        fill();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /** Adds the cards that are not shown yet, below the ones already there. */
    private void fill() {
        if (adapter == null) {
            return;
        }
        while (getChildCount() < STACK_SIZE && topPosition + getChildCount() < adapter.getCount()) {
            addView(adapter.getView(topPosition + getChildCount(), null, this), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fill();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void swipeTopViewToLeft() {
        swipe(true);
    }

    public void swipeTopViewToRight() {
        swipe(false);
    }

    private void swipe(boolean left) {
        fill();
        if (getChildCount() == 0) {
            return;
        }
        removeViewAt(getChildCount() - 1);
        int position = topPosition++;
        if (listener != null) {
            if (left) {
                listener.onViewSwipedToLeft(position);
            } else {
                listener.onViewSwipedToRight(position);
            }
        }
        fill();
        if (getChildCount() == 0 && listener != null) {
            listener.onStackEmpty();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        if (top == null) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                top.setTranslationX(0);
                if (Math.abs(dx) > getWidth() / 3f) {
                    swipe(dx < 0);
                }
                return true;
            default:
                top.setTranslationX(0);
                return true;
        }
    }
}
