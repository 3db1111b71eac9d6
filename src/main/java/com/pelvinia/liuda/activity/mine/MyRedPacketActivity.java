/*
 * Shows the user's red packets in one of two modes, chosen by whether the launching intent carries
 * a "total" extra. Without it, three RedPacketFragment pages (indices 0, 1, 2) sit in a ViewPager
 * behind a fixed TabLayout, and the rule link is shown. With it, a single pull-to-refresh list is
 * filled from a paged server request, and tapping an item returns that packet's amount and id to
 * the caller. In list mode, findRedPacket sends pageIndex and pageCount, and requestDone receives
 * the reply through RequestCallback. pullListener resets or advances pageIndex, and sets the
 * isRefresh or isLoadMore flag that tells requestDone which pull gesture to finish.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.MyRedPacketAdapter;
import com.pelvinia.liuda.adapter.travelrecord.TravelRecordVPAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.RedPacketFragment;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.mine.RedPacketParam;
import com.pelvinia.liuda.model.mine.RedPacketVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.ViewUtils;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 我的红包
 */
public class MyRedPacketActivity extends BaseActivity implements RequestCallback {

    private DataDispatcher dataManager;
    /**
     * Created only in list mode. requestDone and the item click both use it, and both are reached
     * only through findRedPacket, which is called only from list-mode paths.
     */
    private MyRedPacketAdapter adapter;
    RedPacketFragment fragment_redpacket_1;
    RedPacketFragment fragment_redpacket_2;
    RedPacketFragment fragment_redpacket_3;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.ptrl_redpack_list)
    PullToRefreshLayout ptrl_redpack_list;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Backing list for the adapter and for item clicks. A first-page reply replaces it, and each
     * later page is appended to it.
     */
    private ArrayList<RedPacketVo> redPacketVos = new ArrayList<>();
    /**
     * These two flags are set by the pull listener. requestDone clears each one after it calls the
     * matching refreshFinish or loadmoreFinish, passing 0 on success and 1 on failure.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page number sent as pindex, starting at 1. A refresh resets it to 1 and each pull-up adds 1,
     * so a refresh followed by two pull-ups requests page 3.
     */
    private int pageIndex = 1;
    /**
     * Page size sent as pcount. It is also the threshold requestDone uses to decide whether
     * another page can exist.
     */
    private int pageCount = 10;
    //页面来源
    String source = "";
    /**
     * Read from the intent. An empty or missing value selects tab mode; otherwise the value is
     * sent with every list request.
     */
    String total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_redpacket);
        ButterKnife.bind(this);
        // The loading state stays up until requestDone switches progressLayout to content, empty
        // or error.
        progressLayout.showLoading();

        initData();
        addListener();
    }

    private void initData(){
        total = getIntent().getStringExtra("total");
        if(TextUtils.isEmpty(total)){//不是来自选择红包
            ll_one.setVisibility(View.GONE);
            ll_three.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewpager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            ViewUtils.getInstance().adjustTabPadding(tabLayout,30.0f);
            fragment_redpacket_1 = RedPacketFragment.newInstance(0);
            fragment_redpacket_2 = RedPacketFragment.newInstance(1);
            fragment_redpacket_3 = RedPacketFragment.newInstance(2);

            fragments.add(fragment_redpacket_1);
            fragments.add(fragment_redpacket_2);
            fragments.add(fragment_redpacket_3);
            // Titles and fragments are matched by position, so the first title labels
            // fragment_redpacket_1, which was created with index 0.
            viewpager.setAdapter(new TravelRecordVPAdapter(getSupportFragmentManager(),
                    Arrays.asList("可使用", "已使用", "已失效"), fragments));
            tv_rule.setVisibility(View.VISIBLE);
        }else{
            ll_three.setVisibility(View.GONE);
            ll_one.setVisibility(View.VISIBLE);
            tv_rule.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new MyRedPacketAdapter(this,redPacketVos,1);
            recyclerview.setAdapter(adapter);
            ptrl_redpack_list.setOnPullListener(pullListener);
            // position indexes redPacketVos, which is the same list most recently handed to the
            // adapter.
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent=new Intent();
                    intent.putExtra("redpacket",redPacketVos.get(position).amount);
                    intent.putExtra("id",redPacketVos.get(position).pC_REDPACKETBASIC_ID);
                    // The result goes back with extras "redpacket" (the amount) and "id", and the
                    // activity then closes so the caller receives them.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
            findRedPacket();
        }
    }

    private void addListener(){
        iv_back.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the activity, and the rule text opens a web page titled with the rules
        // heading. Any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                WebNavigator.openWebPage(this,"红包规则","http://app.example/Details/PersonalSystemDetail/RedEnvelopesRules");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current paging state. requestDone recognizes the reply by the
     * "MINE_REDPACKET_SALE" cache key set here, so the key must match the case label there. A new
     * DataDispatcher is created for each call.
     */
    private void findRedPacket(){
        RedPacketParam redPacketParam = new RedPacketParam();
        redPacketParam.pindex = String.valueOf(pageIndex);
        redPacketParam.pcount = String.valueOf(pageCount);
        redPacketParam.total = String.valueOf(total);
        new DataDispatcher(this, this).request(
                new DataRepeater.Builder<>()
                        .setUrl("http://app.example/api/RedPacket/GetSaleRedPacketList")
                        .setName(TAG)
                        .setCacheKey("MINE_REDPACKET_SALE")
                        .setRequestMethod(0)
                        .setData(redPacketParam)
                        .setCacheEnabled(false)
                        .setExpireTime(7200000L)
                        .build()
        );
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Both loading indicators are cleared before any branch runs, so they disappear even when
        // a reply is not handled.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        // Results are handled when isSucceeded() is true; a failed list reply also passes, so the
        // error branches below are reached.
        if (dataRepeater.isSucceeded() || "MINE_REDPACKET_SALE".equals(dataRepeater.getCacheKey())) {
            switch (dataRepeater.getCacheKey()) {
                case "MINE_REDPACKET_SALE":
                    // Page 1 means an initial load or a refresh, and its result replaces the list.
                    // Any higher page is appended.
                    if (pageIndex == 1) {
                        if (dataRepeater.isSucceeded()) {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_redpack_list.refreshFinish(0);
                            }
                            ptrl_redpack_list.setVisibility(View.VISIBLE);
                            List<RedPacketVo> redPacketList = new JsonListParser<RedPacketVo>().parseList(dataRepeater.getJson(), RedPacketVo.class);
                            // An empty first page clears the adapter, turns off pull-up and shows
                            // the empty view with its message.
                            if (redPacketList == null || redPacketList.size() == 0) {
                                adapter.setRedPackets(null);
                                ptrl_redpack_list.setPullUpEnable(false);
                                Drawable drawableError = getResources().getDrawable(R.drawable.expression_no_data);
                                progressLayout.showEmpty(drawableError, "暂无红包","");
                            } else {
                                // With pageCount 10, a reply of 7 items turns off pull-up because
                                // no further page can follow. Exactly 10 items keeps pull-up on,
                                // and if the next page then comes back empty, the load-more branch
                                // turns it off.
                                if (redPacketList.size() < pageCount) {
                                    //已经全部加载完毕
                                    ptrl_redpack_list.setPullUpEnable(false);
                                } else {
                                    //还有数据
                                    ptrl_redpack_list.setPullUpEnable(true);
                                }
                                redPacketVos = (ArrayList) redPacketList;
                                adapter.setRedPackets(redPacketVos);
                            }
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_redpack_list.refreshFinish(1);
                            }
                            // A failed first page replaces the content with the error view. Its
                            // retry re-sends the request with the same pageIndex.
                            showErrorView(dataRepeater.getStatus().getCode());
                        }
                    } else {
                        if (dataRepeater.isSucceeded()) {
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_redpack_list.loadmoreFinish(0);
                            }
                            List<RedPacketVo> orderParserList = new JsonListParser<RedPacketVo>()
                                    .parseList(dataRepeater.getJson(), RedPacketVo.class);
                            // An empty later page means the previous page was the last one, so the
                            // user is told all items are loaded and pull-up stops.
                            if (orderParserList == null || orderParserList.size() == 0) {
                                ToastUtils.showOnce(this, "已经全部加载完毕");
                                ptrl_redpack_list.setPullUpEnable(false);
                            } else {
                                // New items are appended, and the whole list is handed back to the
                                // adapter so earlier pages stay visible.
                                redPacketVos.addAll(orderParserList);
                                adapter.setRedPackets(redPacketVos);
                            }
                        } else {
                            // A failed later page also switches progressLayout to the error view,
                            // and then ends the pull-up gesture with the failure code.
                            showErrorView(dataRepeater.getStatus().getCode());
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_redpack_list.loadmoreFinish(1);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page number is advanced before the request, so findRedPacket sends the next
            // page.
            pageIndex++;
            isLoadMore = true;
            findRedPacket();

        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Starting again from page 1 routes the reply into the replace branch of requestDone.
            pageIndex = 1;
            isRefresh = true;
            findRedPacket();
        }
    };
    //网络错误／网络加载错误
    private void showErrorView(int statusCode) {
        // The retry shows a loading dialog, which requestDone dismisses, then re-sends the request
        // with pageIndex unchanged.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载进度提示
                LoadingView.showLoading(MyRedPacketActivity.this);
                findRedPacket();
            }
        };
        // Code -3 selects the network-error drawable, and every other code the load-failure
        // drawable. Text, button label and retry action are the same in both cases.
        if (statusCode == -3) {
            Drawable drawableNoNet = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawableNoNet,"","加载失败，点击重试","重新加载",onClickListener);
        } else {
            Drawable drawableError = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawableError,"","加载失败，点击重试","重新加载",onClickListener);
        }
    }
}
