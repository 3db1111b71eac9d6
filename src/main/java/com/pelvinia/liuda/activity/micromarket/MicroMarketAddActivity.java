/*
 * Lets the user fill in and publish a micro-market listing: a title, description, location, price,
 * category, contact and up to nine images. Each image picked from the gallery or taken with the
 * camera is uploaded on its own, right away. The server path that comes back is kept in imgPath,
 * while imgs holds the local paths, or placeholders in edit mode; the thumbnail grid is rebuilt
 * from these two lists after every change. Publishing checks the fields and posts everything in
 * one request. Pressing back with any input offers to save a draft instead. Both requests report
 * through responseListener, which tells them apart by cache key.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.mine.MyMicroMarketActivity;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.SaveDraftDialog;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.micromarket.CurrentLocationSelect;
import com.pelvinia.liuda.model.micromarket.MarketAddParam;
import com.pelvinia.liuda.model.micromarket.MarketListRefreshModel;
import com.pelvinia.liuda.model.micromarket.MicroMarketConfig;
import com.pelvinia.liuda.model.travelrecord.ImageUploadVo;
import com.pelvinia.liuda.model.travelrecord.TravelAddParam;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.SelectEditText;
import com.pelvinia.liuda.view.flow.FlowLayout;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 微市场发布宝贝
 */
public class MicroMarketAddActivity extends BaseActivity {
    /**
     * Request code for MarketKindsActivity; onActivityResult reads the chosen category's "code"
     * and "name" extras under this value.
     */
    private static final int KIND_CODE = 101;   //选择的分类
    @BindView(R.id.iv_travel_add_img)
    ImageView iv_travel_add_img;
    @BindView(R.id.ib_travel_add_link_img)
    ImageButton ib_travel_add_link_img;
    @BindView(R.id.tv_travel_add_price)
    ClearEditText tv_travel_add_price;
    @BindView(R.id.ib_travel_add_link_video)
    ImageButton ib_travel_add_link_video;
    @BindView(R.id.rl_travel_add_location)
    RelativeLayout rl_travel_add_location;
    @BindView(R.id.rl_travel_add_kinds)
    RelativeLayout rl_travel_add_kinds;
    @BindView(R.id.tv_travel_add_location)
    TextView tv_travel_add_location;
    @BindView(R.id.tv_travel_add_kind)
    TextView tv_travel_add_kind;
    @BindView(R.id.tv_travel_add_phone)
    ClearEditText tv_travel_add_phone;
    @BindView(R.id.et_travel_add_content)
    SelectEditText et_travel_add_content;
    @BindView(R.id.ll_travel_add_imgs)
    FlowLayout ll_travel_add_imgs;
    @BindView(R.id.nsv_market_add)
    OkScrollView nsv_market_add;
    @BindView(R.id.et_market_add_title)
    EditText et_market_add_title;
    @BindView(R.id.tv_market_add_title_sum)
    TextView tv_market_add_title_sum;
    /**
     * Sent as the listing Id when publishing, so a non-empty value makes the publish request
     * target that existing listing.
     */
    private String id;
    /**
     * Sent as DraftId when publishing, and as Id when saving a draft.
     */
    private String draftId;
    private List<String> videos = new ArrayList<>();
    /**
     * Local compressed file paths, in the order they were picked; in edit mode these are
     * one-character placeholders. The size of this list, not imgPath, decides how many more images
     * the picker allows.
     */
    private List<String> imgs = new ArrayList<>();
    private List<TravelAddParam.FilesBean> videoPath = new ArrayList<>();
    /**
     * Server paths of uploaded images, in the order the uploads succeeded; this list is what
     * publish and draft requests send as files.
     */
    private  List<String> imgPath = new ArrayList<>();
    private static int TYPE_VIDEO = 1;
    /**
     * Also used as the picker request code, which is why onActivityResult handles gallery results
     * under case 2.
     */
    private static int TYPE_IMG = 2;
    private int type = 2;
    /**
     * Category code sent as the listing kind; it stays null until a category is picked or edit
     * mode fills it.
     */
    private String code;    //选择的kindcode
    private  String mFilePath;
    private ProgressBar progressBar;
    private RelativeLayout relativeLayout;
    /**
     * Parsed from the "data" intent extra; when non-null, init switches the screen into edit mode.
     */
    private MarketItemEntity marketItemEntity;
    private TravelAddParam.FilesBean currentFile;
    Unbinder bind;

