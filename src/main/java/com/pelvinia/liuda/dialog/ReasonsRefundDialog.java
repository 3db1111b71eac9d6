/*
 * Shows a list of refund reason strings in a bottom sheet and reports the position of the tapped
 * row to a listener. The caller sets the reasons and the listener before the dialog is first
 * shown. onCreate then binds the views and builds the RecyclerView adapter from the stored list. A
 * row click in the adapter reaches onItemClickListener, which forwards the position and dismisses
 * the dialog.
 */
package com.pelvinia.liuda.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ReasonsRefundAdapter;

import java.util.List;

public class ReasonsRefundDialog extends Dialog implements ReasonsRefundAdapter.ReasonsAdapterListener {
    @BindView(R.id.reasonsRv)
    RecyclerView reasonsRv;

    /**
     * Handed to the adapter only in initView, so setReasons must come before the first show;
     * assigning a new list after onCreate does not change the list the adapter already holds.
     */
    private List<String> reasons;

    private ReasonsSelectListener listener;

    public ReasonsRefundDialog(Context context) {
        super(context,R.style.dialogTheme);
    }

    /**
     * Anchors the window at the bottom, full width, with a height that fits the content, then sets
     * up a vertical list. It runs after ButterKnife.bind, so reasonsRv is already set.
     */
    private void initView(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width=LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height=LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reasonsRv.setLayoutManager(linearLayoutManager);
        ReasonsRefundAdapter adapter = new ReasonsRefundAdapter(getContext(),reasons);
        reasonsRv.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refunds);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onItemClickListener(int position) {
        if (listener != null){
            listener.onItemSelectListener(position);
        }
        // Runs with or without a listener, so every row tap closes the dialog.
        dismiss();
    }

    public void setOnItemSelectListener(ReasonsSelectListener listener){
        this.listener = listener;
    }

    public void setReasons(List<String> reasons){
        this.reasons = reasons;
    }

    public interface ReasonsSelectListener{
        void onItemSelectListener(int position);
    }
}
