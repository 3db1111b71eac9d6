/*
 * Switches one RelativeLayout between its content children and overlays it builds itself: a
 * spinner for loading, and one vertical block (image, title, description, button) shared by the
 * empty and error states. Children added from outside are recorded as content by the addView
 * override. Overlays go in through addOwnView, whose flag keeps them out of that record. Each
 * public show method hides every overlay, then hides or restores the content, then shows one
 * overlay. Overlays are built on first use and reused after that, so repeated calls only change
 * their visibility and contents.
 */
package com.pelvinia.liuda.view.typeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page-state container. Its XML children are the content; showLoading() shows a spinner,
 * showEmpty(...) an image with a title and a description, showError(...) the same plus a retry
 * button. Every state other than content hides the children; showContent() brings them back.
 */
public class ProgressLayout extends RelativeLayout {

    /**
     * Every child added while addingOwnView is false, in the order added; nothing in this class
     * ever removes from it.
     */
    private final List<View> contentViews = new ArrayList<>();
    private ProgressBar loadingView;
    private LinearLayout stateView;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDesc;
    private Button stateButton;
    /**
     * True only for the length of addOwnView's own addView call, so the override below leaves that
     * child out of contentViews.
     */
    private boolean addingOwnView;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * ViewGroup routes its other addView overloads, and so XML inflation, through this
     * three-argument one, so overriding only this one still catches every child.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!addingOwnView) {
            contentViews.add(child);
        }
    }

    /**
     * Centres the overlay in the layout. The flag is raised just around the add, so the overlay is
     * never treated as content and never hidden by setContentVisible.
     */
    private void addOwnView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addingOwnView = true;
        addView(view, params);
        addingOwnView = false;
    }

    /**
     * Converts dp to pixels with the display density; the cast truncates, e.g. 10dp at density
     * 2.75 gives 27.5, stored as 27.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds the state block at most once; later calls return at once and showState only refills
     * these views. The order of the addView calls fixes the vertical order: image, title,
     * description, button.
     */
    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        stateView = new LinearLayout(getContext());
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER_HORIZONTAL);
        stateImage = new ImageView(getContext());
        stateView.addView(stateImage);
        stateTitle = new TextView(getContext());
        stateTitle.setGravity(Gravity.CENTER);
        stateTitle.setTextColor(0xFF333333);
        // setTextSize with a bare float is in sp, so these sizes follow the user's font scale
        // while the paddings use dp.
        stateTitle.setTextSize(15);
        stateTitle.setPadding(0, dp(10), 0, 0);
        stateView.addView(stateTitle);
        stateDesc = new TextView(getContext());
        stateDesc.setGravity(Gravity.CENTER);
        stateDesc.setTextColor(0xFF999999);
        stateDesc.setTextSize(13);
        stateDesc.setPadding(0, dp(5), 0, 0);
        stateView.addView(stateDesc);
        stateButton = new Button(getContext());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(15);
        stateView.addView(stateButton, buttonParams);
        addOwnView(stateView);
    }

    /** Content children hidden by a state view, to be shown again by showContent(). */
    private final List<View> hiddenContent = new ArrayList<>();

    /**
     * Hiding records only children that are VISIBLE at that moment, so a child the app set
     * INVISIBLE or GONE stays that way after showContent. Two hides in a row (e.g. showLoading
     * then showError) record nothing the second time, because the children are already GONE, and
     * the list keeps the first set.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            for (View view : hiddenContent) {
                view.setVisibility(VISIBLE);
            }
            // Cleared so that a later showContent does not touch these views again unless a new
            // state hides them first.
            hiddenContent.clear();
            return;
        }
        for (View view : contentViews) {
            if (view.getVisibility() == VISIBLE) {
                view.setVisibility(GONE);
                hiddenContent.add(view);
            }
        }
    }

    /**
     * An overlay that was never built is still null and is skipped.
     */
    private void hideStates() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
    }

    /**
     * Before any state has been shown, hiddenContent is empty and this only hides the overlays,
     * which do not exist yet.
     */
    public void showContent() {
        hideStates();
        setContentVisible(true);
    }

    public void showLoading() {
        hideStates();
        setContentVisible(false);
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addOwnView(loadingView);
        }
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * With no button text and no listener, showState hides the button.
     */
    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        showState(emptyImageDrawable, emptyTextTitle, emptyTextContent, null, null);
    }

    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        showState(errorImageDrawable, errorTextTitle, errorTextContent, errorButtonText, onClickListener);
    }

    /**
     * Each part is shown only when it has a value: the image for a non-null drawable, the title
     * and description when TextUtils.isEmpty is false (null and "" both count as empty). The
     * button shows only when a listener is given, whatever its text, so showError(d, "Failed",
     * null, "Retry", null) shows the image and the title but no button.
     */
    private void showState(Drawable drawable, String title, String desc, String buttonText,
                           View.OnClickListener onClickListener) {
        hideStates();
        setContentVisible(false);
        ensureStateView();
        stateImage.setImageDrawable(drawable);
        stateImage.setVisibility(drawable == null ? GONE : VISIBLE);
        stateTitle.setText(title);
        stateTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        stateDesc.setText(desc);
        stateDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
        stateButton.setText(buttonText);
        // Passing null replaces the listener an earlier showError set, so an empty state never
        // keeps the old retry action.
        stateButton.setOnClickListener(onClickListener);
        stateButton.setVisibility(onClickListener == null ? GONE : VISIBLE);
        stateView.setVisibility(VISIBLE);
    }
}
