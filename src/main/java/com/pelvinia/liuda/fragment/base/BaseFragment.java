/*
 * A base fragment that lets subclasses build their view from an onCreateView(Bundle) hook by
 * calling setContentView, rather than returning a view. The final framework onCreateView stores
 * the inflater and container, runs the hook, and returns the stored content view, or the default
 * result when none was set. onDestroy cancels pending requests registered under TAG. onDestroyView
 * drops the view, container and inflater references.
 */
package com.pelvinia.liuda.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.liuda.datacenter.RequestManager;

public class BaseFragment extends Fragment {
    /**
     * Names longer than 24 characters are cut to their first 23; a name of exactly 24 is kept
     * whole. For example, a 30-character name becomes 23 characters.
     */
    public final String TAG = getClass().getName().length() > 24
            ? getClass().getName().substring(0, 23) : getClass().getName();

    private View contentView;

    protected ViewGroup container;

    private Context context;

    protected LayoutInflater inflater;

    public BaseFragment() {
    }

    public View findViewById(int id) {
        View view = this.contentView;
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    public android.content.Context getApplicationContext() {
        return this.context;
    }

    public View getContentView() {
        return this.contentView;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity().getApplicationContext();
    }

    public final android.view.View onCreateView(LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle bundle) {
        this.inflater = layoutInflater;
        this.container = viewGroup;
        onCreateView(bundle);
        if (this.contentView == null) {
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        return this.contentView;
    }

    protected void onCreateView(Bundle bundle) {
    }

    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancel(this.TAG);
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.container = null;
        this.inflater = null;
    }

    public void setContentView(int i) {
        // Works only while inflater is set, from the start of onCreateView until onDestroyView.
        // The inflated root is cast to ViewGroup, so the layout root must be one.
        setContentView((ViewGroup) this.inflater.inflate(i, this.container, false));
    }

    public void setContentView(View view) {
        this.contentView = view;
    }
}
