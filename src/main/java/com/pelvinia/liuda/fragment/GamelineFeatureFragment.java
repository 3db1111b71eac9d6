/*
 * Shows the URL passed in the "url" argument as the single item of a vertical RecyclerView backed
 * by GamelineFeatureAdapter. newInstance stores the URL, and onCreateViewExtend inflates the
 * layout, binds webRcv with ButterKnife and then fills the list.
 */
package com.pelvinia.liuda.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.GamelineFeatureAdapter;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;

import java.util.ArrayList;
import java.util.List;

public class GamelineFeatureFragment extends BaseExtendFragment {
    @BindView(R.id.webRcv)
    RecyclerView webRcv;

    /**
     * Reads the "url" argument, so the fragment has to be created through newInstance. The URL is
     * wrapped in a one-item list for the adapter.
     */
    private void initWebview() {
        String url = getArguments().getString("url");
        List<String> urls = new ArrayList<>();
        urls.add(url);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // Lets the layout manager measure the list from its children, so the list can size itself
        // to its content.
        layoutmanager.setAutoMeasureEnabled(true);
        webRcv.setLayoutManager(layoutmanager);
        GamelineFeatureAdapter adapter = new GamelineFeatureAdapter(getActivity(), urls);
        webRcv.setAdapter(adapter);
    }

    /**
     * The parameter is stored as the "url" argument.
     */
    public static GamelineFeatureFragment newInstance(String url) {
        GamelineFeatureFragment fragment = new GamelineFeatureFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        // Binding has to follow setContentView, because webRcv is looked up in the content view
        // that call sets.
        super.onCreateViewExtend(savedInstanceState);
        setContentView(inflater.inflate(R.layout.fragment_gameline_feature, container, false));
        ButterKnife.bind(this, getContentView());
        initWebview();
    }




}
