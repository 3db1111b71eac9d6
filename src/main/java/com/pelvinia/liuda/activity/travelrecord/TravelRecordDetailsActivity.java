/*
 * Shows one travel record and lets the user like it, comment on it, share it or delete it. init
 * reads the record id from the launching intent and httpRequest fetches the details. The shared
 * responseListener parses the reply into detailsVo, and setMainView then fills the header, text
 * and comment fragment before calling initListener to wire the image pager and the scroll effects.
 * Every request goes through DataDispatcher with that same callback, and replies are told apart by
 * the cache key each request sets. The listeners registered in initListener read detailsVo, so
 * they are attached only after a details reply has been parsed.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelDetailsAutoVPAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.MenuDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.fragment.travelrecord.JianghuCommentFragment;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.travelrecord.JhCommentReplyParam;
import com.pelvinia.liuda.model.travelrecord.TravelDetailsModel;
import com.pelvinia.liuda.model.travelrecord.TravelDetailsParam;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;

/**
 * Screen for a single travel record. The views below are injected by ButterKnife in onCreate, so
 * none of them can be used before bind runs.
 */
public class TravelRecordDetailsActivity extends BaseActivity {
    @BindView(R.id.rl_travel_details_share)
    RelativeLayout rl_travel_details_share;
    @BindView(R.id.rl_travel_details_comment)
    RelativeLayout rl_travel_details_comment;
    @BindView(R.id.cb_travel_details_like)
    CheckBox cb_travel_details_like;
    @BindView(R.id.rl_travel_details_like)
    RelativeLayout rl_travel_details_like;
    @BindView(R.id.vp_travel_details_imgs)
    ViewPager vp_travel_details_imgs;
    @BindView(R.id.tv_travel_details_img_pos)
    TextView tv_travel_details_img_pos;
    @BindView(R.id.tv_travel_details_img_count)
    TextView tv_travel_details_img_count;
    @BindView(R.id.iv_travel_list_item_head)
    ImageView iv_travel_list_item_head;
    @BindView(R.id.tv_travel_details_nickname)
    TextView tv_travel_details_nickname;
    @BindView(R.id.tv_travel_details_read_count)
    TextView tv_travel_details_read_count;
    @BindView(R.id.tv_travel_details_pub_time)
    TextView tv_travel_details_pub_time;
    @BindView(R.id.tv_travel_details_content)
    TextView tv_travel_details_content;
    @BindView(R.id.pl_travel_details)
    ProgressLayout pl_travel_details;
    @BindView(R.id.fl_travel_details_comment)
    FrameLayout fl_travel_details_comment;
    @BindView(R.id.rl_travel_details_bac)
    RelativeLayout rl_travel_details_bac;
    @BindView(R.id.rl_travel_details_back)
    RelativeLayout rl_travel_details_back;
    @BindView(R.id.tv_travel_details_img_middle)
    TextView tv_travel_details_img_middle;
    @BindView(R.id.tv_travel_details_location)
    TextView tv_travel_details_location;
    @BindView(R.id.iv_travel_details_back)
    ImageView iv_travel_details_back;
    @BindView(R.id.nsv_travel_details)
    OkScrollView nsv_travel_details;
    @BindView(R.id.edt_travel_details_reply_content)
    EditText edt_travel_details_reply_content;
    @BindView(R.id.tv_travel_details_to_reply)
    TextView tv_travel_details_to_reply;
    @BindView(R.id.ll_travel_add_top)
    LinearLayout ll_travel_add_top;
    @BindView(R.id.rl_travel_details_right)
    RelativeLayout rl_travel_details_right;
    @BindView(R.id.iv_travel_details_right)
    ImageView iv_travel_details_right;
    @BindView(R.id.iv_travel_details_location)
    ImageView iv_travel_details_location;
    @BindView(R.id.ll_travel_details_bottom_normal)
    LinearLayout ll_travel_details_bottom_normal;
    @BindView(R.id.ll_travel_details_bottom_edit)
    LinearLayout ll_travel_details_bottom_edit;
    @BindView(R.id.iv_travel_details_head_bac)
    ImageView iv_travel_details_head_bac;

