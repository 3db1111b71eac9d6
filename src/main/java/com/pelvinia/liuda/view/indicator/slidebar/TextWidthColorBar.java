/*
 * Narrows ColorBar's width to the measured text of the first TextView found in the tab, and falls
 * back to the whole tab width when the tab has no TextView.
 */
package com.pelvinia.liuda.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.view.indicator.Indicator;

/**
 * A colour bar as wide as the selected tab's text; it slides and resizes as the pages scroll.
 */
public class TextWidthColorBar extends ColorBar implements ScrollBar {

    private final Indicator indicator;

    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        super(context, color, height);
        this.indicator = indicator;
    }

    @Override
    public int getWidth(View tab) {
        TextView textView = findTextView(tab);
        if (textView == null) {
            return tab.getWidth();
        }
        // Measured with the TextView's current paint, so size changes made by a transition
        // listener change the bar too; capped at the tab width. Example: 80 px of text in a 120 px
        // tab gives 80.
        return Math.min(tab.getWidth(), (int) textView.getPaint().measureText(textView.getText().toString()));
    }

    /**
     * Searches depth first: the view itself, then each child in order, returning the first
     * TextView found.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
