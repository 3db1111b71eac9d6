/*
 * Lists scenic spots in a paged, pull-to-refresh list filtered by a search term, and opens a
 * detail screen when an item is tapped. The first term comes from the launching intent. Tapping
 * the search box opens a search screen for a result, and a returned term is posted to the handler,
 * which clears the list, resets to page 1 and requests again. Every request goes through
 * requestScenispot, which sends the current searchContent and page at 10 items per page;
 * requestDone then replaces the list for page 1 or appends to it for later pages. The page counter
 * is shared state: refresh sets it to 1, load-more raises it before requesting, and a failed later
 * page lowers it again.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.ScenicspotsAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.ScenicspotItemEntity;
import com.pelvinia.liuda.model.request.RequestScenicsEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ScenicspotActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnPullListener,
        ScenicspotsAdapter.onItemClickCallBack, RequestCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.scenicspotRcv)
    PullableRecyclerView scenicspotRcv;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    /**
     * The same list instance is passed to each new adapter and is only cleared and refilled, never
     * reassigned; item clicks index into it by position.
     */
    private List<ScenicspotItemEntity> scenicspotEntitys = new ArrayList<>();
    private ScenicspotsAdapter potAdapter;
    /**
     * Overwritten in initData by the SearchContent extra, which is null when the launching intent
     * carries none, and later by each term the search screen returns.
     */
    private String searchContent = "";
    /**
     * 1-based index of the last requested page; onLoadMore raises it before the request and
     * requestDone lowers it when a later page fails or parses to null, so the next load-more asks
     * for the same page again.
     */
    private int page = 1;
    private DataDispatcher dataManager;
    /**
     * Request code that ties the search screen's result back to the TOSEARCH case in
     * onActivityResult.
     */
    private static final int TOSEARCH = 22;

    private void addListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        refreshLayout.setOnPullListener(this);
    }

    /**
     * dataManager is created just before the first requestScenispot call, which needs it; the
     * loading state shown here is replaced in requestDone by the content or the empty view.
     */
    private void initData() {
        searchContent = getIntent().getStringExtra("SearchContent");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        scenicspotRcv.setLayoutManager(manager);
        progressLayout.showLoading();
        dataManager = new DataDispatcher(this, this);
        requestScenispot();
    }

    /**
     * Sends the current page and searchContent, 10 per page; the reply reaches requestDone because
     * this activity was given to the dispatcher as its callback.
     */
    private void requestScenispot() {
        RequestScenicsEntity params = new RequestScenicsEntity.Builder()
                .setName(searchContent).setPindex(page).setCount(10).build();
        DataRepeater dataRepeater = new DataRepeater.Builder<>().setData(params)
                .setUrl("http://api.example/api/Scenic/GetScenicList")
                .setName(getTitle().toString()).setCacheKey("GETTOURLINESCENIC")
                .setRequestMethod(1).build();
        dataManager.request(dataRepeater);
    }

    /**
     * Creates a fresh adapter each time page 1 arrives, so the adapter only exists after the first
     * successful load; load-more calls this too if it is still absent.
     */
    private void setMianView() {
        progressLayout.showContent();
        potAdapter = new ScenicspotsAdapter(this, scenicspotEntitys);
        scenicspotRcv.setAdapter(potAdapter);
        potAdapter.setOnItemClickCallBack(this);
    }

    /**
     * Used only when page 1 parses to null, so the empty picture and message replace the whole
     * list area.
     */
    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
        progressLayout.showEmpty(drawable, "没有找到您要的信息", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data, or any result code other than RESULT_OK, leaves the current term
        // and list unchanged.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case TOSEARCH:
                        String searchContent = data.getStringExtra("SearchContent");
                        // The term is posted to the handler instead of being applied here, so the
                        // reset and the new request run from the main looper's queue after this
                        // callback returns.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = searchContent;
                        handler.sendMessage(msg);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The class extra tells the search screen which list it serves; its answer comes
                // back under TOSEARCH.
                Intent intent = new Intent(this, HistorySearchActivity.class);
                intent.putExtra("class", "ScenicsPot");
                startActivityForResult(intent, TOSEARCH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenicspot);
        // Binding must come before addListener and initData, since both use the bound views.
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    /**
     * Any message is handled as a new search: the list is emptied and an existing adapter
     * refreshed so old rows vanish at once, page goes back to 1, and a loading dialog stays up
     * until requestDone dismisses it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            searchContent = (String) msg.obj;
            scenicspotEntitys.clear();
            if (potAdapter != null) {
                potAdapter.notifyDataSetChanged();
            }
            page = 1;
            LoadingView.showLoading(ScenicspotActivity.this);
            requestScenispot();
        }
    };

    @Override
    public void onItemClickListener(int position) {
        // Passes the item's id under the id extra, which ScenicspotDetailsActivity reads back to
        // load its details.
        ScenicspotItemEntity item = scenicspotEntitys.get(position);
        Intent intent = new Intent(this, ScenicspotDetailsActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Raised before requesting so requestDone sees page above 1 and appends; for example, from
        // page 2 this asks for page 3.
        page++;
        requestScenispot();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 1 makes requestDone clear and replace the list instead of appending to it.
        page = 1;
        requestScenispot();
    }

    /**
     * Only results flagged isSucceeded are parsed as data; any other result just ends the pull
     * gesture with state 1.
     */
    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Dismissed on every result, whether or not the handler showed the dialog for this
        // request.
        LoadingView.dismissLoading();
        if (dataRepeater.isSucceeded()) {
            Type type = new TypeToken<List<ScenicspotItemEntity>>() {
            }.getType();
            List<ScenicspotItemEntity> items = GsonUtils.fromJson(dataRepeater.getJson(), type);
            if (page == 1) {
                refreshLayout.refreshFinish(0);
                // Clearing before adding makes a refresh replace the old rows instead of
                // duplicating them.
                scenicspotEntitys.clear();
                // A null parse result on page 1 shows the empty view; on later pages it only
                // toasts that everything has been loaded, and the page counter is rolled back.
                if (items != null) {
                    scenicspotEntitys.addAll(items);
                    setMianView();
                } else {
                    showEmptyView();
                }
            } else {
                refreshLayout.loadmoreFinish(0);
                if (items != null) {
                    scenicspotEntitys.addAll(items);
                    // potAdapter is created on page 1 by setMianView; without a successful page 1
                    // it is created here.
                    if (potAdapter == null) {
                        setMianView();
                    } else {
                        potAdapter.notifyDataSetChanged();
                    }
                } else {
                    page--;
                    ToastUtils.showOnce(getBaseContext(), "已经全部加载完毕");
                }
            }
        } else {
            // A failed page 1 keeps the current rows; a failed later page is rolled back, so if
            // page 3 fails, page returns to 2 and the next load-more asks for 3 again.
            if (page == 1)
                refreshLayout.refreshFinish(1);
            else {
                page--;
                refreshLayout.loadmoreFinish(1);
            }
        }
    }
}