    /**
     * Parsed details reply; it stays null until the TRAVEL_DETAILS request succeeds, and it is
     * replaced on each successful reload.
     */
    private TravelDetailsModel detailsVo;
    /**
     * Created in setMainView; the comment-success branch of responseListener calls refreshComment
     * on it to reload the list after a new comment.
     */
    private JianghuCommentFragment jianghuCommentFragment;
    /**
     * Record id taken from the launching intent in init; it is sent with the details, like,
     * unlike, comment and delete requests.
     */
    private String id = "";
    private int imageIndex = 0;
    private int currentViewPagerHeight = 0;

    /**
     * Used to post the scroll-to-bottom after a comment refresh, so the scroll runs in a later
     * main-thread pass once the new comments are laid out.
     */
    private Handler handler = new Handler();


    /**
     * Lets onCommentOk skip its first call, which comes from the initial comment load rather than
     * from a reply the user just posted.
     */
    private boolean isFirst = true;
    /**
     * Set to true only after a comment is posted, and cleared once the scroll to the bottom has
     * run, so plain list reloads do not move the page.
     */
    private boolean isScrollDown = false;          //回复后滚动到底部

    /**
     * Pager position and offset from the previous onPageScrolled call. Comparing against them
     * tells the swipe direction, and a resize happens only while the position stays the same.
     */
    private int oldViewPagerPostion = 0;
    private float oldViewPagerpix = 0;


    Unbinder bind;


