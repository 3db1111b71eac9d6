// Stand-in for the jingchen pull-to-refresh library's PullToRefreshLayout (distributed as source,
// not served by Maven Central). It wraps one content child (usually a PullableRecyclerView):
// dragging down while the content is at its top and releasing past a threshold asks for a refresh,
// dragging up while it is at its end asks for more; the host ends either with refreshFinish(int) or
// loadmoreFinish(int) (0 = succeed, 1 = fail). No header or footer art is drawn: the content just
// follows the finger and springs back.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {

    private static final int INIT = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private int state = INIT;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private float downY;
    private final int touchSlop;
    /** Content offset (px) past which a release starts a refresh or a load. */
    private final float triggerDistance;

    private OnPullListener onPullListener;
    private OnPullStartListener onPullStartListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.onPullListener = listener;
    }

    public void setOnPullStartListener(OnPullStartListener listener) {
        this.onPullStartListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        this.pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        this.pullUpEnable = enable;
    }

    /** Ends a refresh; 0 = succeed, 1 = fail. */
    public void refreshFinish(int refreshResult) {
        // refreshResult is not read here, and the content jumps straight back to its place. The
        // library first shows a success or failure header for a moment, then slides the view back.
        if (state == REFRESHING) {
            reset();
        }
    }

    /** Ends a load-more (or, as the library's hide() does, a refresh); 0 = succeed, 1 = fail. */
    public void loadmoreFinish(int loadResult) {
        // loadResult is ignored in the same way. The library shows the result in its footer before
        // hiding it.
        if (state == LOADING || state == REFRESHING) {
            reset();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PullableRecyclerView) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean contentAtTop(View content) {
        if (content instanceof PullableRecyclerView) {
            return ((PullableRecyclerView) content).canPullDown();
        }
        return !content.canScrollVertically(-1);
    }

    private boolean contentAtBottom(View content) {
        if (content instanceof PullableRecyclerView) {
            return ((PullableRecyclerView) content).canPullUp();
        }
        return !content.canScrollVertically(1);
    }

    private void reset() {
        state = INIT;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state == REFRESHING || state == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                state = INIT;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && pullDownEnable && contentAtTop(content)) {
                    startPull(PULLING_DOWN);
                    return true;
                }
                if (dy < -touchSlop && pullUpEnable && contentAtBottom(content)) {
                    startPull(PULLING_UP);
                    return true;
                }
                break;
        }
        return false;
    }

    private void startPull(int pullState) {
        state = pullState;
        if (onPullStartListener != null) {
            onPullStartListener.onPullStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch, e.g. an empty list.
                downY = ev.getY();
                return state == INIT;
            case MotionEvent.ACTION_MOVE:
                if (state == INIT) {
                    if (dy > touchSlop && pullDownEnable && contentAtTop(content)) {
                        startPull(PULLING_DOWN);
                    } else if (dy < -touchSlop && pullUpEnable && contentAtBottom(content)) {
                        startPull(PULLING_UP);
                    }
                }
                if (state == PULLING_DOWN) {
                    content.setTranslationY(Math.max(0, dy / 2));
                } else if (state == PULLING_UP) {
                    content.setTranslationY(Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean cancel = ev.getActionMasked() == MotionEvent.ACTION_CANCEL;
                int pulled = state;
                if (pulled != PULLING_DOWN && pulled != PULLING_UP) {
                    return false;
                }
                if (onPullStartListener != null) {
                    onPullStartListener.onRelasePull();
                }
                float offset = Math.abs(dy / 2);
                if (!cancel && offset >= triggerDistance && pulled == PULLING_DOWN) {
                    state = REFRESHING;
                    content.setTranslationY(triggerDistance);
                    if (onPullListener != null) {
                        onPullListener.onRefresh(this);
                    }
                } else if (!cancel && offset >= triggerDistance && pulled == PULLING_UP) {
                    state = LOADING;
                    content.setTranslationY(-triggerDistance);
                    if (onPullListener != null) {
                        onPullListener.onLoadMore(this);
                    }
                } else {
                    reset();
                }
                return true;
        }
        return false;
    }

    public interface OnPullListener {
        /** Pulled down past the threshold and released. */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** Pulled up past the threshold and released. */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnPullStartListener {
        /** A pull gesture has started. */
        void onPullStart();

        /** The finger has let go of the pull. */
        void onRelasePull();
    }
}
