/*
 * A vertical LinearLayout that inflates layout_level into itself and shows a text plus two images
 * whose drawable level is set together by setLevel.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.liuda.R;

/**
 * describe: <身份标签/>
 */


public class LevelTagView extends LinearLayout{

    ImageView ivLevelBg;
    TextView tvLevel;
    ImageView ivLevel;

    public LevelTagView(Context context) {
        super(context);
        initView(context, context.getResources());
    }

    public LevelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, context.getResources());
    }

    public LevelTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, context.getResources());
    }


    private void initView(Context context, Resources resources) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated views are attached to this view, so the returned parent is this view and
        // the findViewById calls below search its new children.
        View parent = inflater.inflate(resources.getLayout(R.layout.layout_level), this);

        // These lookups run from every constructor, so setLevel can be called as soon as the view
        // is created.
        ivLevelBg = (ImageView) parent.findViewById(R.id.iv_levelBg);
        tvLevel = (TextView) parent.findViewById(R.id.tv_level);
        ivLevel = (ImageView) parent.findViewById(R.id.iv_level);
    }

    public void setLevel(String text, int level) {
        tvLevel.setText(text);
        // Both images get the same level, so their drawables change together for any given level
        // value.
        ivLevel.setImageLevel(level);
        ivLevelBg.setImageLevel(level);
        // Asks for a redraw after the text and both image levels are changed.
        invalidate();
    }
}
