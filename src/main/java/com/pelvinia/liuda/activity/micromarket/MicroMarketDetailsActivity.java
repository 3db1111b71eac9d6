/*
 * Shows one market listing, fetched by the "id" intent extra, and lets the viewer call the seller,
 * share, comment, browse the photos, and edit or delete the listing. onCreate binds the views and
 * calls init, which wires the listeners and sends the details request. Every network reply goes to
 * responseListener, which switches on the cache key that each request set. A successful details
 * reply stores detailsVo and calls setMainView, which fills the views, builds a three-column photo
 * grid and attaches the comment fragment. The avatar, phone and edit actions read detailsVo
 * directly, so they need that reply to have arrived first.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.album.AlbumMediaDetailsActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.adapter.micromarket.MarketDetailsImgAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.MenuDialog;
import com.pelvinia.liuda.dialog.OneKeyCallDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.fragment.travelrecord.JianghuCommentFragment;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.model.album.AlbumListItem;
import com.pelvinia.liuda.model.micromarket.MarketDetailsVo;
import com.pelvinia.liuda.model.micromarket.MarketListRefreshModel;
import com.pelvinia.liuda.model.micromarket.MicroMarketDetailsParam;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.travelrecord.JhCommentReplyParam;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the photo adapter's click callback, so tapping a grid photo opens the full-screen
 * album viewer through onItemClick. All other clicks go through onClick.
 */
public class MicroMarketDetailsActivity extends BaseActivity implements MarketDetailsImgAdapter.OnItemClickListener{

    @BindView(R.id.iv_market_details_head)
    ImageView iv_market_details_head;
    @BindView(R.id.tv_market_details_nickname)
    TextView tv_market_details_nickname;
    @BindView(R.id.tv_market_details_date_location)
    TextView tv_market_details_date_location;
    @BindView(R.id.iv_market_details_phone)
    ImageView iv_market_details_phone;
    @BindView(R.id.tv_market_details_title)
    TextView tv_market_details_title;
    @BindView(R.id.tv_market_details_price)
    TextView tv_market_details_price;
    @BindView(R.id.tv_market_details_content)
    TextView tv_market_details_content;
    @BindView(R.id.tv_market_details_type)
    TextView tv_market_details_type;
    @BindView(R.id.rv_market_details_imgs)
    RecyclerView rv_market_details_imgs;
    @BindView(R.id.pl_market_details)
    ProgressLayout pl_market_details;
    @BindView(R.id.rl_travel_details_share)
    RelativeLayout rl_travel_details_share;
    @BindView(R.id.rl_travel_details_comment)
    RelativeLayout rl_travel_details_comment;

    @BindView(R.id.ll_travel_details_bottom_edit)
    LinearLayout ll_travel_details_bottom_edit;
    @BindView(R.id.ll_travel_details_bottom_normal)
    LinearLayout ll_travel_details_bottom_normal;
    @BindView(R.id.edt_travel_details_reply_content)
    EditText edt_travel_details_reply_content;
    @BindView(R.id.tv_travel_details_to_reply)
    TextView tv_travel_details_to_reply;

    @BindView(R.id.iv_market_details_head_bac)
    ImageView iv_market_details_head_bac;
    @BindView(R.id.ll_market_details_call)
    LinearLayout ll_market_details_call;
    @BindView(R.id.nsv_market_details)
    NestedScrollView nsv_market_details;

    Unbinder unbinder;
    /**
     * Listing id read from the intent in init. It is sent with the details and delete requests,
     * and it fills three of the fields in the comment request.
     */
    private String id;
    /**
     * Parsed details reply. It stays null until the first successful MARKET_DETAILS reply, and
     * Gson can also leave it null when the body is null or empty.
     */
    private MarketDetailsVo detailsVo;

    /**
     * True until the comment fragment's first OnCommentOk callback. That first callback is
     * consumed without scrolling, so the initial comment load doesn't move the page.
     */
    private boolean isFirst = true;
    private JianghuCommentFragment jianghuCommentFragment;

    /**
     * Created with the activity on the main thread and used only to defer the scroll-to-bottom to
     * a later message.
     */
    private Handler handler = new Handler();

    /**
     * Set just before a refresh that follows the user's own comment, and cleared once the page has
     * scrolled, so other refreshes leave the scroll position alone.
     */
    private boolean isScrollDown = false;

    /**
     * Overwritten in onCreate from the "banner" extra, so it becomes null when that extra is
     * absent.
     */
    private String banner = "0";

