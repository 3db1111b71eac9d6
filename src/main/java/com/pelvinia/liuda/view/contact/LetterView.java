/*
 * Builds its 28 entries as TextViews of equal height in the constructor and finds the touched one
 * by comparing the touch y with each child's top and bottom. The arrow sits at child index 0,
 * which onTouchEvent uses to tell it apart from the letters.
 */
package com.pelvinia.liuda.view.contact;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Side index of a contact list: an arrow ("↑", back to the top) above the letters A-Z and "#".
 * Tapping or sliding over a letter reports clickCharacter(letter); the arrow reports clickArrow().
 */
public class LetterView extends LinearLayout {

    private CharacterClickListener listener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Must stay the first child: onTouchEvent treats index 0 as the arrow.
        addItem("↑");
        for (char c = 'A'; c <= 'Z'; c++) {
            addItem(String.valueOf(c));
        }
        addItem("#");
    }

    private void addItem(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(11);
        item.setTextColor(Color.parseColor("#666666"));
        item.setGravity(Gravity.CENTER);
        // Zero height with weight 1 shares the view's height equally among all 28 entries.
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setCharacterListener(CharacterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Both the press and every move report, so sliding calls the listener on each move event,
        // repeating the same letter while the finger stays on it.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            View item = itemAt(event.getY());
            if (item != null && listener != null) {
                int index = indexOfChild(item);
                if (index == 0) {
                    listener.clickArrow();
                } else {
                    listener.clickCharacter(((TextView) item).getText().toString());
                }
            }
            // Returning true for every event keeps the following move and up events coming to this
            // view.
            return true;
        }
        return true;
    }

    private View itemAt(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Half-open range, so a y on a boundary belongs to the lower entry; a y in the padding
            // or outside the view gives null and no callback.
            if (y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }
}
