/*
 * Lets a list row slide sideways to show its menu buttons. Measuring sizes the buttons to the
 * content's height and adds up their widths in menuWidth. Layout puts the buttons just past the
 * right edge or just before the left edge, and the row's horizontal scroll offset, from 0 to plus
 * or minus menuWidth, brings them into view. dispatchTouchEvent sees each event first and sets the
 * swiping and blockTap flags, which onInterceptTouchEvent and onTouchEvent then use to take the
 * rest of the gesture away from the children.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row with swipe-to-reveal menu buttons. Child 0 is the content and fills the row; the other
 * children are the menu buttons laid out beside it (on the right with left swipe, the default, else
 * on the left). A horizontal drag slides the row; on release it snaps open when more than half
 * the menu shows. Only one row stays open: opening another closes it. pauseScroll() is reported
 * when a swipe starts (hosts then lock their vertical scrolling or pull-to-refresh) and goScroll()
 * when it ends. In iOS mode a tap on an open row only closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * The one open row, shared by all instances. It is set only when a release snaps a row open,
     * and it is cleared by quickClose and on detach.
     */
    private static SwipeMenuLayout openMenu;

    private final int touchSlop;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;
    /**
     * Set for a gesture whose only effect is to close an open row; the children never receive that
     * gesture.
     */
    private boolean blockTap;
    private OnScrollEndbaleListener onScrollEndbaleListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable, so the row claims the gesture itself when no child does and keeps getting the
        // MOVE and UP events it needs.
        setClickable(true);
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setOnScrollEndbaleListener(OnScrollEndbaleListener onScrollEndbaleListener) {
        this.onScrollEndbaleListener = onScrollEndbaleListener;
    }

    /** Snaps the menu shut at once, without animation. */
    public void quickClose() {
        scrollTo(0, 0);
        if (openMenu == this) {
            openMenu = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset on every pass, so hidden buttons drop out of the total. Example: visible buttons
        // 80 and 60 px wide give a menuWidth of 140.
        menuWidth = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        // Every menu button is forced to the content's height; if the content is GONE, that height
        // is 0.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // A positive layout width is used exactly; MATCH_PARENT, WRAP_CONTENT or 0 let the
            // button take the width it asks for.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, menuHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.layout(0, top, content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int right = getMeasuredWidth();
        int left = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Example: with menuWidth 140 and a 1080 px row, left swipe places the buttons at
            // 1080..1220, which a scroll offset of 140 reveals; otherwise they sit at -140..0.
            if (leftSwipe) {
                child.layout(right, top, right + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                right += child.getMeasuredWidth();
            } else {
                child.layout(left - child.getMeasuredWidth(), top, left, top + child.getMeasuredHeight());
                left -= child.getMeasuredWidth();
            }
        }
    }

    private int openScrollX() {
        return leftSwipe ? menuWidth : -menuWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, so scrolling the row or its list does not change the
                // measured drag.
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                swiping = false;
                blockTap = false;
                // Touching any other row closes the open one at once, before this gesture has
                // turned into a swipe.
                if (openMenu != null && openMenu != this) {
                    openMenu.quickClose();
                }
                if (ios && getScrollX() != 0 && isOnContent(ev)) {
                    // A tap on an open row's content closes it and is not passed on.
                    blockTap = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // A swipe starts once horizontal travel passes the slop and exceeds vertical
                // travel. It never starts when swiping is disabled or there are no visible
                // buttons.
                if (!swiping && swipeEnable && menuWidth > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (onScrollEndbaleListener != null) {
                        onScrollEndbaleListener.pauseScroll();
                    }
                }
                if (swiping) {
                    // Moving the finger left lowers the raw X and raises the offset. Example: at
                    // offset 100, a 60 px move left gives 160, which the clamp to 0..140 cuts to
                    // 140.
                    int x = (int) (getScrollX() + lastX - ev.getRawX());
                    int min = Math.min(0, openScrollX());
                    int max = Math.max(0, openScrollX());
                    scrollTo(Math.max(min, Math.min(max, x)), 0);
                }
                // Updated on every move, even before the swipe starts, so the first swiping step
                // applies only the latest move and not the whole slop distance.
                lastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    // menuWidth / 2 is integer division: with 140 the row opens past 70 px and
                    // closes at 70 or less.
                    if (Math.abs(getScrollX()) > menuWidth / 2) {
                        scrollTo(openScrollX(), 0);
                        openMenu = this;
                    } else {
                        quickClose();
                    }
                    if (onScrollEndbaleListener != null) {
                        onScrollEndbaleListener.goScroll();
                    }
                } else if (blockTap) {
                    quickClose();
                }
                break;
        }
        // Always passed on. While a flag is set, onInterceptTouchEvent sees it on this same event
        // and takes the gesture, so a child that held it gets CANCEL.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        // Maps the touch into content coordinates. Example: in a 1080 px row open to 140, x 900
        // maps to 1040, which is content; x 1000 maps to 1140, which is a button and is left to
        // it.
        float x = ev.getX() + getScrollX();
        return x >= 0 && x <= getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swiping || blockTap) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes the whole gesture while a flag is set. Both flags are cleared here at the
        // gesture's end, after dispatchTouchEvent has already snapped or closed the row.
        if (swiping || blockTap) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                blockTap = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the static reference so a removed row is neither kept nor closed later.
        if (openMenu == this) {
            openMenu.quickClose();
        }
        super.onDetachedFromWindow();
    }

    public interface OnScrollEndbaleListener {
        void goScroll();

        void pauseScroll();
    }
}