    /**
     * One callback is shared by all three requests, and the cache key set in each builder selects
     * the branch. A new request needs both a unique key and a matching case here.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            switch (repeater.getCacheKey()) {
                case "MARKET_DETAILS":
                    // isSucceeded() is the success flag for every case here. The else branches
                    // read getStatus() for the error code and message.
                    if (repeater.isSucceeded()) {
                        // Gson returns null for a null or empty body, and the next check turns
                        // that into the error page.
                        detailsVo = new Gson().fromJson(repeater.getJson(), MarketDetailsVo.class);
                        if (null == detailsVo) {
                            onError("数据错误");
                        } else {
                            pl_market_details.showContent();
                            setMainView();
                        }

                    } else {
                        // 错误请求回調
                        Log.e(TAG, "requestDone: 状态码-----------" + repeater.getStatus().getCode() + "--------");
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());

                        ToastUtils.showOnce(MicroMarketDetailsActivity.this, "" + repeater.getStatus().getMessage());

                        // Read from the intent at reply time. When the extra is "1", a failed load
                        // finishes the activity, and onError below still runs.
                        String ba = getIntent().getStringExtra("banner");
                        if (null != ba && ba.equals("1")) {
                            Log.e(TAG, "requestDone: 从广告进来 并且数据错误");
                            finish();
                        }
                        onError(repeater.getStatus().getMessage());
                    }
                    break;
                case "TRAVEL_TO_COMMENT":

                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        ToastUtils.showOnce(MicroMarketDetailsActivity.this, "评论成功");
                        // Clearing the text also makes the TextWatcher grey out the send button
                        // and detach its listener. The bottom bar then returns to its normal
                        // state.
                        edt_travel_details_reply_content.setText("");
                        edt_travel_details_reply_content.clearFocus();
                        KeyboardUtils.hideKeyboard(edt_travel_details_reply_content);
                        ll_travel_details_bottom_normal.setVisibility(View.VISIBLE);
                        ll_travel_details_bottom_edit.setVisibility(View.GONE);
                        if (null != jianghuCommentFragment) {
                            // Raised before refreshComment, so the fragment's resulting
                            // onCommentOk scrolls the page down to the new comment.
                            isScrollDown = true;
                            jianghuCommentFragment.refreshComment();
                        }
                    } else {
                        // 错误请求回調
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(MicroMarketDetailsActivity.this, "" + repeater.getStatus().getMessage());
                        // A 401 status opens the login screen. The application context is not an
                        // activity, so FLAG_ACTIVITY_NEW_TASK is required to start it from there.
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }

                    }
                    break;
                case "DELETE_MARKET":

                    if (repeater.isSucceeded()) {
                        // Dismissed in both branches to pair with LoadingView.showLoading in
                        // todelete; otherwise the overlay would stay up after a failure.
                        LoadingView.dismissLoading();
                        Log.e(TAG, repeater.getJson());
                        ToastUtils.showOnce(MicroMarketDetailsActivity.this, "删除成功");
                        // Notifies EventBus subscribers that the listing list should reload before
                        // this screen closes.
                        EventBus.getDefault().post(new MarketListRefreshModel());
                        finish();
                    } else {
                        LoadingView.dismissLoading();
                        // 错误请求回調
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(MicroMarketDetailsActivity.this, "" + repeater.getStatus().getMessage());

                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Must run after ButterKnife.bind because it touches the bound views. It shows the loading
     * state, registers this activity for the phone, share, comment and avatar clicks, and then
     * starts the details request.
     */
    private void init() {
        pl_market_details.showLoading();
        iv_market_details_phone.setOnClickListener(this);
        rl_travel_details_share.setOnClickListener(this);
        rl_travel_details_comment.setOnClickListener(this);

        iv_market_details_head_bac.setOnClickListener(this);

        edt_travel_details_reply_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button gets a click listener only while there is text, so an empty box
                // can't be sent by tapping. toReplyComment still checks for empty text.
                if (s.length() == 0) {
                    tv_travel_details_to_reply.setTextColor(getResources().getColor(R.color.colorc));
                    tv_travel_details_to_reply.setOnClickListener(null);
                } else {
                    tv_travel_details_to_reply.setTextColor(getResources().getColor(R.color.color6));
                    tv_travel_details_to_reply.setOnClickListener(MicroMarketDetailsActivity.this);
                }
            }
        });

        id = getIntent().getStringExtra("id");

        requestData();
    }

    private void requestData() {
        // The retry button in onError calls this method again, so each retry sends the same
        // request for the current id.
        MicroMarketDetailsParam param = new MicroMarketDetailsParam(id, "500", "500");
        DataDispatcher dispathcer = new DataDispatcher(this, this.responseListener);
        // The expiry is 120 * 60 * 1000 = 7,200,000 ms (two hours), although caching is turned off
        // for this request.
        dispathcer.request(new DataRepeater.Builder<>()
                .setUrl("https://app-server.example/api/MicroMarket/GetMicroMarketDetails")
                .setName(TAG)
                .setCacheKey("MARKET_DETAILS")
                .setData(param)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(120 * 60 * 1000L)
                .build());
    }

    /**
     * Runs only after detailsVo is non-null. When isIsDelete is true, the top-right menu is shown
     * and the call controls are hidden; when it is false, the menu is hidden.
     */
    private void setMainView() {

        if (!detailsVo.isIsDelete()) {
            rl_right.setVisibility(View.GONE);
        } else {
            rl_right.setVisibility(View.VISIBLE);
        }

        // Concatenating with "" turns a null field into the text "null" instead of passing null to
        // setText.
        tv_market_details_nickname.setText("" + detailsVo.getNickName());
        tv_market_details_date_location.setText("" + detailsVo.getPublishTime() + "   发布于" + detailsVo.getPlace());
        tv_market_details_content.setText(detailsVo.getContent());
        tv_market_details_price.setText(StringUtils2.stripTrailingZeros("" + detailsVo.getPrice()));
        tv_market_details_title.setText("" + detailsVo.getTitle());

        ImageLoader2.loadImage(MicroMarketDetailsActivity.this, detailsVo.getHead(), iv_market_details_head);
        tv_market_details_type.setText("" + detailsVo.getKindName());

        // getViewSize gives the pixel side of one cell, and it divides by the same 3 used as the
        // grid's column count here.
        MarketDetailsImgAdapter adapter = new MarketDetailsImgAdapter(this, detailsVo.getImages(), R.layout.market_details_img_item, getViewSize());
        adapter.setItemClickListener(this);
        rv_market_details_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        rv_market_details_imgs.setAdapter(adapter);

        if (detailsVo.isIsDelete()) {
            ll_market_details_call.setVisibility(View.GONE);
            iv_market_details_phone.setVisibility(View.GONE);
        }

        // A new fragment is built on every successful load. replace() swaps out any earlier one,
        // so a retry after an error does not stack fragments.
        jianghuCommentFragment = JianghuCommentFragment.newInstance("3", detailsVo.getId());

        jianghuCommentFragment.setOnCommentOkListener(new JianghuCommentFragment.OnCommentOkListener() {
            @Override
            public void onCommentOk() {
                if (isFirst) {
                    isFirst = false;
                } else {
                    if (isScrollDown) {
                        // Posting defers fullScroll to a later main-thread message, after the
                        // fragment's update has been handled.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                nsv_market_details.fullScroll(NestedScrollView.FOCUS_DOWN);
                                isScrollDown = false;
                            }
                        });
                    }
                }
            }
        });


        // commitAllowingStateLoss lets the commit go ahead even if the reply arrives after the
        // activity's state was saved. The cost is that this transaction can be lost when that
        // state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_travel_details_comment, jianghuCommentFragment).commitAllowingStateLoss();
    }

    /**
     * Copies the editable fields into a MarketItemEntity and passes it as JSON in the "data"
     * extra, together with the listing id. The photos travel as their original URLs, and files
     * stays unset when getImages is null.
     */
    private void toEdit() {
        MarketItemEntity entity = new MarketItemEntity();
        entity.setTitle(detailsVo.getTitle());
        entity.setContent(detailsVo.getContent());
        entity.setPlace(detailsVo.getPlace());
        entity.setPrice(detailsVo.getPrice());
        entity.setKindName(detailsVo.getKindName());
        entity.setKindCode(detailsVo.getKindCode());
        entity.setContactUs(detailsVo.getContactUs());
        if (detailsVo.getImages() != null) {
            List<String> files = new ArrayList<>();
            for (MarketDetailsVo.ImagesBean images : detailsVo.getImages()) {
                files.add(images.getOriginalUrl());
            }
            entity.setFiles(files);
        }
        Intent intent=new Intent(this,MicroMarketAddActivity.class);

        intent.putExtra("data",new Gson().toJson(entity));
        intent.putExtra("id",detailsVo.getId());

        startActivity(intent);

    }

    /**
     * Sends the typed text as a comment. The TRAVEL_TO_COMMENT branch then resets the input and
     * refreshes the comment fragment.
     */
    private void toReplyComment() {
        String content = edt_travel_details_reply_content.getText().toString();
        if (null == content || "".equals(content)) {
            ToastUtils.showOnce(this, "请输入评论内容");
        } else {
            DataDispatcher dispathcer = new DataDispatcher(MicroMarketDetailsActivity.this, responseListener);
            dispathcer.request(new DataRepeater.Builder<>()
                    .setUrl("https://app-server.example/api/MicroMarket/CommentsMicroMarket")
                    .setName(TAG)
                    .setCacheKey("TRAVEL_TO_COMMENT")
                    .setRequestMethod(1)
                    .setCacheEnabled(false)
                    .setData(new JhCommentReplyParam(id, id, id, "", "", content))
                    .setExpireTime(120 * 60 * 1000L)
                    .build());

        }
    }

    /**
     * Shows a blocking loading overlay that the DELETE_MARKET branch dismisses on either outcome.
     */
    private void todelete() {
        LoadingView.showLoading(this);
        OnlyIdUp id1 = new OnlyIdUp(id);
        DataDispatcher dispathcer = new DataDispatcher(MicroMarketDetailsActivity.this, responseListener);
        dispathcer.request(new DataRepeater.Builder<>()
                .setUrl("https://app-server.example/api/MicroMarket/DeleteMicroMarket")
                .setName(TAG)
                .setCacheKey("DELETE_MARKET")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(id1)
                .setExpireTime(120 * 60 * 1000L)
                .build());
    }

    /**
     * 用来获取图片的尺寸大小
     *
     * @return px。
     */
    public int getViewSize() {
        // Splits the screen width, less 42 dp of padding, into three cells. If dp2px gives 126 px,
        // a 1080 px screen yields (1080 - 126) / 3 = 318 px, and integer division drops any
        // remainder.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int paddingSize = DisplayUtils.dp2px(42.0F);
        int size = (dm.widthPixels - paddingSize) / 3;
        return size;
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_market_details_head_bac:
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("id", detailsVo.getUserId());
                mContext.startActivity(intent);
                break;
            case R.id.iv_market_details_phone:
                // Without the CALL_PHONE permission, a tap only requests it with request code 1.
                // The call dialog opens on a later tap, once the permission has been granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Log.e(TAG, "详情打电话" + detailsVo.getContactUs());
                    OneKeyCallDialog.newInstance(this, detailsVo.getContactUs()).setOutCancel(false).show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_travel_details_to_reply:
                toReplyComment();
                break;
            case R.id.rl_travel_details_share:
                // Share is the only action that checks detailsVo for null, because the share id
                // and type both come from it.
                if (detailsVo != null) {
                    ShareParam param = new ShareParam();
                    param.id = detailsVo.getId();
                    param.type = detailsVo.getShareType();
                    ShareDialog dialog = new ShareDialog(MicroMarketDetailsActivity.this, param);
                    dialog.show();
                }
                break;
            // Switches the bottom bar to edit mode and opens the keyboard. A successful comment
            // switches it back.
            case R.id.rl_travel_details_comment:
                ll_travel_details_bottom_normal.setVisibility(View.GONE);
                ll_travel_details_bottom_edit.setVisibility(View.VISIBLE);
                edt_travel_details_reply_content.requestFocus();
                KeyboardUtils.showKeyboard(edt_travel_details_reply_content);
                break;
            // This menu is reachable only when setMainView made rl_right visible, that is, when
            // isIsDelete is true.
            case R.id.rl_right: {
                MenuDialog dialog = new MenuDialog(this);
                dialog.setOnItemClickListener(new MenuDialog.MenuClickListener() {
                    @Override
                    public void onDelClick() {
                        todelete();
                    }

                    @Override
                    public void onEditClick() {
                        toEdit();
                    }
                });
                dialog.shows();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentViewWithDefaultTitle(R.layout.activity_micro_market_details);
        setTitle("商品详情", "", "", R.drawable.icon_back, R.drawable.icon_share_black);
        unbinder = ButterKnife.bind(this);
        banner = getIntent().getStringExtra("banner");
        init();
    }

    /**
     * Replaces the content with an error page whose title is the given message. Its reload button
     * calls requestData again, which is the only retry path.
     */
    public void onError(String title) {
        pl_market_details.showError(getResources().getDrawable(R.drawable.expression_load_failure),
                title, "",
                "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                    }
                });
    }

    @Override
    public void onItemClick(List<MarketDetailsVo.ImagesBean> pics, int pos) {
        Intent intent = new Intent(this, AlbumMediaDetailsActivity.class);

        AlbumDetailPageParam pagerParam = new AlbumDetailPageParam();
        pagerParam.setPos(pos);
        List<AlbumListItem> list = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            list.add(new AlbumListItem(1, pics.get(i).getOriginalUrl(), pics.get(i).getOriginalUrl()));
        }
        pagerParam.setList(list);
        intent.putExtra("albumPage", new Gson().toJson(pagerParam));
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground, so it doesn't stay open
        // over the next screen.
        KeyboardUtils.hideKeyboard(edt_travel_details_reply_content);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
