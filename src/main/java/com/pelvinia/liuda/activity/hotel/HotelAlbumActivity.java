/*
 * Shows a hotel's photo albums as tabs over a pager. onCreate reads the name and id extras, binds
 * the views and calls init, which links the tab strip to the pager and sends one request for the
 * albums of that id. The reply arrives in responseListener under the cache key HOTELALBUM; a
 * successful reply goes to analysisData, which builds one AlbumTypeListBean per album type with
 * its picture list and hands the result to HotelAlbumVPAdapter. setIndicator is a separate helper
 * that resizes the tab views through reflection.
 */
package com.pelvinia.liuda.activity.hotel;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.hotel.HotelAlbumVPAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.hotel.HotelAlbumVo;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelAlbumActivity extends BaseActivity {

    @BindView(R.id.tl_hotel_details_album)
    TabLayout tl_hotel_details_album;
    @BindView(R.id.vp_hotel_details_album)
    ViewPager vp_hotel_details_album;
    @BindView(R.id.ll_hotel_album_line)
    LinearLayout ll_hotel_album_line;

    /**
     * Both come from the intent extras in onCreate: name becomes the title and id is the request
     * body, so onCreate must set them before init runs.
     */
    private String name, id;

    Unbinder unbinder;


    /**
     * Chooses by the cache key of each reply, so the key here must match the one set in
     * requestData; a reply with any other key falls through the switch and is ignored.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater response) {
            Log.e(TAG, "------------" + response.getCacheKey());
            switch (response.getCacheKey()) {

                case "HOTELALBUM":
                    // Only a response that succeeded is parsed; any other response is shown to the
                    // user as its status message.
                    if (response.isSucceeded()) {
                        Log.e(TAG, response.getJson());
                        //解析数据
                        analysisData(response.getJson());
                    } else {
                        Log.e(TAG, response.getStatus().getCode() + "------" + response.getStatus().getMessage());
                        ToastUtils.showOnce(HotelAlbumActivity.this, response.getStatus().getMessage() + "");
                    }
                    break;
            }
        }
    };

    /**
     * 解析数据
     */
    private void analysisData(String json) {
        HotelAlbumVo vo = new HotelAlbumVo();
        List<HotelAlbumVo.AlbumTypeListBean> albumTypeListBeans = new ArrayList<HotelAlbumVo.AlbumTypeListBean>();
        // The JSON must hold an albumTypeList array of objects with id and name, plus a
        // picDataList object keyed by those same ids, each key holding an array of picture
        // strings; a type {id:"3", name:"A"} takes its pictures from picDataList["3"].
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray albumTypeList = jsonObject.getJSONArray("albumTypeList");
            for (int i = 0; i < albumTypeList.length(); i++) {
                HotelAlbumVo.AlbumTypeListBean albumTypeListBean = new HotelAlbumVo.AlbumTypeListBean();
                albumTypeListBean.setId(albumTypeList.getJSONObject(i).getString("id"));
                albumTypeListBean.setName(albumTypeList.getJSONObject(i).getString("name"));
                // A type id with no entry in picDataList throws JSONException, which ends the
                // whole loop, not just this type.
                JSONArray jsonArray = jsonObject.getJSONObject("picDataList").getJSONArray(albumTypeList.getJSONObject(i).getString("id"));

                List<String> pictures = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    pictures.add(jsonArray.getString(j));
                }
                albumTypeListBean.setPictures(pictures);
                albumTypeListBeans.add(albumTypeListBean);
            }
            // Reached only after every type parsed; a JSONException anywhere skips this line, so
            // the partly built list is never stored in vo.
            vo.setAlbumTypeList(albumTypeListBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no album types the line layout is hidden, but the adapter below is still installed
        // with the empty vo.
        if (vo.getAlbumTypeList() == null || vo.getAlbumTypeList().size() == 0) {
            ll_hotel_album_line.setVisibility(View.GONE);
        }
        Log.e(TAG, "解析数据结果------" + vo);
        vp_hotel_details_album.setAdapter(new HotelAlbumVPAdapter(vo, HotelAlbumActivity.this));
    }

    private void init() {
        // Linking before any adapter exists works because autoRefresh is true: the tabs are
        // rebuilt when analysisData later sets the adapter.
        tl_hotel_details_album.setupWithViewPager(vp_hotel_details_album, true);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // A new dispatcher per call; its reply reaches responseListener, whose switch matches the
        // cache key set here. The body carries only the id from the intent, and caching is turned
        // off for this request.
        DataDispatcher dataDispatcher = new DataDispatcher(this, responseListener);
        dataDispatcher.request(new DataRepeater.Builder<>()
                .setUrl("http://api.example/api/Hotel/GetHotelAlbumList")
                .setName(TAG)
                .setCacheKey("HOTELALBUM")
                .setRequestMethod(0)
                .setData(new OnlyIdUp(id))
                .setCacheEnabled(Boolean.valueOf(false))
                .setExpireTime(7200000L)
                .build()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_hotel_album);
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        setTitle(name, "", "", R.drawable.icon_back, 0);
        // Binding must come after the content view is set and before init, since init and the
        // reply handler use the bound views.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reaches the tab strip through the private field mTabStrip, looked up only on the runtime
     * class of tabs, then gives every tab view an equal share of the strip (width 0, weight 1)
     * with the given side margins.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dips become pixels with the system display metrics and the cast truncates: at density
        // 2.0, leftDip 10 gives 20 pixels; at density 1.5, leftDip 5 gives 7.5, stored as 7.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set the gap between neighbouring tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
