/*
 * Shows a two-tab map screen whose pages are GamelineMapFragment instances created by index, and
 * lets the user search or switch to the list screen. The fragments list is filled in setTabLayout
 * and then read by position in two places: the adapter's getFragment callback and the search
 * handler. The search button opens HistorySearchActivity for a result. A RESULT_OK reply is posted
 * as a Message to the handler, which passes the text to the fragment of the currently selected
 * tab. The menu button opens GamelinesActivity and finishes this one, so the two screens replace
 * each other.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.scenicspot.HistorySearchActivity;
import com.pelvinia.liuda.adapter.CommonTabPagerAdapter;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.fragment.GamelineMapFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.utils.ViewUtils;
import com.pelvinia.liuda.view.indicator.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GamelineMapActivity extends BaseActivity implements View.OnClickListener, CommonTabPagerAdapter.TabPagerListener {
    /**
     * Request code sent with the search launch and matched in onActivityResult to recognise its
     * reply.
     */
    private static final int TOSEARCH = 20;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mSViewPager)
    SViewPager mSViewPager;

    /**
     * Indexed by tab position, so it must hold exactly one fragment per tab; getFragment and the
     * handler read it with no bounds check.
     */
    private List<GamelineMapFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamelinemap);
        // Binding must come before addListener and setTabLayout, because both dereference the
        // bound view fields, which are null until then.
        ButterKnife.bind(this);
        addListener();
        setTabLayout();
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
    }

    private void setTabLayout() {
        // The count 2 here must match the page count and the two titles given to the adapter
        // below. If it were smaller, getFragment(1) would throw IndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            fragments.add(GamelineMapFragment.newInstance(i));
        }

        CommonTabPagerAdapter commonMainAdapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 2
                , Arrays.asList("热门目的地", "特色游线"), this);
        // The adapter calls back into getFragment to obtain each page, so the fragments list has
        // to be filled before the pager asks for pages.
        commonMainAdapter.setPagerListener(this);
        mSViewPager.setAdapter(commonMainAdapter);
        // Tabs are built from the pager's adapter, which keeps tab index equal to page index; the
        // handler relies on that to pick a fragment.
        tabLayout.setupWithViewPager(mSViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewUtils.getInstance().adjustTabPadding(tabLayout, 50.0F);
    }

    @Override
    public void finish() {
        // Cancels requests tagged with this activity's name before closing. The back and menu
        // buttons both go through this override.
        RequestManager.getInstance().cancel("GamelineMapActivity");
        super.finish();
    }

    @Override
    public BaseExtendFragment getFragment(int position) {
        return fragments.get(position);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent or a non-OK result is ignored, so backing out of the search screen changes
        // nothing.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case TOSEARCH:
                        String searchContent = data.getStringExtra("SearchContent");
                        // The what value is set, but handleMessage does not read it.
                        Message message = new Message();
                        message.obj = searchContent;
                        message.what = 1;
                        // Handler() with no Looper argument binds to the thread that creates the
                        // activity, so the refresh runs on that thread after this callback
                        // returns.
                        handler.sendMessage(message);
                        break;
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String key = (String) msg.obj;
            // Uses whichever tab is showing, so the same search text refreshes only the visible
            // page, either 0 or 1.
            int currentpos = tabLayout.getSelectedTabPosition();
            fragments.get(currentpos).searchRefesh(key);
        }
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent2 = new Intent(this, HistorySearchActivity.class);
                // The same "class" extra and value are sent by GamelinesActivity, so the search
                // screen is opened the same way from both screens.
                intent2.putExtra("class", "TourLine");
                startActivityForResult(intent2, TOSEARCH);
                break;
            case R.id.iv_menu:
                // Finishing right after opening the list screen keeps only one of the two screens
                // on the back stack.
                openActivity(GamelinesActivity.class);
                finish();
                break;
        }
    }
}
