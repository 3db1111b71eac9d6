/*
 * Shows one album's items in a four-column grid with pull-down refresh and pull-up paging. The
 * "albumPage" extra supplies the album id, type and request URL. findAlbum sends these with the
 * current pageIndex and pageCount, and responseListener either rebuilds the grid for page 1 or
 * appends rows for later pages. The pull listener and the callback share pageIndex, isRefresh and
 * isLoadMore, which end the matching pull animation and undo the page step after a failed load.
 * Tapping an image opens AlbumMediaDetailsActivity; tapping anything else hands the video path to
 * an external player.
 */
package com.pelvinia.liuda.activity.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.album.AlbumListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.model.album.AlbumListItem;
import com.pelvinia.liuda.model.album.AlbumListParam;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块名称：相册列表
 */

public class AlbumListActivity extends BaseActivity {


    //记录页码索引
    private int pageIndex = 1;
    /**
     * Number of items asked for per page; it is sent as text alongside pageIndex.
     */
    private int pageCount = 40;
    /**
     * The pull listener sets this and isLoadMore just before a request, and the callback clears
     * them, so only the pull that started a request gets its finish call.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private AlbumTypePageParam albumTypePageParam;
    /**
     * Replaced by each page-1 parse and handed to a freshly built adapter in initView.
     */
    private ArrayList<AlbumListItem> albumVos = new ArrayList<>();
    private AlbumListAdapter listAdapter;

    @BindView(R.id.rv_album_list)
    PullableRecyclerView rv_album_list;
    @BindView(R.id.ptrl_album_list)
    PullToRefreshLayout ptrl_album_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置整体页面
        setContentViewWithDefaultTitle(R.layout.activity_album_list);
        //设置Title部分
        setTitle("相册列表", "", "", R.drawable.icon_back, 0);
        //绑定控件
        ButterKnife.bind(this);

