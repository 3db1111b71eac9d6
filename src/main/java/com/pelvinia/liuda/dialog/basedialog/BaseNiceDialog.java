/*
 * Base DialogFragment for the layout-driven dialogs. onCreateView inflates the subclass's layout
 * and hands it, wrapped in a ViewHolder, to convertView. onStart then sizes the window and sets
 * cancelability from two flags. The flags are set with chainable setters before show, and they
 * survive recreation through the saved instance state. show adds the fragment under a time-based
 * tag, first removing it if it is already added.
 */
package com.pelvinia.liuda.dialog.basedialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the layout-driven dialogs: a subclass names its layout in intLayoutId() and wires the
 * views in convertView(). setShowBottom(true) shows it full width at the bottom of the screen,
 * setOutCancel(false) keeps it open on back and outside taps.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String SHOW_BOTTOM = "show_bottom";
    private static final String OUT_CANCEL = "out_cancel";

    private boolean showBottom;
    /**
     * Defaults to true, so a dialog can be cancelled unless setOutCancel(false) is called.
     */
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // 恢复保存的配置
        if (savedInstanceState != null) {
            showBottom = savedInstanceState.getBoolean(SHOW_BOTTOM);
            outCancel = savedInstanceState.getBoolean(OUT_CANCEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog and its window exist by then; during onCreate
        // getDialog() still returns null.
        initParams();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SHOW_BOTTOM, showBottom);
        outState.putBoolean(OUT_CANCEL, outCancel);
    }

    private void initParams() {
        // Returning here also skips setCancelable, so without a dialog neither size nor
        // cancelability is applied.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims the content behind the dialog to half.
            lp.dimAmount = 0.5f;
            if (showBottom) {
                // 底部显示，宽度与屏幕一样
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Applied on every start, so a flag changed through a setter takes effect the next time
        // the dialog starts.
        setCancelable(outCancel);
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // 已添加过的先移除再重新添加
        if (this.isAdded()) {
            ft.remove(this).commit();
            ft = manager.beginTransaction();
        }
        // The tag is the current time in milliseconds, so two shows a millisecond apart get
        // different tags.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        // Allows the commit after the state is saved, though the add can then be lost if that
        // state is restored.
        ft.commitAllowingStateLoss();
    }
}
