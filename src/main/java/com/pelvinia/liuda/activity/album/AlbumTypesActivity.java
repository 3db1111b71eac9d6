/*
 * Shows an album page's two categories, images and videos, and opens the matching list screen when
 * one is tapped. onCreate reads an AlbumTypePageParam from the "albumPage" extra, requestData
 * sends its id to the URL it carries, and responseListener parses the reply into AlbumType entries
 * that initView draws into the two panels. A panel becomes clickable only once initView has seen a
 * matching entry; onClick then stamps type 1 or 2 onto the same param object and forwards it to
 * AlbumListActivity.
 */
package com.pelvinia.liuda.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.album.AlbumType;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;

import java.util.List;

public class AlbumTypesActivity extends BaseActivity {

    /**
     * Read once from the "albumPage" extra. onClick later changes its type in place and forwards
     * this same object, so it also keeps the last chosen type.
     */
    private AlbumTypePageParam albumTypePageParam;
    private Unbinder unbinder;
    @BindView(R.id.rl_album_type_img)
    RelativeLayout rl_album_type_img;
    @BindView(R.id.rl_album_type_video)
    RelativeLayout rl_album_type_video;
    @BindView(R.id.tv_album_video_count)
    TextView tv_album_video_count;
    @BindView(R.id.tv_album_img_count)
    TextView tv_album_img_count;
    @BindView(R.id.iv_video_bac)
    ImageView iv_video_bac;
    @BindView(R.id.iv_img_bac)
    ImageView iv_img_bac;

    private List<AlbumType> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_album_type);
        setTitle("相册","","",R.drawable.icon_back,0);
        unbinder = ButterKnife.bind(this);
        albumTypePageParam = (AlbumTypePageParam) getIntent().getSerializableExtra("albumPage");
        // Without the extra, no request is sent and initView never runs, so neither panel gets a
        // click listener.
        if (albumTypePageParam==null){
            ToastUtils.showOnce(this,"参数传递有误");
            return;
        }
        requestData();
    }

    /**
     * Entries with albumsType 2 fill the video panel and entries with 1 fill the image panel. Any
     * other value is skipped, and a later entry of the same kind overwrites an earlier one. For
     * example, an entry with albumsType 2 and count 7 sets the video count text to "7" and
     * attaches this activity's onClick to the video panel.
     */
    private void initView(List<AlbumType> list){
        for (AlbumType albumType:list){
            if (albumType.getAlbumsType()==2){
                rl_album_type_video.setClickable(true);
                // A null or empty first-photo URL is passed as "", otherwise the URL is trimmed
                // before loading with a corner radius argument of 5.
                ImageLoader2.loadRoundedCornerImage(mContext,TextUtils.isEmpty(albumType.getFistPhono())?"":albumType.getFistPhono().trim(),iv_video_bac,5);
                tv_album_video_count.setText(""+albumType.getCount());
                setOnClickListeners(this,rl_album_type_video);
            }

            if (albumType.getAlbumsType()==1){
                rl_album_type_img.setClickable(true);
                ImageLoader2.loadRoundedCornerImage(mContext,TextUtils.isEmpty(albumType.getFistPhono())?"":albumType.getFistPhono().trim(),iv_img_bac,5);
                tv_album_img_count.setText(""+albumType.getCount());
                setOnClickListeners(this,rl_album_type_img);
            }
        }
    }

    private void requestData() {
        // The id is sent as a string, and the "AlbumType" cache key is what the callback matches
        // to recognise this reply. The expiry works out to 60 * 1000 * 120 = 7,200,000 ms, two
        // hours, though caching is disabled.
        DataRepeater repeater = new DataRepeater.Builder<RequestIdParamEntity>()
                .setUrl(albumTypePageParam.getUrlType())
                .setName(TAG)
                .setCacheKey("AlbumType")
                .setRequestMethod(0)
                .setData(new RequestIdParamEntity("" + albumTypePageParam.getId()))
                .setCacheEnabled(false)
                .setExpireTime(60 * 1000 * 120)
                .build();
        new DataDispatcher(this, responseListener).request(repeater);
    }

    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater response) {
            // Replies are routed by cache key; any key other than "AlbumType" falls through and is
            // ignored.
            switch (response.getCacheKey()) {
                case "AlbumType":
                    // isSucceeded() is treated as the success flag here; any other result shows
                    // the server message as a toast.
                    if (response.isSucceeded()) {
                        JsonListParser parser = new JsonListParser();

                        list = parser.parseList(response.getJson(), AlbumType.class);
                        initView(list);
                    } else {
                        Log.e(TAG, response.getStatus().getCode() + "------" + response.getStatus().getMessage());
                        ToastUtils.showOnce(AlbumTypesActivity.this, ""+ response.getStatus().getMessage());
                    }
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_album_type_img:
                // Type 1 marks the image list and 2 the video list, matching the albumsType values
                // initView used to fill each panel.
                albumTypePageParam.setType(1);
                Intent intent = new Intent(this,AlbumListActivity.class);
                intent.putExtra("albumPage",albumTypePageParam);
                startActivity(intent);
                break;
            case R.id.rl_album_type_video:
                albumTypePageParam.setType(2);
                Intent intent1 = new Intent(this,AlbumListActivity.class);
                intent1.putExtra("albumPage",albumTypePageParam);
                startActivity(intent1);
                break;
        }
    }
}
