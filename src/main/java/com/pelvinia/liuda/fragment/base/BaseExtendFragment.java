/*
 * Passes the BaseFragment lifecycle on to empty *Extend hooks. On create and resume the hook runs
 * after the parent's work; on destroy it runs before. Also adds helpers: a login check from the
 * stored session, opening an activity by class, and one click listener for many views.
 */
package com.pelvinia.liuda.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvinia.liuda.datacenter.storage.PreferenceStore;

/**
 * BaseFragment with *Extend hooks: subclasses build their view in onCreateViewExtend and get
 * onResumeExtend / onDestroyViewExtend, plus the login check and page helpers of BaseActivity.
 */
public class BaseExtendFragment extends BaseFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Runs after the base setup, so the hook sees whatever BaseFragment prepared.
        onCreateViewExtend(savedInstanceState);
    }

    protected void onCreateViewExtend(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including returns from other screens, not only the first
        // showing.
        onResumeExtend();
    }

    public void onResumeExtend() {
    }

    @Override
    public void onDestroyView() {
        // The hook runs while the views are still held, so subclasses can unbind them.
        onDestroyViewExtend();
        super.onDestroyView();
    }

    protected void onDestroyViewExtend() {
    }

    public boolean isNeedLogin() {
        // Login is needed exactly when no session is stored.
        return PreferenceStore.getInstance().getSession() == null;
    }

    /**
     * 界面跳转
     */
    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(), pClass));
    }

    protected void setOnClickListeners(View.OnClickListener listener, View... views) {
        // A null listener leaves the views untouched rather than clearing their listeners.
        if (listener != null) {
            for (View v : views) {
                v.setOnClickListener(listener);
            }
        }
    }
}
