/*
 * Screen for composing a topic (a kind, a title with a live "n/20" counter, and a rich-text body
 * of text and image entries) and sending it as a new topic, an edit or a draft. The SOURCE intent
 * extra picks the mode: "detail" fills the form from the passed TopicVo, "draft" first fetches the
 * draft by its id, and anything else starts blank. Gallery or camera images are uploaded on worker
 * threads and inserted into the editor with the server's reply. Publish, draft fetch and draft
 * save all go through the one builder and dataManager, and requestDone tells their replies apart
 * by cache key. Leaving with anything entered opens a dialog whose onCancel callback saves a
 * draft, and the screen closes once that save succeeds.
 */
package com.pelvinia.liuda.activity.topic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.request.FileUploader;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.interfaces.DownloadCallback;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.topic.PublishTopicParam;
import com.pelvinia.liuda.model.topic.TopicContentVo;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.ImageUploadVo;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.richtext.RichTextEditor;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：话题发布
 */
public class TopicReleaseActivity extends BaseActivity implements View.OnLayoutChangeListener,RequestCallback, ChooseBaseDialog.DialogClickListener ,RichTextEditor.EditListener{

    @BindView(R.id.rl_mian)
    RelativeLayout rl_mian;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_release)
    TextView tv_release;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_length)
    TextView tv_length;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.et_content)
    RichTextEditor et_content;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.ibtn_img)
    ImageButton ibtn_img;
    @BindView(R.id.ibtn_camera)
    ImageButton ibtn_camera;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Compared against TopicContentVo.type to tell text entries (0) from image entries (1).
     * TYPE_IMG is also the PictureSelector request code, so both camera and gallery results reach
     * onActivityResult as case 1.
     */
    private static int TYPE_TXT = 0;//文本
    private static int TYPE_IMG = 1;//图片

    /**
     * Built with this activity as the RequestCallback, so every reply to a request sent through it
     * arrives in requestDone.
     */
    private DataDispatcher dataManager;
    /**
     * Shared by getTopicDraft, releaseTopic and saveTopicDraft; each sets url, name, cache key,
     * method, data and cache flag on it before calling build().
     */
    DataRepeater.Builder builder;
    /**
     * Local paths of body images in the order they were added. Its size sets how many more the
     * gallery may pick and when the image buttons are disabled, and uploadImg reads entries from
     * it by index on a worker thread.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Latest snapshot from et_content.getEditData(), retaken before each check; releaseTopic sends
     * this snapshot as the body.
     */
    private List<TopicContentVo> lst_content = new ArrayList<>();
    private TopicVo topicVo;
    /**
     * "detail" means editing a published topic and "draft" means resuming a draft; both need a
     * TOPIC extra. Any other value, null included, gives a blank form.
     */
    private String source = "";
    private String kindName = "";
    /**
     * Sent as kind; set from the type picker's "code" extra or from a loaded TopicVo.
     */
    private String kindCode = "";
    private int screenHeight = 0; // 屏幕高度
    /**
     * A bottom-edge shift larger than this is read as the soft keyboard opening or closing, e.g.
     * 640 px on a 1920 px tall screen.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_release);
        ButterKnife.bind(this);
        dataManager = new DataDispatcher(this, this);
        builder = new DataRepeater.Builder();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // init() may call finish(), yet onCreate still goes on to attach the listeners.
        init();
        this.addLinstener();
    }

    /**
     * Every click target reports to onClick through this activity, and the editor reports image
     * removals to onRemoveIMG.
     */
    private void addLinstener(){
        iv_back.setOnClickListener(this);
        tv_release.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        ibtn_img.setOnClickListener(this);
        ibtn_camera.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        et_title.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the count, e.g. "7/20"; nothing in this watcher stops input beyond
                // 20.
                tv_length.setText(s.toString().length()+"/20");
            }
        });
        et_content.setEditListener(this);
    }

    /**
     * Rebuilds imgs from the editor's image entries after a removal so the count and button state
     * match the body. If the editor reports no entries at all, imgs is left unchanged.
     */
    @Override
    public void onRemoveIMG() {//删除图片
        lst_content = et_content.getEditData();
        if (lst_content != null && lst_content.size() > 0) {
            imgs.clear();
            for (int i = 0; i < lst_content.size(); i++) {
                if (lst_content.get(i).type == TYPE_IMG) {
                    imgs.add(lst_content.get(i).content);
                }
            }
            this.changePicBtnUI();
        }
    }

    /**
     * 更改选择图片按钮的状态
     */
    private void changePicBtnUI() {
        // More than 8 means nine or more, so both image buttons are disabled; removing one of nine
        // brings the count to 8 and re-enables them.
        if (imgs.size() > 8){//已达九张
            ibtn_camera.setEnabled(false);
            ibtn_img.setEnabled(false);
        }else{
            ibtn_camera.setEnabled(true);
            ibtn_img.setEnabled(true);
        }
    }

    /**
     * Dialog callback: hides both keyboards, then saves a draft; requestDone finishes the screen
     * only if the save succeeds.
     */
    @Override
    public void onCancel() {
        KeyboardUtils.hideKeyboard(et_title,this);
        et_content.hideKeyBoard();
        this.saveTopicDraft();
    }

    /**
     * Left empty, so this choice keeps the user on the screen with the form intact.
     */
    @Override
    public void onConfirm() {

    }

    /**
     * Back is sent to the draft check, and every other key is passed to super
     * here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.showDraftDg();
            // Returning without calling super keeps the system from closing the activity, leaving
            // showDraftDg to decide whether to finish.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the leave dialog if a kind is chosen, a title is typed, or the body holds anything
     * beyond one empty entry; otherwise it hides both keyboards and finishes at once. Body content
     * is not trimmed, so a single entry of "" finishes directly while a single " " shows the
     * dialog.
     */
    private void showDraftDg(){
        if (!"".equals(tv_type.getText().toString().trim())){
            this.showDg();
        }else if (!"".equals(et_title.getText().toString().trim())){
            this.showDg();
        }else{
            lst_content = et_content.getEditData();
            if (lst_content != null && lst_content.size() != 0){
                if (lst_content.size() == 1 && "".equals(lst_content.get(0).content)){
                    KeyboardUtils.hideKeyboard(et_title,this);
                    et_content.hideKeyBoard();
                    this.finish();
                }else{
                    this.showDg();
                }
            }else{
                KeyboardUtils.hideKeyboard(et_title,this);
                et_content.hideKeyBoard();
                this.finish();
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // In detail or draft mode a missing TopicVo closes the screen straight away.
        topicVo = (TopicVo) getIntent().getSerializableExtra("TOPIC");
        source = getIntent().getStringExtra("SOURCE");
        if ("detail".equals(source)){
            if (topicVo == null){
                this.finish();
            }else{
                this.setMainView(topicVo);
            }
        }else if ("draft".equals(source)){
            if (topicVo == null){
                this.finish();
            }else{
                this.getTopicDraft();
            }
        }
        // Focus is moved to the title bar text so that neither input field holds it when the
        // screen opens.
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.requestFocus();
    }

    /**
     * Copies title, kind and body from a TopicVo into the form. Only the kind label and kindCode
     * are set here; kindName is left as it was.
     */
    private void setMainView(TopicVo topicVo){
        if (!TextUtils.isEmpty(topicVo.title)){
            et_title.setText(topicVo.title);
            tv_length.setText(topicVo.title.length()+"/20");
        }else{
            tv_length.setText("0/20");
        }
        if (!TextUtils.isEmpty(topicVo.kindName)){
            tv_type.setText(topicVo.kindName);
            kindCode = topicVo.kindCode;
        }
        // Rebuilding is deferred through the editor's post queue; clearAllLayout empties the
        // editor first, so the loaded entries replace its contents instead of being appended.
        if (topicVo.list != null && topicVo.list.size() > 0){
            et_content.post(new Runnable() {
                @Override
                public void run() {
                    et_content.clearAllLayout();
                    showEditData(topicVo.list);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                this.showDraftDg();
                break;
            case R.id.tv_release:
                // Checks run in order: kind, then title, then body. A body that is a single empty
                // text entry counts as no content, and only when every check passes is
                // releaseTopic called with the snapshot just taken.
                if ("".equals(tv_type.getText().toString().trim())){
                    ToastUtils.showOnce(this,"请选择话题类型！");
                }else if ("".equals(et_title.getText().toString().trim())){
                    ToastUtils.showOnce(this,"请输入话题标题！");
                }else{
                    lst_content = et_content.getEditData();
                    if (lst_content == null || lst_content.size() == 0){
                        ToastUtils.showOnce(this,"请输入话题内容！");
                    }else{
                        if (lst_content.size() == 1 && lst_content.get(0).type == TYPE_TXT && "".equals(lst_content.get(0).content)){
                            ToastUtils.showOnce(this,"请输入话题内容！");
                        }else{
                            this.releaseTopic();
                        }
                    }
                }
                break;
            case R.id.rl_type:
                KeyboardUtils.hideKeyboard(et_title,this);
                et_content.hideKeyBoard();
                // Request code 22 is matched in onActivityResult, which reads the "name" and
                // "code" extras from the picker's result.
                startActivityForResult(new Intent(this,TopicTypeActivity.class),22);
                break;
            case R.id.et_title:
                // The editor's keyboard is hidden first, then the title gets focus and a visible
                // cursor before its own keyboard is shown.
                et_content.hideKeyBoard();
                et_title.setFocusableInTouchMode(true);
                et_title.requestFocus();
                et_title.findFocus();
                et_title.setCursorVisible(true);
                KeyboardUtils.showKeyboard(et_title,this);
                break;
            case R.id.rl_content:
                KeyboardUtils.hideKeyboard(et_title,this);
                et_content.openKeyBoard();
                break;
            case R.id.ibtn_img:
                KeyboardUtils.hideKeyboard(et_title,this);
                et_content.hideKeyBoard();
                this.pickMedia();
                break;
            case R.id.ibtn_camera:
                // Permission is requested with code 1; onRequestPermissionsResult opens the camera
                // once it is granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                }else{
                    KeyboardUtils.hideKeyboard(et_title,this);
                    et_content.hideKeyBoard();
                    this.toCamera();
                }
                break;
            case R.id.tv_complete:
                et_content.hideKeyBoard();
                break;
        }
    }

    /**
     * Takes a single compressed photo; the result returns under request code TYPE_IMG and is read
     * with obtainMultipleResult, the same as gallery picks.
     */
    private void toCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(105, 105)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .previewEggs(false)//预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(TYPE_IMG);//结果回调onActivityResult code
    }

    //选择照片
    private void pickMedia() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - imgs.size())// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .compressGrade(3)// 设置自定义压缩等级 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/liuda")// 自定义拍照保存路径,可不填
                .compress(true)// 是否压缩 true or false
                .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .glideOverride(105, 105)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .previewEggs(true)//预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认为100 int
                .compressMaxKB(1000)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .videoSecond(10)//显示多少秒以内的视频or音频也可适用 int
                .recordVideoSecond(20)//视频秒数录制 默认60s int
                .forResult(TYPE_IMG);//结果回调onActivityResult code
    }

    /**
     * Type picker (22) and image (1) results both arrive here; any result other than RESULT_OK is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        et_title.clearFocus();
        if (resultCode == RESULT_OK){
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);//图片、视频、音频选择结果集
            switch (requestCode){
                case 22://话题类型
                    kindName = data.getStringExtra("name");
                    kindCode = data.getStringExtra("code");
                    tv_type.setText(kindName);
                    break;
                case 1://图片选择结果回调
                    try {
                        et_content.measure(0, 0);
                        // Each compressed path is appended and its index handed to uploadImg, so
                        // each image gets its own upload thread; e.g. picking 2 with 3 already
                        // present uploads indexes 3 and 4.
                        for (LocalMedia localMedia : list) {
                            imgs.add(localMedia.getCompressPath());
                            uploadImg(imgs.size() - 1);
                        }
                        this.changePicBtnUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Shows loading, then on a new thread uploads the image at the given imgs index through the
     * FileUploader singleton, setting a fresh listener on it just before each upload. On success
     * the JSON reply is parsed and the image is inserted with its local path and the returned
     * data, followed by a " " text entry; on failure a toast is shown.
     */
    private void uploadImg(final int finalI) {
        LoadingView.showLoading(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                final String path = imgs.get(finalI);
                Logger2.logMessage("nova test 图片路径>>>" + path);
                FileUploader uploader = FileUploader.getInstance();
                uploader.setListener(new DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSucceed(String data) {
                        ImageUploadVo vo = new Gson().fromJson(data, ImageUploadVo.class);
                        et_content.insertImage(path, vo.getData(), 0.0);
                        et_content.addEditTextAtIndex(et_content.getLastIndex(), " ");
                        lst_content = et_content.getEditData();
                        // When the body is exactly three entries and the first is an image, the
                        // editor is cleared and redrawn from that snapshot in a posted Runnable.
                        if (lst_content != null && lst_content.size() == 3 && lst_content.get(0).type == TYPE_IMG) {
                            et_content.post(new Runnable() {
                                @Override
                                public void run() {
                                    et_content.clearAllLayout();
                                    showEditData((ArrayList<TopicContentVo>) lst_content);
                                }
                            });
                        }
                        LoadingView.dismissLoading();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LoadingView.dismissLoading();
                        ToastUtils.show(TopicReleaseActivity.this, "图片插入失败");
                    }
                });
                uploader.uploadFile(imgs.get(finalI), "http://mobile-api.example/api/Topic/TopicPicUploadForFile");
            }
        }).start();
    }

    /**
     * Appends each entry at the editor's last index, text as a text field and images with
     * imagePath, content and aspectRatio. An exception ends the loop and keeps the entries added
     * up to that point.
     */
    private void showEditData(ArrayList<TopicContentVo> list) {
        //在textView上添加内容
        try {
            for (int i = 0; i < list.size(); i++) {
                String content = list.get(i).content;
                if (list.get(i).type == TYPE_TXT) {
                    et_content.addEditTextAtIndex(et_content.getLastIndex(), content);
                } else {
                    et_content.addImageViewAtIndex(et_content.getLastIndex(), list.get(i).imagePath, content, list.get(i).aspectRatio);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call and keeps it in dg; its choices come back through onCancel
     * and onConfirm.
     */
    private void showDg() {
        dg = new ChooseBaseDialog(this, "内容已保存至草稿箱,确定要离开吗？", "离开", "继续编辑");
        dg.show();
        dg.setOnItemClickListener(this);
    }

    ChooseBaseDialog dg;

    /**
     * Dispatches on the cache key set when each request was built. Only the isSucceeded branch
     * acts on the result.
     */
    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Loading is dismissed for every reply, successful or not.
        LoadingView.dismissLoading();
        if (dataRepeater.isSucceeded()){
            switch (dataRepeater.getCacheKey()) {
                case "TOPIC_RELEASE":
                    KeyboardUtils.hideKeyboard(et_title,this);
                    et_content.hideKeyBoard();
                    ToastUtils.showOnce(this, "发布成功");
                    // An empty TopicVo is posted on the EventBus to signal subscribers, then the
                    // screen closes.
                    EventBus.getDefault().post(new TopicVo());
                    this.finish();
                    break;
                case "TOPIC_DRAFT_SAVE":
                    KeyboardUtils.hideKeyboard(et_title,this);
                    et_content.hideKeyBoard();
                    ToastUtils.showOnce(this, "保存成功");
                    this.finish();
                    break;
                case "TOPIC_DRAFT_DETAIL":
                    Logger2.logMessage("nova test 草稿>>>" + dataRepeater.getJson());
                    // The parsed draft replaces the intent's topicVo, so a later publish sends
                    // this object's id as draftId; the form is filled only when parsing yields an
                    // object.
                    topicVo = new Gson().fromJson(dataRepeater.getJson(), TopicVo.class);
                    if (topicVo != null){
                        this.setMainView(topicVo);
                    }
                    break;
            }
        }else{
            LoadingView.dismissLoading();
            dataRepeater.getStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests named TAG, the name given to every request built in this activity.
        RequestManager.getInstance().cancel(TAG);
        super.onDestroy();
    }

    /**
     * Watches the root layout's bottom edge: a drop greater than keyHeight shows the done button
     * and a rise greater than keyHeight hides it, while a bottom of 0 on either side is ignored.
     * Example on a 1920 px screen: bottom moving from 1920 to 1100 is a drop of 820, above 640, so
     * the button shows.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            //软键盘弹起
            tv_complete.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0
                && (bottom - oldBottom) > keyHeight) {
            //软键盘收起
            tv_complete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here so that keyboard-driven resizes of the root layout reach onLayoutChange.
        rl_mian.addOnLayoutChangeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults array counts as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    KeyboardUtils.hideKeyboard(et_title,this);
                    et_content.hideKeyBoard();
                    this.toCamera();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Fetches the full draft by topicVo.id using request method 0; the reply is handled under
     * TOPIC_DRAFT_DETAIL in requestDone.
     */
    private void getTopicDraft() {
        LoadingView.showLoading(this);//网络请求中显示
        OnlyIdUp up = new OnlyIdUp();
        up.setId(topicVo.id);
        //创建请求数据
        final DataRepeater build = builder.
                setUrl("http://mobile-api.example/api/Topic/GetTopicDraftDetails")//url
                .setName(TAG)//取消的时候使用
                .setCacheKey("TOPIC_DRAFT_DETAIL")//同一个页面多个接口，分辨使用
                .setRequestMethod(0)//缓存模式
                .setData(up)
                .setCacheEnabled(Boolean.FALSE)//是否开启缓存
                .build();
        //数据装载器的使用
        dataManager.request(build);
    }

    /**
     * Sends title, kindCode and the lst_content snapshot. An edited topic passes its id as id, a
     * resumed draft passes its id as draftId, and a new topic sends neither.
     */
    private void releaseTopic() {
        LoadingView.showLoading(this);//网络请求中显示
        PublishTopicParam publishTopicParam = new PublishTopicParam();
        publishTopicParam.title = et_title.getText().toString().trim();
        publishTopicParam.kind = kindCode;
        publishTopicParam.details = lst_content;
        if ("detail".equals(source)){
            publishTopicParam.id = topicVo.id;
        }
        if ("draft".equals(source)){
            publishTopicParam.draftId = topicVo.id;
        }
        //创建请求数据
        final DataRepeater build = builder.
                setUrl("http://mobile-api.example/api/Topic/PublishTopic")//url
                .setName(TAG)//取消的时候使用
                .setCacheKey("TOPIC_RELEASE")//同一个页面多个接口，分辨使用
                .setRequestMethod(1)//缓存模式
                .setData(publishTopicParam)
                .setCacheEnabled(Boolean.FALSE)//是否开启缓存
                .build();
        //数据装载器的使用
        dataManager.request(build);
    }

    /**
     * Unlike releaseTopic, a draft being re-saved sends its id as id.
     */
    private void saveTopicDraft() {
        LoadingView.showLoading(this);//网络请求中显示
        PublishTopicParam publishTopicParam = new PublishTopicParam();
        publishTopicParam.title = et_title.getText().toString().trim();
        // In detail mode neither id nor draftId is set on the saved draft.
        if ("draft".equals(source)){
            publishTopicParam.id = topicVo.id;
        }
        publishTopicParam.kind = kindCode;
        // Reads the editor directly instead of lst_content, so the draft holds the body as it
        // stands at save time.
        publishTopicParam.details = et_content.getEditData();
        //创建请求数据
        final DataRepeater build = builder.
                setUrl("http://mobile-api.example/api/Topic/SaveTopicDraft")//url
                .setName(TAG)//取消的时候使用
                .setCacheKey("TOPIC_DRAFT_SAVE")//同一个页面多个接口，分辨使用
                .setRequestMethod(1)//缓存模式
                .setData(publishTopicParam)
                .setCacheEnabled(Boolean.FALSE)//是否开启缓存
                .build();
        //数据装载器的使用
        dataManager.request(build);
    }

}