    /**
     * 添加图片视图
     */
    private void addImg(int width,final int i) {
        // A one-character entry in imgs is a placeholder from setEdit, so the image address comes
        // from imgPath at the same index instead of from the local path.
        String http = "";
        if (imgs.get(i).length()==1){
            http = imgPath.get(i);
        }else {
            http = imgs.get(i);
        }
        //每个图片
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // Each tile is a width-by-width square with a 15dp top and right margin; the delete badge
        // sits 20dp in from the tile's right edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(0, DisplayUtils.dp2px(15), DisplayUtils.dp2px(15), 0);
        relativeLayout.setLayoutParams(layoutParams);
        //删除图标
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(18), DisplayUtils.dp2px(18));
        layoutParams1.setMargins(width - DisplayUtils.dp2px(20), 0, 0, 0);
        ImageView deleteImage = new ImageView(this);
        deleteImage.setImageResource(R.drawable.icon_travel_add_delete_img);
        deleteImage.setLayoutParams(layoutParams1);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting is allowed only when every picked image has an upload result, so that
                // index i points to the same image in both lists. With 3 picked and 2 uploaded,
                // the click only shows the wait toast.
                if (imgPath != null && imgs != null && imgPath.size() >= imgs.size()){
                    imgs.remove(i);
                    imgPath.remove(i);
                    refreshImgList(1);
                }else {
                    ToastUtils.showOnce(MicroMarketAddActivity.this, "图片暂时未上传完成，请稍等。");
                }
            }
        });
        //图片
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.setMargins(0,0,0,0);
        imageView.setLayoutParams(layoutParams2);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholder entries load the server path; otherwise imgPath.get(i) is loaded as well, so
        // the thumbnail always comes from the uploaded copy at index i.
        if (imgs.get(i).length()==1){
            ImageLoader2.loadImageWithPlaceholder(this, http, imageView, R.drawable.icon_default_1_1_rec);
        }else {
            ImageLoader2.loadImageWithPlaceholder(this, imgPath.get(i), imageView, R.drawable.icon_default_1_1_rec);
        }
        relativeLayout.addView(imageView);
        relativeLayout.addView(deleteImage);

        ll_travel_add_imgs.addView(relativeLayout);
    }
    /**
     * Builds one tile for edit mode, always loading imgPath.get(i) with a zero corner radius. Its
     * delete button removes index i from both lists, but only when both still hold that index, and
     * then rebuilds the grid through refreshEditImgs.
     */
    private void addImgEdit(int width,final int i) {
        String http = imgPath.get(i);

        //每个图片
        relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(0, DisplayUtils.dp2px(15), DisplayUtils.dp2px(15), 0);
        relativeLayout.setLayoutParams(layoutParams);
        //删除图标
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(18), DisplayUtils.dp2px(18));
        layoutParams1.setMargins(width - DisplayUtils.dp2px(20), 0, 0, 0);
        ImageView deleteImage = new ImageView(this);
        deleteImage.setImageResource(R.drawable.icon_travel_add_delete_img);
        deleteImage.setLayoutParams(layoutParams1);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgs != null && imgPath != null && imgs.size() >= i+1 && imgPath.size() >= i+1) {
                    imgs.remove(i);
                    imgPath.remove(i);
                    refreshEditImgs();
                }
            }
        });
        //图片
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.setMargins(0,0,0,0);
        imageView.setLayoutParams(layoutParams2);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadRoundedCornerImage(this,http,imageView,0);
        relativeLayout.addView(imageView);
        relativeLayout.addView(deleteImage);

        ll_travel_add_imgs.addView(relativeLayout);
    }

    /**
     * 判断EditText能否垂直滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        // scrollRange is the text layout's height minus the visible content height, which is the
        // view height less the top and bottom compound padding. With a layout 600 high, a view 400
        // high and 20 padding on each side, the range is 600 - 360 = 240; at scrollY 0 the test 0
        // < 239 makes the result true.
        int scrollY = editText.getScrollY();
        int scrollRange =
                editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()
                        - editText.getCompoundPaddingBottom());
        // When the text fits exactly there is nothing to scroll. When the text is shorter, the
        // range is negative, so both tests fail and the result is still false.
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * 检查是否有未填选项
     */
    private boolean checkIsReady() {
        // The result is true when something is missing, with a toast naming the first empty field
        // in screen order. It is false only when all six fields have text, and pubTravel goes
        // ahead only on false.
        boolean isReady = true;

        if (et_market_add_title.getText().toString() == null || "".equals(et_market_add_title.getText().toString())) {
            ToastUtils.showOnce(this, "请填写宝贝标题！");
        } else if (et_travel_add_content.getText().toString() == null || "".equals(et_travel_add_content.getText().toString())) {
            ToastUtils.showOnce(this, "请填写宝贝描述！");
        } else if (tv_travel_add_location.getText().toString() == null || "".equals(tv_travel_add_location.getText().toString())) {
            ToastUtils.showOnce(this, "请选择位置！");
        }else if (tv_travel_add_price.getText().toString() == null || "".equals(tv_travel_add_price.getText().toString())) {
            ToastUtils.showOnce(this, "请输入价格！");
        } else if (tv_travel_add_kind.getText().toString() == null || "".equals(tv_travel_add_kind.getText().toString())) {
            ToastUtils.showOnce(this, "请选择分类！");
        }else if (tv_travel_add_phone.getText().toString() == null || "".equals(tv_travel_add_phone.getText().toString())) {
            ToastUtils.showOnce(this, "请输入联系方式！");
        } else {
            isReady = false;
        }
        return isReady;
    }

    private void init() {
        // In edit mode the soft keyboard is kept hidden at start and the fields are filled from
        // the listing before the listeners are attached.
        if (marketItemEntity != null) {
            //隐藏软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setEdit();
        }

        initListener();
    }

    /**
     * 监听事件
     */

    private void initListener() {
        // tv_right is registered here, but publishing runs when onClick sees R.id.tv_title_right,
        // so the ids must line up for the publish button to work.
        setOnClickListeners(this, ib_travel_add_link_img, ib_travel_add_link_video, rl_travel_add_location, rl_travel_add_kinds, tv_right);
        et_travel_add_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the description can scroll, the parent scroll view is asked not to steal
                // the gesture so the text scrolls inside the field. That request is released on
                // ACTION_UP. Returning false lets the EditText still handle the touch.
                if (v.getId() == R.id.et_travel_add_content) {
                    if (canVerticalScroll(et_travel_add_content)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        et_market_add_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current title length against 20, e.g. "7/20"; the count is for display
                // and does not block longer input.
                tv_market_add_title_sum.setText(editable.toString().length()+"/20");
            }
        });
        nsv_market_add.setOnFingerScrollListener(new OkScrollView.OnFingerScrollListener() {

            @Override
            public void onFingerLScrollListener() {
                // When the outer scroll view is dragged by a finger, the keyboard is hidden for
                // whichever input has focus.
                if (et_market_add_title.isFocused()) {
                    KeyboardUtils.hideKeyboard(et_market_add_title);
                }
                if (et_travel_add_content.isFocused()) {
                    KeyboardUtils.hideKeyboard(tv_travel_add_phone);
                }
                if (tv_travel_add_phone.isFocused()) {
                    KeyboardUtils.hideKeyboard(tv_travel_add_phone);
                }
                if (tv_travel_add_price.isFocused()) {
                    KeyboardUtils.hideKeyboard(tv_travel_add_price);
                }
            }
        });
    }

    /**
     * backkey 销毁
     */
    private void onBackPress() {
        // With no input at all the screen closes at once. Otherwise the draft dialog decides: OK
        // shows the loading view and saves a draft, while cancel leaves the user on the screen.
        if (isAllEmpty()) {
            finish();
        } else {
            SaveDraftDialog dialog = SaveDraftDialog.newInstance(MicroMarketAddActivity.this);
            dialog.setOnOkKeyClick(new SaveDraftDialog.OnOkKeyClick() {
                @Override
                public void okClick() {
                    //保存草稿
                    LoadingView.showLoading(MicroMarketAddActivity.this);
                    saveDraft();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setOutCancel(false);
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // The camera result comes back under PictureConfig.CHOOSE_REQUEST, and onActivityResult
        // uploads only its first item.
        PictureSelector.create(MicroMarketAddActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .compressGrade(3)
                .setOutputCameraPath("/liuda")  //自定义相机输出目录
                .compress(true)
                .compressMode(1)
                .cropCompressQuality(90)
                .compressMaxKB(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 编辑模式下的刷新图片列表
     */

    private void refreshEditImgs() {
        // Rebuilds the grid in edit mode from imgPath alone and uses imgPath's size for the
        // limits. The tile size follows the same formula as refreshImgList.
        Log.e(TAG, "---------------屏幕宽度" + getWindowsSize());
        int windowSize = getWindowsSize();
        int imgSize = (windowSize - DisplayUtils.dp2px(15) * 5) / 4;
        Log.e(TAG, "---------------图片宽度" + imgSize);

        //清空图片列表
        ll_travel_add_imgs.removeAllViews();
        for (int i = 0; i < imgPath.size(); i++) {
            addImgEdit(imgSize, i);
        }
        //判断图片title列表是否为空
        int size = imgPath.size();
        // With no images, iv_travel_add_img is hidden and both add buttons are turned back on.
        if (size == 0) {
            iv_travel_add_img.setVisibility(View.GONE);
            ib_travel_add_link_video.setClickable(true);
            ib_travel_add_link_video.setImageResource(R.drawable.release_camera);
            ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
            ib_travel_add_link_img.setClickable(true);
        } else if (size > 0 && size < 9) {//小于9张图片点击后进入图片选择，
            //显示标签图片
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            layoutParams.setMargins(0, DisplayUtils.dp2px(15), DisplayUtils.dp2px(15), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickMedia(PictureMimeType.ofImage(),9-imgs.size(),TYPE_IMG);
                }
            });
            imageView.setImageResource(R.drawable.icon_travel_add_new_img);
            ib_travel_add_link_video.setClickable(true);
            ib_travel_add_link_video.setImageResource(R.drawable.release_camera);
            ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
            ib_travel_add_link_img.setClickable(true);
            ll_travel_add_imgs.addView(imageView);
        }else if (size >= 9){ //大于9图片达到上限 按钮不可选择
            ib_travel_add_link_img.setClickable(false);
            ib_travel_add_link_img.setImageResource(R.drawable.release_img_false);
            ib_travel_add_link_video.setClickable(false);
            ib_travel_add_link_video.setImageResource(R.drawable.release_camera_false);
        }
    }

    /**
     * 屏幕宽度
     */
    public int getWindowsSize() {
        // Returns the default display's width in pixels, the base for the four-column tile size.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widths = dm.widthPixels;
        return widths;
    }

    /**
     * 检查是否有输入
     */
    public boolean isAllEmpty() {
        // Images count as input only once uploaded, because imgPath is checked here and imgs is
        // not; a screen whose only image is still uploading is treated as empty.
        return et_travel_add_content.getText().length() <= 0 && (imgPath == null || imgPath.size() <= 0) && tv_travel_add_location.getText().length() <= 0
                && et_market_add_title.getText().length() <= 0 && tv_travel_add_price.getText().length() <= 0
                && tv_travel_add_kind.getText().length() <= 0 && tv_travel_add_phone.getText().length() <= 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Each selected image is appended to imgs and uploaded under its new last index.
            // Uploads run in parallel, so imgPath may fill in a different order than imgs.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                // 图片选择结果回调
                case 2:
                    type = TYPE_IMG;    //选择图片
                    for (LocalMedia media : selectList) {
                        Log.e(TAG, "onActivityResult: 压缩后的路径--" + media.getCompressPath());
                        imgs.add(media.getCompressPath());
                        double width = media.getWidth();
                        double height = media.getHeight();
                        upload(imgs.size() - 1,width / height);
                    }
                    break;

                // The category screen returns the code that is sent to the server and the name
                // that is shown; only the name goes on screen.
                case KIND_CODE:     //选择的分类
                    code = data.getStringExtra("code");
                    String name = data.getStringExtra("name");
                    tv_travel_add_kind.setText("" + name);
                    break;
                // 拍照结果回调
                case PictureConfig.CHOOSE_REQUEST: {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgs.add(selectList.get(0).getCompressPath());
                    double width = selectList.get(0).getWidth();
                    double height = selectList.get(0).getHeight();
                    upload(imgs.size() - 1,width / height);
                    break;
                }
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPress();
                break;
            case R.id.ib_travel_add_link_img:
                int mimeType = PictureMimeType.ofImage();
                // The gallery limit is nine minus the images already picked, e.g. 4 already
                // present allows 5 more.
                int size = imgs.size();

                pickMedia(mimeType, 9 - size, TYPE_IMG);
                break;
            case R.id.ib_travel_add_link_video:
                openCamera();
                break;
            case R.id.rl_travel_add_location: //选择宝贝位置
                // Opened without expecting a result: the chosen place comes back through
                // CurrentLocationSelect, which onStart reads.
                openActivity(MarketAddLocationPActivity.class);
                break;
            case R.id.rl_travel_add_kinds:  //选择分类
                Intent intent = new Intent(this, MarketKindsActivity.class);
                startActivityForResult(intent, KIND_CODE);
                break;
            case R.id.left_iv:
                onBackPress();
                break;
            case R.id.tv_title_right:
                pubTravel();
                break;
            default:
                break;
        }
    }

    /**
     * base 方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound by ButterKnife before init runs, because init and setEdit write to
        // the bound fields.
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_market_add);
        setTitle("发布宝贝","","发表", R.drawable.icon_back, 0);
        bind = ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        draftId = getIntent().getStringExtra("draftId");
        String stringExtra = getIntent().getStringExtra("data");
        // A JSON "data" extra is parsed into the listing to edit; a missing extra makes Gson
        // return null, which leaves the screen in create mode.
        if (stringExtra != null || !"".equals(stringExtra)) {
            marketItemEntity = new Gson().fromJson(stringExtra, MarketItemEntity.class);
        }

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared location selection so that the next instance of this screen does not
        // start with this one's place.
        CurrentLocationSelect.cName = "";
        CurrentLocationSelect.pName = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so that a screen with input goes through the draft prompt
            // instead of closing directly.
            case KeyEvent.KEYCODE_BACK:
                onBackPress();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives both the publish and the draft responses; the cache key set on each request picks
     * the branch. Every branch dismisses the loading view that pubTravel or the draft dialog
     * showed.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            switch (repeater.getCacheKey()) {
                case "TRAVELADD":
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        LoadingView.dismissLoading();
                        ToastUtils.showOnce(MicroMarketAddActivity.this, "发布成功");
                        // After a successful publish, list screens get a refresh event.
                        // addJumpType then chooses the next screen: 1 opens the market list, 3 the
                        // drafts, 2 the user's own listings, and any other value closes this
                        // screen.
                        EventBus.getDefault().post(new MarketListRefreshModel());
                        if (MicroMarketConfig.addJumpType == 1) {
                            openActivity(MicroMarketListActivity.class);
                        }else if (MicroMarketConfig.addJumpType == 3){
                            openActivity(MicroMarketDraftActivity.class);
                        }else if (MicroMarketConfig.addJumpType == 2){
                            openActivity(MyMicroMarketActivity.class);
                        }else {
                            finish();
                        }
                    } else {
                        LoadingView.dismissLoading();
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(MicroMarketAddActivity.this, "" + repeater.getStatus().getMessage());
                        // A 401 status opens the login screen. It is started from the application
                        // context, so FLAG_ACTIVITY_NEW_TASK is needed, since the context is not
                        // an activity.
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "TRAVELDRAFT":
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        LoadingView.dismissLoading();
                        ToastUtils.showOnce(MicroMarketAddActivity.this, "保存草稿成功");
                        // A saved draft posts a TravelListItem event and closes the screen,
                        // leaving the draft prompt behind.
                        EventBus.getDefault().post(new TravelListItem());
                        finish();
                    } else {
                        LoadingView.dismissLoading();
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(MicroMarketAddActivity.this, "" + repeater.getStatus().getMessage());
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //返回页面时设置位置
    @Override
    protected void onStart() {
        super.onStart();
        // Fills the location only when both parts have been set, e.g. "Guangdong" and "Shenzhen"
        // show as "GuangdongShenzhen". It runs on every return to this screen, including the
        // return from the location picker.
        if (CurrentLocationSelect.pName != null && !"".equals(CurrentLocationSelect.pName) && CurrentLocationSelect.cName != null && !"".equals(CurrentLocationSelect.cName)) {
            tv_travel_add_location.setText(CurrentLocationSelect.pName + CurrentLocationSelect.cName);
        }
    }

    /**
     * 将已有的宝贝信息填入编辑界面
     */
    private void setEdit() {
        et_market_add_title.setText(marketItemEntity.getTitle());
        et_travel_add_content.setText(marketItemEntity.getContent());
        tv_travel_add_location.setText(marketItemEntity.getPlace());
        // The literal text "null" is treated like a missing price, so the field stays empty
        // instead of showing that word.
        if (marketItemEntity.getPrice() == null || "".equals(marketItemEntity.getPrice()) || "null".equals(marketItemEntity.getPrice())){
            tv_travel_add_price.setText("");
        }else {
            tv_travel_add_price.setText(StringUtils2.stripTrailingZeros(marketItemEntity.getPrice()));
        }
        tv_travel_add_kind.setText(marketItemEntity.getKindName());
        // String concatenation turns the kind code into text; a null code becomes the text "null".
        code = marketItemEntity.getKindCode() + "";
        tv_travel_add_phone.setText(marketItemEntity.getContactUs());
        // The listing's existing server paths become the uploaded-image list, so publish and
        // delete act on them directly.
        imgPath = marketItemEntity.getFiles();
        tv_market_add_title_sum.setText(marketItemEntity.getTitle().length()+"/20");
        // One placeholder per existing image keeps imgs the same size as imgPath. That makes the
        // picker limit and the delete-index checks line up, and the one-character length marks
        // these entries for addImg.
        for (int i = 0; i < imgPath.size(); i++) {
            imgs.add("a");
        }
        refreshEditImgs();
    }

    /**
     * The type argument is used as the request code, so results come back in onActivityResult
     * under that number; TYPE_IMG gives case 2. The gallery opens with its camera button off,
     * multi-select on and compression on, so each result carries a compressed path.
     */
    public void pickMedia(int imgType, int maxCount, final int type) {
        PictureSelector.create(this)
                .openGallery(imgType)    //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxCount)    // 最大图片选择数量
                .minSelectNum(0)    // 最小选择数量
                .imageSpanCount(4)    // 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)   // 多选
                .previewImage(true)   // 是否可预览图片
                .previewVideo(true)    // 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .compressGrade(3)    // luban压缩档次
                .isCamera(false)    // 是否显示拍照按钮
                .isZoomAnim(true)   // 图片列表點击 缩放效果
                .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间
                .setOutputCameraPath("/liuda")  // 自定义拍照保存路径
                .compress(true) // 是否压缩
                .compressMode(1)     // 压缩模式
                .glideOverride(105, 105)    // gilde 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9) // 裁剪比例
                .hideBottomControls(true) // 是否隐藏uCrop工具栏
                .isGif(true)   // 是否显示gif图片
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(false)    // 是否圆形裁剪
                .showCropFrame(true)    // 是否显示裁剪矩形边框
                .showCropGrid(true) // 是否显示裁剪矩形网格
                .previewEggs(true) // 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)    // 裁剪压缩质量
                .compressMaxKB(100)    //压缩最大值kb
                .videoQuality(0)    // 视频录制质量 0 or 1 int
                .videoSecond(10) // 显示多少秒以内的视频or音频
                .recordVideoSecond(10) //视频录制秒数
                .forResult(type);
    }

    public void pubTravel() {
        // Nothing is sent while checkIsReady reports a missing field. Otherwise the loading view
        // stays up until responseListener handles the "TRAVELADD" reply.
        if (!checkIsReady()) {
            LoadingView.showLoading(this);
            MarketAddParam travelAddParam = new MarketAddParam();
            if (id != null && !"".equals(id)) {
                travelAddParam.setId(id);
            }
            if (draftId != null && !"".equals(draftId)) {
                travelAddParam.setDraftId(draftId);
            }
            travelAddParam.setContent(et_travel_add_content.getText().toString());
            travelAddParam.setTitle(et_market_add_title.getText().toString());
            // Only imgPath is sent, so images still uploading when the user taps publish are not
            // part of the listing.
            travelAddParam.setFiles(imgPath);
            travelAddParam.setPlace(tv_travel_add_location.getText().toString());
            travelAddParam.setPrice(tv_travel_add_price.getText().toString());
            travelAddParam.setKind(code);
            travelAddParam.setContactUs(tv_travel_add_phone.getText().toString());
            DataRepeater repeater = new DataRepeater.Builder<MarketAddParam>()
                    .setUrl("http://mliuda.example/api/MicroMarket/PublishMicroMarket")
                    .setName(TAG)
                    .setCacheKey("TRAVELADD")
                    .setRequestMethod(1)
                    .setCacheEnabled(false)
                    .setData(travelAddParam)
                    .setExpireTime(TimeUnit.HOURS.toMillis(2))
                    .build();

            final DataDispatcher dispatcher = new DataDispatcher(this, responseListener);
            dispatcher.request(repeater);
        }
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Drafts are not validated, so any mix of empty and filled fields can be saved.
        MarketAddParam travelAddParam = new MarketAddParam();
        if (draftId != null && !"".equals(draftId)) {
            travelAddParam.setId(draftId);  //这里是ID不是DRAFTID
        }
        travelAddParam.setContent(et_travel_add_content.getText().toString());
        travelAddParam.setTitle(et_market_add_title.getText().toString());
        travelAddParam.setFiles(imgPath);


        travelAddParam.setPlace(tv_travel_add_location.getText().toString());
        travelAddParam.setPrice(tv_travel_add_price.getText().toString());
        travelAddParam.setKind(code);
        travelAddParam.setContactUs(tv_travel_add_phone.getText().toString());
        DataRepeater repeater = new DataRepeater.Builder<MarketAddParam>()
                .setUrl("http://mliuda.example/api/MicroMarket/SaveMicroMarketDraft")
                .setName(TAG)
                .setCacheKey("TRAVELDRAFT")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(travelAddParam)
                .setExpireTime(TimeUnit.HOURS.toMillis(2))
                .build();

        final DataDispatcher dispatcher = new DataDispatcher(this, responseListener);
        dispatcher.request(repeater);
    }

    /**
     * Cells are laid out four per row with five 15dp gaps. If dp2px(15) returns 45 on a
     * 1080-pixel-wide screen, each cell is (1080 - 225) / 4 = 213 pixels. Type 1 comes from a
     * delete in create mode; type 2 comes from an upload finishing.
     */
    public void refreshImgList(int type) {
        //每行4张图片，5个间隙
        Log.e(TAG, "---------------屏幕宽度" + getWindowsSize());
        int windowSize = getWindowsSize();
        int imgSize = (windowSize - DisplayUtils.dp2px(15) * 5) / 4;
        Log.e(TAG, "---------------图片宽度" + imgSize);

        //清空图片列表
        ll_travel_add_imgs.removeAllViews();

        // In edit mode, tiles are drawn with addImgEdit over the listing's file count; otherwise
        // addImg draws one tile per uploaded path. Thumbnails still uploading therefore do not
        // appear yet.
        if (type == 1){
            if (marketItemEntity != null){
                for (int i = 0; i < marketItemEntity.getFiles().size(); i++) {
                    addImgEdit(imgSize, i);
                }
            }else {
                for (int i = 0; i < imgPath.size(); i++) {
                    addImg(imgSize, i);
                }
            }
        }else {
            for (int i = 0; i < imgPath.size(); i++) {
                addImg(imgSize, i);
            }
        }

        //判断图片title列表是否为空
        int size = imgs.size();
        int size2 = size;
        if (size2 == 0) {
            iv_travel_add_img.setVisibility(View.GONE);
            ib_travel_add_link_video.setClickable(true);
            ib_travel_add_link_img.setClickable(true);
            ib_travel_add_link_video.setImageResource(R.drawable.release_camera);
            ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
        } else if (size2 > 0 && size2 < 9) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            layoutParams.setMargins(0, DisplayUtils.dp2px(15), DisplayUtils.dp2px(15), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickMedia(PictureMimeType.ofImage(),9 - imgs.size(),TYPE_IMG);
                }
            });
            ib_travel_add_link_video.setImageResource(R.drawable.release_camera);
            ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
            ib_travel_add_link_video.setClickable(true);
            ib_travel_add_link_img.setClickable(true);
            imageView.setImageResource(R.drawable.icon_travel_add_new_img);
            ll_travel_add_imgs.addView(imageView);
        }else if (size2 >= 9){ //大于9图片达到上限 按钮不可选择
            ib_travel_add_link_img.setClickable(false);
            ib_travel_add_link_img.setImageResource(R.drawable.release_img_false);
            ib_travel_add_link_video.setClickable(false);
            ib_travel_add_link_video.setImageResource(R.drawable.release_camera_false);
        }
    }

    private void upload(final int i,double imageProportion) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The upload carries the session token as a "token" header and posts the file as a
            // multipart "file" field to the address AppFlags.serverUrl builds.
            client.addHeader("token", PreferenceStore.getInstance().getSession().getToken());
            String url = "http://mliuda.example/api/MicroMarket/MicroMarketPicUploadForFile";       //上传至微市场图片
            // The file is chosen by index now, but removal on failure is by path, which still
            // works if earlier entries were removed in the meantime.
            final String filePath = imgs.get(i);
            File file  = new File(filePath);

            RequestParams params = new RequestParams();
            params.put("file",file);
            client.post(AppFlags.serverUrl(url), params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e(TAG, "-----" + filePath + "-----上传失败");
                    ToastUtils.showOnce(MicroMarketAddActivity.this,"上传失败");
                    // On failure the local path is taken out of imgs, so that image stops counting
                    // toward the limit, and the grid is rebuilt.
                    imgs.remove(filePath);
                    refreshImgList(2);
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.e(TAG, "onSuccess: " + new String(responseBody));
                    Gson gson = new Gson();
                    ImageUploadVo imageUploadVo = gson.fromJson(new String(responseBody), ImageUploadVo.class);
                    // The data field of the response is the server path of the stored image;
                    // appending it makes the image count as uploaded, which delete checks and
                    // publish needs.
                    imgPath.add(imageUploadVo.getData());
                    refreshImgList(2);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // RequestParams.put throws this when the file cannot be opened; in that case the entry
            // stays in imgs with no matching path in imgPath.
            LoadingView.dismissLoading();
        }
    }
}