    /**
     * Order matters: the layout must be set and the views bound before mmersedi and init run,
     * because init touches the reply box and starts the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_record_details);
        bind = ButterKnife.bind(this);
        mmersedi();
        init();
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first; this switch then handles the ids registered in
        // initListener and the reply button enabled by the TextWatcher.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_travel_details_to_reply:
                toReplyComment();
                break;

            // Share is ignored until the details have loaded, since the share target id and type
            // come from detailsVo.
            case R.id.rl_travel_details_share:
                if (detailsVo != null) {
                    ShareParam shareParam = new ShareParam();
                    shareParam.id = detailsVo.getId();
                    shareParam.type = detailsVo.getShareType();
                    new ShareDialog(this, shareParam).show();
                }
                break;
            // Swaps the normal bottom bar for the reply bar and opens the keyboard on the reply
            // box; scrolling the page swaps them back.
            case R.id.rl_travel_details_comment:
                ll_travel_details_bottom_normal.setVisibility(View.GONE);
                ll_travel_details_bottom_edit.setVisibility(View.VISIBLE);
                edt_travel_details_reply_content.requestFocus();
                KeyboardUtils.showKeyboard(edt_travel_details_reply_content);
                break;
            // Opens the author's home page with the author's user id as the id extra.
            case R.id.iv_travel_details_head_bac:
                Intent intent;
                intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("id", detailsVo.getUserId());
                mContext.startActivity(intent);
                break;
            case R.id.rl_travel_details_back:
                finish();
                break;
            // The menu offers delete; its delete choice calls todelete. This button is only
            // visible when setMainView found the record deletable.
            case R.id.rl_travel_details_right:
                MenuDialog menuDialog = new MenuDialog(this, false);
                menuDialog.setOnItemClickListener(new MenuDialog.MenuClickListener() {
                    @Override
                    public void onEditClick() {

                    }

                    @Override
                    public void onDelClick() {
                        todelete();
                    }
                });
                menuDialog.shows();
                break;
            // Flips the checkbox instead of sending a request here. The change listener from
            // initListener then calls toLike or toCancelLike, so the tap and a direct checkbox tap
            // follow one path.
            case R.id.rl_travel_details_like:
                cb_travel_details_like.setChecked(cb_travel_details_like.isChecked() ? false : true);
                break;

        }
    }

    /**
     * Reads the id, sets up the reply button state and starts the details request; the remaining
     * listeners wait for the reply in initListener.
     */
    private void init() {
        id = getIntent().getStringExtra("id");

        edt_travel_details_reply_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The reply button is greyed and has its click listener removed while the box is
            // empty, so an empty box cannot send. When text is present the activity becomes its
            // listener, which routes taps to toReplyComment.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    tv_travel_details_to_reply.setTextColor(getResources().getColor(R.color.colorc));
                    tv_travel_details_to_reply.setOnClickListener(null);
                } else {
                    tv_travel_details_to_reply.setTextColor(getResources().getColor(R.color.color6));
                    tv_travel_details_to_reply.setOnClickListener(TravelRecordDetailsActivity.this);
                }
            }
        });

        httpRequest();
    }


    /**
     * Called from setMainView, so detailsVo is already set. The checkbox listener is registered
     * here, after setMainView may have called setChecked(true), so restoring an already-liked
     * state does not send a second like request.
     */
    private void initListener() {
        cb_travel_details_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    toLike();
                } else {
                    toCancelLike();
                }
            }
        });
        setOnClickListeners(this, rl_travel_details_back, rl_travel_details_like, rl_travel_details_share, rl_travel_details_comment, rl_travel_details_right, iv_travel_details_head_bac);
        // The adapter is given the parsed model and the activity, which is why it can only be
        // built after the details reply.
        TravelDetailsAutoVPAdapter adapter = new TravelDetailsAutoVPAdapter(detailsVo, this);
        vp_travel_details_imgs.setAdapter(adapter);

        //ViewPager的滑动监听
        vp_travel_details_imgs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (oldViewPagerPostion == position) {
                    // Offset growing at the same position means the drag is moving toward the next
                    // page.
                    if (positionOffset > oldViewPagerpix) {
                        //手动向左滑动
                        int oldPos = (position + 1) % detailsVo.getFiles().size();
                        int newPos = position % detailsVo.getFiles().size();

                        // Fallback height when a file has no aspect ratio; otherwise the height is
                        // screen width divided by the ratio, for example 1080 / 1.5 = 720 px.
                        int oldViewPagerSize = DisplayUtils.dp2px(350);
                        int newViewPagerSize = DisplayUtils.dp2px(350);

                        //计算后一页的高度
                        if (detailsVo.getFiles().get(oldPos).getAspectRatio() != null && !"".equals(detailsVo.getFiles().get(oldPos).getAspectRatio())) {
                            double aspectRatio = Double.parseDouble(detailsVo.getFiles().get(oldPos).getAspectRatio());
                            oldViewPagerSize = (int) (getWindowsSize() / aspectRatio);
                        }

                        //计算前一页的高度
                        if (detailsVo.getFiles().get(newPos).getAspectRatio() != null && !"".equals(detailsVo.getFiles().get(newPos).getAspectRatio())) {
                            double aspectRatio = Double.parseDouble(detailsVo.getFiles().get(newPos).getAspectRatio());
                            newViewPagerSize = (int) (getWindowsSize() / aspectRatio);
                        }

                        //计算变大还是变小的计算
                        float currentSize;
                        // If page position+1 is taller, offset 0 gives the height of page position
                        // and offset 1 the height of page position+1, for example 540 + 180 × 0.25
                        // = 585.
                        if (oldViewPagerSize > newViewPagerSize) {
                            //变大

                            float diffPix = oldViewPagerSize - newViewPagerSize;
                            currentSize = newViewPagerSize + diffPix * positionOffset;
                        } else {
                            //变小
                            float currentD = newViewPagerSize - oldViewPagerSize;
                            // Here page position is the taller one, so the height shrinks from
                            // newViewPagerSize toward oldViewPagerSize as the offset grows.
                            currentSize = newViewPagerSize - currentD * positionOffset;
                        }

                        //重新设置layout参数
                        vp_travel_details_imgs.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) currentSize));


                    } else if (positionOffset < oldViewPagerpix) {
                        //手动向右滑动
                        int oldPos = (position + 1) % detailsVo.getFiles().size();
                        int newPos = position % detailsVo.getFiles().size();

                        Log.e(TAG, "onPageScrolled: oldPos--" + oldPos + "----newPos" + newPos);

                        int oldViewPagerSize = DisplayUtils.dp2px(350);
                        int newViewPagerSize = DisplayUtils.dp2px(350);

                        if (detailsVo.getFiles().get(newPos).getAspectRatio() != null && !"".equals(detailsVo.getFiles().get(newPos).getAspectRatio())) {
                            double aspectRatio = Double.parseDouble(detailsVo.getFiles().get(newPos).getAspectRatio());
                            newViewPagerSize = (int) (getWindowsSize() / aspectRatio);
                        }

                        if (detailsVo.getFiles().get(oldPos).getAspectRatio() != null && !"".equals(detailsVo.getFiles().get(oldPos).getAspectRatio())) {
                            double aspectRatio = Double.parseDouble(detailsVo.getFiles().get(oldPos).getAspectRatio());
                            oldViewPagerSize = (int) (getWindowsSize() / aspectRatio);
                        }
                        Log.e(TAG, "onPageScrolled: --oldSize" + oldViewPagerSize + "----newSize" + newViewPagerSize);

                        float currentSize;
                        // Written with 1 - offset from the position+1 side, this still equals
                        // newSize + (oldSize - newSize) × offset. For example, heights 540 and 720
                        // with offset 0.25 give 720 - 180 × 0.75 = 585, the same value as the
                        // other branch.
                        if (oldViewPagerSize > newViewPagerSize) {
                            //oldPos在前，newPos在后 变就小
                            //变小
                            float currentD = oldViewPagerSize - newViewPagerSize;
                            currentSize = oldViewPagerSize - currentD * (1 - positionOffset);
                        } else {
                            //newPos在前，oldPos在后 变就大
                            //变大
                            float diffPix = newViewPagerSize - oldViewPagerSize;
                            currentSize = oldViewPagerSize + diffPix * (1 - positionOffset);
                        }
                        Log.e(TAG, "onPageScrolled:   currentSize" + currentSize);
                        //重新设置layout参数
                        vp_travel_details_imgs.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) currentSize));
                    } else if (positionOffset == oldViewPagerpix) {

                    }
                }
                // Stored after the resize so the next callback compares against this one; this
                // runs even when no resize happened.
                oldViewPagerPostion = position;
                oldViewPagerpix = positionOffset;
                // Shows a 1-based index in the counter, for example position 5 with 3 files shows
                // 3. It is updated on every scroll callback, not only when a page settles.
                tv_travel_details_img_pos.setText(((position) % detailsVo.getFiles().size()) + 1 + "");
                Log.e(TAG, "onPageScrolled:" + position + "--------------" + positionOffset + "---------" + positionOffsetPixels);

            }


            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        Log.e(TAG, "onPageScrolled: 计算的图片位置 0");

        // Sets the first image's height up front, because onPageScrolled only resizes while a
        // swipe is moving. Without a usable ratio the 350 dp fallback is kept.
        int currentSize = DisplayUtils.dp2px(350);
        //首先手动计算
        if (detailsVo.getFiles() != null && detailsVo.getFiles().size() != 0) {
            if (detailsVo.getFiles().get(0).getAspectRatio() != null && !"".equals(detailsVo.getFiles().get(0).getAspectRatio())) {
                double aspectRatio = Double.parseDouble(detailsVo.getFiles().get(0).getAspectRatio());
                currentSize = (int) (getWindowsSize() / aspectRatio);
            }
        }
        Log.e(TAG, "onPageScrolled: 计算的高度为" + currentSize);
        //重新设置layout参数
        currentViewPagerHeight = currentSize;
        vp_travel_details_imgs.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentSize));

        //scrollView滚动监听
        nsv_travel_details.setScrollViewListener(new OkScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(OkScrollView scrollView, int x, int y, int oldx, int oldy) {
                KeyboardUtils.hideKeyboard(edt_travel_details_reply_content);
                edt_travel_details_reply_content.clearFocus();
                ll_travel_details_bottom_edit.setVisibility(View.GONE);
                ll_travel_details_bottom_normal.setVisibility(View.VISIBLE);
                // Fades in the title bar background over the first 146 dp of scroll. At the top
                // the bar is fully transparent with white icons, and past 146 dp it is opaque
                // white with dark icons and dark counter text.
                if (y <= 0) {   //设置标题的背景颜色
                    //第一个效果,原来就是已经是透明的了
                    rl_travel_details_bac.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    iv_travel_details_right.setImageResource(R.drawable.icon_more_white);
                    iv_travel_details_back.setImageResource(R.drawable.icon_back2);
                    tv_travel_details_img_pos.setTextColor(getResources().getColor(R.color.white));
                    tv_travel_details_img_middle.setTextColor(getResources().getColor(R.color.white));
                    tv_travel_details_img_count.setTextColor(getResources().getColor(R.color.white));

                } else if (y > 0 && y <= DisplayUtils.dp2px(146)) {
                    //因为y是int,相比而言DisplayUtils.dp2px(146)是很大的，所以计算后的结果是0，，，，，如果y long，if里面不用强转
                    float scale = (float) y / DisplayUtils.dp2px(146) * 255;
                    rl_travel_details_bac.setBackgroundColor(Color.argb((int) scale, 255, 255, 255));
                    iv_travel_details_right.setImageResource(R.drawable.icon_more_white);
                    iv_travel_details_back.setImageResource(R.drawable.icon_back2);
                    tv_travel_details_img_pos.setTextColor(getResources().getColor(R.color.white));
                    tv_travel_details_img_middle.setTextColor(getResources().getColor(R.color.white));
                    tv_travel_details_img_count.setTextColor(getResources().getColor(R.color.white));
                } else {
                    rl_travel_details_bac.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tv_travel_details_img_pos.setTextColor(getResources().getColor(R.color.black));
                    tv_travel_details_img_middle.setTextColor(getResources().getColor(R.color.black));
                    tv_travel_details_img_count.setTextColor(getResources().getColor(R.color.black));
                    iv_travel_details_back.setImageResource(R.drawable.icon_back);
                    iv_travel_details_right.setImageResource(R.drawable.icon_more);
                }
            }
        });
    }

    /**
     * On KitKat and later the status bar is made translucent so the content, including the
     * transparent title bar over the images, draws beneath it.
     */
    private void mmersedi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //如果SDK版本大于等于4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Fills every view from detailsVo, attaches the comment fragment and only then calls
     * initListener. It runs once for each successful details reply.
     */
    private void setMainView() {

        // The more-menu, which leads to delete, is shown only when isIsDelete returns true.
        if (!detailsVo.isIsDelete()) {
            rl_travel_details_right.setVisibility(View.GONE);
        } else {
            rl_travel_details_right.setVisibility(View.VISIBLE);
        }

        // The location row is hidden when the place is null, empty, or the literal text "null";
        // nothing here shows it again.
        if (detailsVo.getPlace() == null || "".equals(detailsVo.getPlace()) || "null".equals(detailsVo.getPlace())) {
            iv_travel_details_location.setVisibility(View.GONE);
            tv_travel_details_location.setVisibility(View.GONE);
        }


        // The like count is kept only as checkbox text; the like and unlike replies later parse
        // this text and add or subtract 1.
        cb_travel_details_like.setText(detailsVo.getPointCount() + "");
        if (detailsVo.isIsThumpUp()) {
            cb_travel_details_like.setChecked(true);
        }
        //顶部的显示 图片数字 设置为图片的张数
        tv_travel_details_img_count.setText((detailsVo.getFiles() == null ? 0 : detailsVo.getFiles().size()) + "");
        ImageLoader2.loadRoundedImage(this, detailsVo.getHead(), iv_travel_list_item_head, 0, R.drawable.icon_default_1_1);
        tv_travel_details_nickname.setText(detailsVo.getNickName() + "");
        tv_travel_details_pub_time.setText(detailsVo.getPublishTime());
        tv_travel_details_read_count.setText(detailsVo.getBrowseCount() + "");
        // This plain text is replaced by setSpan when the record has a topic.
        tv_travel_details_content.setText(detailsVo.getContent() + "");
        tv_travel_details_location.setText(detailsVo.getPlace() + "");

        // A topic prefix is added only when both content and a non-empty topic name are present.
        if (detailsVo != null && detailsVo.getContent() != null && detailsVo.getTopicName() != null && !"".equals(detailsVo.getTopicName())) {
            setSpan();
        }
        // The first argument selects the fragment's comment type and the second is the record id
        // the comments belong to.
        jianghuCommentFragment = JianghuCommentFragment.newInstance("2", detailsVo.getId());
        jianghuCommentFragment.setOnCommentOkListener(new JianghuCommentFragment.OnCommentOkListener() {
            @Override
            public void onCommentOk() {
                if (isFirst) {
                    isFirst = false;
                } else {
                    if (isScrollDown) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                nsv_travel_details.fullScroll(View.FOCUS_DOWN);
                                isScrollDown = false;
                            }
                        });
                    }
                }
            }
        });
        // commitAllowingStateLoss allows the commit even if the reply arrives after the activity
        // state was saved, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_travel_details_comment, jianghuCommentFragment).commitAllowingStateLoss();
        initListener();
    }

    /**
     * Builds the content as "# topic # " followed by the content text, with the topic part colored
     * and clickable so it opens the topic detail screen.
     */
    private void setSpan() {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (detailsVo.getTopicName() != null) {
            String message = "# " + detailsVo.getTopicName() + " #";
            SpannableString topic1 = new SpannableString(message);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //跳转到详情页
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("id", detailsVo.getTopicId());
                    TravelRecordDetailsActivity.this.mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // The clickable and color spans cover the whole "# topic #" text. EXCLUSIVE_EXCLUSIVE
            // keeps text appended after it, the space and the content, outside both spans.
            topic1.setSpan(clickableSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.clickable_text_color));
            topic1.setSpan(colorSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(topic1);
            builder.append(" ");
            builder.append(detailsVo.getContent());
            tv_travel_details_content.setText(builder);
            // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan; without
            // it the topic would look clickable but do nothing.
            tv_travel_details_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Sent when the like checkbox turns unchecked. The count text drops by 1 only after the reply
     * succeeds; a failure leaves the checkbox unchecked while the count stays the same.
     */
    private void toCancelLike() {
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl("https://api.travelrecord.example/api/Travel/CancelTravelPraise")
                        .setName(TAG)
                        .setCacheKey("TRAVEL_DETAILS_CANCEL_LIEK")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(new TravelDetailsParam(id))
                        .setExpireTime(7200 * 1000L)
                        .build());
    }

    /**
     * Sent when the like checkbox turns checked; the TRAVEL_DETAILS_LIEK reply adds 1 to the count
     * text on success.
     */
    private void toLike() {
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl("https://api.travelrecord.example/api/Travel/TravelPraise")
                        .setName(TAG)
                        .setCacheKey("TRAVEL_DETAILS_LIEK")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(new TravelDetailsParam(id))
                        .setExpireTime(7200 * 1000L)
                        .build());
    }

    /**
     * Sends the reply box text as a comment on this record. The empty check repeats the
     * TextWatcher's rule so an empty comment is never sent.
     */
    private void toReplyComment() {
        String content = edt_travel_details_reply_content.getText().toString();
        if (content == null || "".equals(content)) {
            ToastUtils.showOnce(this, "请输入评论内容");
        } else {
            //如果不为null,网络请求
            //获取评论的内容
            new DataDispatcher(this, responseListener).request(
                    new DataRepeater.Builder<>()
                            .setUrl("https://api.travelrecord.example/api/Travel/CommentsTravel")
                            .setName(TAG)
                            .setCacheKey("TRAVEL_TO_COMMENT")
                            .setRequestMethod(1)
                            .setCacheEnabled(false)
                            .setData(new JhCommentReplyParam(id, id, id, "", "", content))
                            .setExpireTime(7200 * 1000L)
                            .build());

        }
    }

    /**
     * Replies are routed by the cache key set on each request. isSucceeded() is treated as
     * success, and anything else is handled as a failure with a status.
     */
    private RequestCallback responseListener
            = new RequestCallback() {
        // Every request in this activity uses this callback, so the switch on the cache key
        // decides the handling. A key added to a new request must also get a case here, or its
        // reply is dropped.
        @Override
        public void requestDone(DataRepeater request) {
            Log.e(TAG, "------------" + request.getCacheKey());
            switch (request.getCacheKey()) {
                //删除
                case "DELETE_TRAVEL":
                    // The loading overlay shown by todelete is dismissed on both outcomes. On
                    // success the posted event lets EventBus subscribers react to the removal
                    // before the screen closes.
                    if (request.isSucceeded()) {
                        //成功
                        LoadingView.dismissLoading();
                        ToastUtils.showOnce(TravelRecordDetailsActivity.this, "删除成功");
                        EventBus.getDefault().post(new TravelListItem());
                        finish();
                    } else {
                        //网络请求失败
                        LoadingView.dismissLoading();
                        Log.e(TAG, request.getStatus().getCode() + "------" + request.getStatus().getMessage() + "-----" + request.getJson());
                        ToastUtils.showOnce(TravelRecordDetailsActivity.this, request.getStatus().getMessage() + "");
                        // A 401 status opens the login screen. Because it is started from the
                        // application context, FLAG_ACTIVITY_NEW_TASK is needed.
                        if (request.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                    break;
                //评论
                case "TRAVEL_TO_COMMENT":
                    // On success the box is cleared, the normal bar restored and isScrollDown set
                    // before refreshComment, so the fragment's next onCommentOk scrolls down to
                    // the new comment.
                    if (request.isSucceeded()) {
                        //评论成功
                        Log.e(TAG, request.getJson());
                        //重新刷新评论列表
                        ToastUtils.showOnce(TravelRecordDetailsActivity.this, "评论成功");
                        edt_travel_details_reply_content.setText("");
                        edt_travel_details_reply_content.clearFocus();
                        KeyboardUtils.hideKeyboard(edt_travel_details_reply_content);
                        ll_travel_details_bottom_normal.setVisibility(View.VISIBLE);
                        ll_travel_details_bottom_edit.setVisibility(View.GONE);
                        //重新获取课程评论列表
                        isScrollDown = true;
                        jianghuCommentFragment.refreshComment();
                    } else {
                        Log.e(TAG, request.getStatus().getCode() + "------" + request.getStatus().getMessage() + "-----" + request.getJson());
                        ToastUtils.showOnce(TravelRecordDetailsActivity.this, request.getStatus().getMessage() + "");
                        if (request.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
                //点赞
                case "TRAVEL_DETAILS_LIEK":
                    if (request.isSucceeded()) {
                        //成功
                        Log.e(TAG, request.getJson());
                        // The new count is read back from the checkbox text, which setMainView
                        // filled from getPointCount.
                        cb_travel_details_like.setText(Integer.parseInt(cb_travel_details_like.getText().toString()) + 1 + "");
                    } else {
                        //网络请求失败
                        Log.e(TAG, request.getStatus().getCode() + "------" + request.getStatus().getMessage() + "-----" + request.getJson());
                        ToastUtils.showOnce(TravelRecordDetailsActivity.this, request.getStatus().getMessage() + "");
                        if (request.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
                //取消点赞
                case "TRAVEL_DETAILS_CANCEL_LIEK":
                    if (request.isSucceeded()) {
                        //成功
                        Log.e(TAG, request.getJson());
                        cb_travel_details_like.setText(Integer.parseInt(cb_travel_details_like.getText().toString()) - 1 + "");
                    } else {
                        //网络请求失败
                        Log.e(TAG, request.getStatus().getCode() + "------" + request.getStatus().getMessage() + "-----" + request.getJson());
                        ToastUtils.showOnce(TravelRecordDetailsActivity.this, request.getStatus().getMessage() + "");
                        if (request.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
                // A successful reply is shown and parsed with Gson. A body that parses to null is
                // handled like a failure through onError, and otherwise setMainView fills the
                // screen.
                case "TRAVEL_DETAILS":
                    if (request.isSucceeded()) {//返回的json数据
                        pl_travel_details.showContent();
                        //成功
                        Log.e(TAG, request.getJson());
                        detailsVo = new Gson().fromJson(request.getJson(), TravelDetailsModel.class);
                        if (detailsVo == null) {
                            onError();
                        } else {
                            setMainView();
                        }
                    } else {
                        //网络请求失败
                        ToastUtils.showOnce(TravelRecordDetailsActivity.this, request.getStatus().getMessage() + "");
                        // When the intent carries banner = "1", a failed load closes the screen.
                        // The lines after still run, so onError and the 401 check are applied as
                        // well.
                        String banner = getIntent().getStringExtra("banner");
                        if (banner != null && banner.equals("1")) {
                            Log.e(TAG, "requestDone: 从广告进来 并且数据错误");
                            finish();
                        }
                        Log.e(TAG, request.getStatus().getCode() + "------" + request.getStatus().getMessage() + "-----" + request.getJson());
                        onError();
                        if (request.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * This is the only request sent with request method 0 (GET). The retry button in onError calls it again.
     */
    private void httpRequest() {
        // showLoading covers the screen until the reply calls showContent or onError.
        pl_travel_details.showLoading();
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl("https://api.travelrecord.example/api/Travel/GetTravelDetails")
                        .setName(TAG)
                        .setCacheKey("TRAVEL_DETAILS")
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setData(new TravelDetailsParam(id))
                        .setExpireTime(7200 * 1000L)
                        .build());
    }

    /**
     * Returns the screen width in pixels, not a size pair; it is the width that image heights are
     * derived from by dividing by each file's aspect ratio.
     */
    public int getWindowsSize() {
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Shows the load-failure state with a retry button that calls httpRequest again, which shows
     * the loading state and repeats the same GET.
     */
    public void onError() {
        pl_travel_details.showError(getResources().getDrawable(
                R.drawable.expression_load_failure), "加载失败", "",
                "重新加载", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        httpRequest();
                    }
                });
    }

    /**
     * The loading overlay stays up until the DELETE_TRAVEL reply dismisses it, and the screen
     * closes only on success.
     */
    private void todelete() {
        LoadingView.showLoading(this);
        OnlyIdUp onlyId = new OnlyIdUp(id);
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl("https://api.travelrecord.example/api/Travel/DeleteTravel")
                        .setName(TAG)
                        .setCacheKey("DELETE_TRAVEL")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(onlyId)
                        .setExpireTime(7200 * 1000L)
                        .build());
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(edt_travel_details_reply_content);
    }
}
