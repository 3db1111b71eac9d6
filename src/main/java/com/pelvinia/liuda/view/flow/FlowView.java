/*
 * Extends FlowLayout with clickable tags. setData builds each tag through this class's own
 * createTag, a filled grey pill, and attaches a listener carrying the tag's index in the list
 * given. Layout and spacing are left to FlowLayout.
 */
package com.pelvinia.liuda.view.flow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Search-history tags in a flow. setData replaces the tags; a tap reports the index of the word in
 * the list given to setData.
 */
public class FlowView extends FlowLayout {

    private OnItemClickListener onItemClickListener;

    public FlowView(Context context) {
        super(context);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setData(List<String> words) {
        removeAllViews();
        if (words == null) {
            return;
        }
        for (int i = 0; i < words.size(); i++) {
            // A copy of i for the listener; each tag keeps the index it was built with until
            // setData runs again.
            final int position = i;
            TextView tag = createTag(words.get(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after setData still receives the
                    // clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onHistoryItemClickListener(position);
                    }
                }
            });
            // Uses FlowLayout's tag params, so the gaps match its tags.
            addView(tag, tagLayoutParams());
        }
    }

    @Override
    protected TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(Color.parseColor("#666666"));
        tag.setSingleLine();
        tag.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable background = new GradientDrawable();
        // A large radius with a fill and no outline, unlike FlowLayout's outlined tags.
        background.setCornerRadius(dp(15));
        background.setColor(Color.parseColor("#f2f2f2"));
        tag.setBackgroundDrawable(background);
        return tag;
    }

    public interface OnItemClickListener {
        void onHistoryItemClickListener(int position);
    }
}
