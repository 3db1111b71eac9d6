/*
 * Lays out child views left to right and wraps to a new row when the next one does not fit.
 * onMeasure packs the measured children into FlowLine rows and sums their heights. onLayout then
 * places those rows top to bottom from the same list, so it depends on the last measure pass. The
 * gaps between items and between rows come from the FlowLayout attributes.
 */
package com.pelvinia.liuda.utils.searchhistory;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryView extends ViewGroup {

    private int     availableWidth;
    private float   verticalSpacing;
    private float   horizontalSpacing;
    private FlowLine currentLine;
    /**
     * Rebuilt from scratch on every onMeasure.
     */
    private List<FlowLine> lines = new ArrayList<>();

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Index 0 is the gap between items, default 15dp; index 1 is the gap between rows, default
        // 0. Both are in pixels.
        horizontalSpacing = arr.getDimension(0, DisplayUtils.dp2px(15));
        verticalSpacing = arr.getDimension(1, 0);
        arr.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currLeft = getPaddingLeft();
        int curTop = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);
            line.layoutViews(curTop, currLeft);
            curTop += line.lineHeight;
            if (i != lines.size() - 1) {
                curTop += verticalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lines.clear();
        currentLine = null;
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + getPaddingBottom();
        availableWidth = specSize - getPaddingLeft() - getPaddingRight();
        Log.e("测量","---------"+getPaddingLeft()+"----"+getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
                currentLine = new FlowLine(availableWidth, horizontalSpacing);
                currentLine.addChild(childView);
                lines.add(currentLine);
            } else if (currentLine.fitsInLine(childView)) {
                currentLine.addChild(childView);
            } else {
                currentLine = new FlowLine(availableWidth, horizontalSpacing);
                currentLine.addChild(childView);
                lines.add(currentLine);
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            height += lines.get(i).lineHeight;
        }
        // Example: padding of 8 top and bottom, rows 40 and 50 high, and a row gap of 10 give 8 +
        // 8 + 40 + 50 + 10 = 116. The width is always the spec size, whatever its mode.
        height += (lines.size() - 1) * verticalSpacing;
        setMeasuredDimension(specSize, height);
    }

    public class FlowLine {

        private float   horizontalSpacing;
        private int     usedWidth;
        private List<View> views = new ArrayList<>();
        private int     maxWidth;
        private int     lineHeight;

        public FlowLine(int maxWidth, float horizontalSpacing) {
            this.maxWidth = maxWidth;
            this.horizontalSpacing = horizontalSpacing;
        }

        /**
         * Every line holds at least one view, because a line is only created together with an
         * addChild call, so the division by views.size() never sees zero. Views are top-aligned at
         * currTop, each at its own measured height.
         */
        public void layoutViews(int currTop, int currLeft) {
            int middleLeft = currLeft;
            int averageSpace = (maxWidth - usedWidth) / views.size();
            for (View view : views) {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                // Re-measures with EXACTLY specs at the sizes already measured, so the child lays
                // itself out at exactly those sizes.
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                int viewWidth = view.getMeasuredWidth() ;
                view.layout(middleLeft, currTop, middleLeft + viewWidth, currTop + height);
                middleLeft = (int) (middleLeft + (viewWidth + horizontalSpacing));
            }
        }

        public void addChild(View v) {
            int measuredWidth = v.getMeasuredWidth();
            int measuredHeight = v.getMeasuredHeight();
            if (views.size() == 0) {
                if(measuredWidth > maxWidth){
                    // A first child wider than the row counts as filling the row exactly.
                    usedWidth = maxWidth;
                    lineHeight = measuredHeight;
                }else{
                    usedWidth = measuredWidth;
                    lineHeight = measuredHeight;
                }
            } else {
                usedWidth += measuredWidth + horizontalSpacing;
                lineHeight = measuredHeight > lineHeight ? measuredHeight : lineHeight;
            }
            views.add(v);
        }

        public boolean fitsInLine(View v) {
            if(views.size() == 0){
                return true;
            }else{
                // A child fits when its width is at most maxWidth - usedWidth - spacing. With
                // maxWidth 300, usedWidth 200 and spacing 15, an 85px child fits and an 86px child
                // does not.
                return !(v.getMeasuredWidth() > (maxWidth - usedWidth - horizontalSpacing));
            }
        }
    }

}
