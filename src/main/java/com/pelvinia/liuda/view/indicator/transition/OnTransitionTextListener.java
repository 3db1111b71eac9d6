/*
 * For each tab the indicator reports, finds the first TextView, searched depth first, and sets its
 * colour and text size by a linear blend between the unselected and selected values, weighted by
 * selectPercent. The setters return this so calls can be chained. Both default sizes are 14, so
 * only the colour changes until setSize is called.
 */
package com.pelvinia.liuda.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.liuda.view.indicator.Indicator;

/**
 * Blends the colour and size (sp) of each tab's text between the unselected and the selected
 * values as the pages scroll.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor = 0xFF000000;
    private int unSelectColor = 0xFF999999;
    private float selectSize = 14;
    private float unSelectSize = 14;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = findTextView(view);
        if (textView == null) {
            return;
        }
        textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        // setTextSize takes sp. Example: sizes 18 (selected) and 14 (unselected) at percent 0.5
        // give 16 sp.
        textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Blends each 8-bit channel on its own and repacks them as ARGB. Example: a channel going from
     * 0x00 to 0xFF at ratio 0.5 gives 127, because the cast truncates.
     */
    private static int blend(int from, int to, float ratio) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * ratio);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * ratio);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * ratio);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
