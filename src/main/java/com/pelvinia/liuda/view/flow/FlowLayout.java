/*
 * Measures every visible child with its margins and fills lines from the left, starting a new line
 * when the next child would pass the available width. It adds itemSpacing between items on a line
 * and lineSpacing between lines. onLayout repeats the same line-breaking rule with the final
 * width, so children land where onMeasure counted them. Every child must carry MarginLayoutParams,
 * which the layout-param overrides ensure. Subclasses restyle tags by overriding createTag, which
 * setData calls for every label.
 */
package com.pelvinia.liuda.view.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.liuda.R;

import java.util.List;

/**
 * Children placed left to right, wrapping onto a new line when the next one does not fit. Child
 * margins are honoured, so it also serves as an image grid with spaced cells. Extra spacing between
 * items and between lines comes from the FlowLayout attributes (itemSpacing, lineSpacing; 0 by
 * default). setData replaces the children with one tag per label.
 */
public class FlowLayout extends ViewGroup {

    private final float horizontalSpacing;
    private final float verticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // No spacing unless the layout sets it: the image grids size their cells to fit exactly.
        horizontalSpacing = arr.getDimension(0, 0);
        verticalSpacing = arr.getDimension(1, 0);
        arr.recycle();
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Replaces the children with one tag per label; null or empty clears them. */
    public void setData(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            // Goes through createTag, so an override in a subclass changes every tag.
            addView(createTag(label), tagLayoutParams());
        }
    }

    /** Tags keep a small gap to their right and below. */
    protected MarginLayoutParams tagLayoutParams() {
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(6);
        params.bottomMargin = dp(6);
        return params;
    }

    protected TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tag.setTextColor(Color.parseColor("#ff6c00"));
        tag.setSingleLine();
        tag.setPadding(dp(6), dp(2), dp(6), dp(2));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(2));
        // The outline width of 1 is in pixels, not dp.
        background.setStroke(1, Color.parseColor("#ff6c00"));
        tag.setBackgroundDrawable(background);
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no limit, so everything goes on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is counted as used by earlier children, so each child may be measured as
            // wide as the full line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Spacing goes only between two items on the same line, never before the first.
            int needed = lineWidth == 0 ? childWidth : lineWidth + (int) horizontalSpacing + childWidth;
            // Breaks only when the line already holds something, so a child wider than maxWidth
            // still gets a line to itself. With maxWidth 300, spacing 10 and children 120 wide:
            // 120, then 250, then 380 > 300, so the third starts a new line.
            if (lineWidth > 0 && needed > maxWidth) {
                // lineSpacing goes above every line but the first.
                height += lineHeight + (firstLine ? 0 : (int) verticalSpacing);
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is never closed inside the loop, so its height and width are added here;
        // with no visible children both stay 0.
        if (lineWidth > 0) {
            height += lineHeight + (firstLine ? 0 : (int) verticalSpacing);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // resolveSize keeps the content size under an AT_MOST limit and takes the given size under
        // EXACTLY.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit inside the padding, taken from the final width.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // left already includes the spacing after the previous child, so this is the same test
            // as in onMeasure.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + (int) verticalSpacing;
                lineHeight = 0;
            }
            // The margins stay outside the laid-out bounds.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth + (int) horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measure and layout cast every child's params to MarginLayoutParams; children added with
        // other params fail this check and are converted by generateLayoutParams(p).
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used when children are inflated from XML, so their layout_margin attributes are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