        albumTypePageParam = (AlbumTypePageParam) getIntent().getSerializableExtra("albumPage");
        // Without the extra, no request is made and no pull listener is attached, so the list
        // stays empty and cannot be pulled to load.
        if (albumTypePageParam != null) {
            findAlbum();
            ptrl_album_list.setOnPullListener(pullListener);
        }
    }

    private void findAlbum() {

        Log.e(TAG, albumTypePageParam.toString());
        Log.e(TAG, new AlbumListParam(albumTypePageParam.getId(), pageIndex + "", pageCount + "", albumTypePageParam.getType() + "").toString());

        DataDispatcher dataDispatcher = new DataDispatcher(AlbumListActivity.this, responseListener);

        // The cache key "AlbumList" is what requestDone switches on to recognise this reply.
        // 7200000 ms is two hours, and caching is turned off for this request.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl(albumTypePageParam.getUrlAlbum())
                .setName(TAG)
                .setCacheKey("AlbumList")
                .setData(new AlbumListParam(albumTypePageParam.getId(), pageIndex + "", pageCount + "", albumTypePageParam.getType() + ""))
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();

        dataDispatcher.request(repeater);
    }

    //响应数据处理
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(final DataRepeater repeater) {
            // Replies with any other cache key pass through the switch with no effect.
            switch (repeater.getCacheKey()) {
                case "AlbumList":
                    // Results are handled only when isSucceeded() is true; any other response is
                    // shown to the user as an error message.
                    if (repeater.isSucceeded()) {
                        //第一页
                        if (pageIndex == 1) {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_album_list.refreshFinish(0);
                            }
                            //解析json
                            JsonListParser<AlbumListItem> parser = new JsonListParser<>();
                            albumVos = (ArrayList<AlbumListItem>) parser.parseList(repeater.getJson(), AlbumListItem.class);
                            // A null or empty first page turns pull-up off because there is
                            // nothing to page past. initView still runs with that list.
                            if (albumVos == null || albumVos.size() == 0) {
                                //无数据
                                ptrl_album_list.setPullUpEnable(false);
                            } else {
                                ptrl_album_list.setPullUpEnable(true);
                            }
                            initView(albumVos);
                            ptrl_album_list.setVisibility(View.VISIBLE);
                        } else {//大于一页
                            // Only pages after the first reach this branch, and in the shown code
                            // that happens only through onLoadMore.
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_album_list.loadmoreFinish(0);
                            }

                            //解析json
                            JsonListParser<AlbumListItem> parser = new JsonListParser<>();
                            List<AlbumListItem> cacheAlbumVos = parser.parseList(repeater.getJson(), AlbumListItem.class);
                            // An empty later page is taken as the end of the album. pageIndex
                            // stays raised and pull-up stays enabled.
                            if (cacheAlbumVos == null || cacheAlbumVos.size() == 0) {
                                ToastUtils.showOnce(AlbumListActivity.this, "已经全部加载完毕");
                            } else {
                                // With 40 rows showing and 15 arriving, start is 40 and rows 40 to
                                // 54 are reported as inserted.
                                int start = listAdapter.items.size();
                                listAdapter.items.addAll(cacheAlbumVos);
                                // New rows are announced by range, starting at the previous end of
                                // the list and spanning the rows just appended.
                                listAdapter.notifyItemRangeInserted(start, cacheAlbumVos.size());
                            }
                        }
                    } else {
                        // On failure each pending pull is finished with code 1 instead of the 0
                        // used on success. A failed first load with no pull pending only shows the
                        // message.
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_album_list.refreshFinish(1);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_album_list.loadmoreFinish(1);
                            pageIndex--;
                        }
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                        ToastUtils.showOnce(AlbumListActivity.this, "" + repeater.getStatus().getMessage());
                    }
                    break;
            }
        }
    };

    //上滑加载，下拉刷新事件
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The index is raised before the request and rolled back if the load fails.
            pageIndex++;
            isLoadMore = true;
            findAlbum();
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A refresh always restarts at page 1, so its reply takes the rebuild branch and a new
            // adapter replaces the old one.
            pageIndex = 1;
            isRefresh = true;
            findAlbum();
        }
    };

    //集成初始化代码
    private void initView(List<AlbumListItem> beans) {
        // Cells are sized by getViewSize and laid out four per row. A new adapter and click
        // listener are built on every page-1 reply.
        listAdapter = new AlbumListAdapter(this, beans, R.layout.layout_album_list_item, getViewSize());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        listAdapter.setOnItemClickListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<AlbumListItem> profileVos, int pos) {
                // Type 1 marks an image. The whole list and the tapped position go to the details
                // screen as JSON under "albumPage", the key that screen parses.
                if (profileVos.get(pos).getType() == 1) {
                    //点击的是img
                    Intent intent = new Intent(AlbumListActivity.this, AlbumMediaDetailsActivity.class);

                    AlbumDetailPageParam albumDetailPageParam = new AlbumDetailPageParam();
                    albumDetailPageParam.setPos(pos);
                    albumDetailPageParam.setList(profileVos);

                    intent.putExtra("albumPage", new Gson().toJson(albumDetailPageParam));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String videoPath = profileVos.get(pos).getVideoPath();
                    String type="";
                    // The MIME type comes from the file extension, compared in lower case, so
                    // ".MP4" gives video/mp4. Any other ending leaves the type as a bare "video/".
                    if (videoPath.toLowerCase().endsWith(".mp4")){
                        type="mp4";
                    }else if(videoPath.toLowerCase().endsWith(".3gp")){
                        type="3gp";
                    }else if(videoPath.toLowerCase().endsWith(".mov")){
                        type="mov";
                    }else if(videoPath.toLowerCase().endsWith(".wmv")){
                        type="wmv";
                    }
                    Uri uri=Uri.parse(videoPath);
                    intent.setDataAndType(uri,"video/"+type);
                    startActivity(intent);
                }
            }
        });
        rv_album_list.setAdapter(listAdapter);
        rv_album_list.setLayoutManager(gridLayoutManager);
    }

    /**
     * 计算View高宽
     */
    public int getViewSize() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Removes five 10 dp gaps from the screen width and splits the rest four ways. On a
        // 1080-pixel-wide screen where 10 dp is 30 px, this gives (1080 - 150) / 4 = 232 px per
        // cell.
        return (outMetrics.widthPixels - DisplayUtils.dp2px(10.0f) * 5) / 4;
    }
}
