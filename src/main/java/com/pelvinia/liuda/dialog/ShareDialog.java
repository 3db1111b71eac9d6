/*
 * Lets the user share content to WeChat, WeChat Moments, Weibo or QQ through ShareSDK's
 * OnekeyShare. In link mode (type 0), the constructor fetches a title, text, link and image from a
 * server. After a successful share it posts a notify request with the same ShareParam. In image
 * mode (type 1), it shares only the given image URL and sends no requests. show builds and
 * displays a separate bottom menu dialog, dg_menu, whose buttons route to onClick, and ShareSDK
 * results come back through the PlatformActionListener methods.
 */
package com.pelvinia.liuda.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.model.ShareVo;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.utils.AppInstallUtils;
import com.pelvinia.liuda.utils.ToastUtils;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {
    /**
     * Created only in share(), so it stays null in image mode; the type check in onComplete keeps
     * shareCallback from running then.
     */
    private DataDispatcher dataManager;
    private static final String TAG = "Share";
    ShareParam shareParam;
    private TextView tv_wechat;
    private TextView tv_friend_cricle;
    private TextView tv_qq;
    private TextView tv_weibo;
    private View v_bg;
    private Dialog dg_menu;
    /**
     * Default share values, used until a successful fetch overwrites these four fields.
     */
    private String mShareTitle = "我是蹓跶，带你装逼带你蹓蹓蹓";
    private String mShareContent = "大家好,给大家介绍一下,你的新装逼软件";
    private String mUrl = "http://www.baidu.com";
    private String mImageUrl = "http://images.example/CYSJ_02.jpg";
    private Context mContext;
    /**
     * Stays null until the fetch succeeds and parses. In link mode, onClick ignores platform taps
     * while it is null.
     */
    ShareVo shareVo = null;
    /**
     * Set to 0 by the link-sharing constructor and 1 by the image-only one. It decides both which
     * share call is made and whether a notify request is sent.
     */
    private int type = 0;

    /**
     * Starts the share-content request at once, before the dialog is shown.
     */
    public ShareDialog(Context context, ShareParam param) {
        super(context, R.style.Dialog_Fullscreen_2);
        mContext = context;
        shareParam = param;
        type = 0;
        share();
    }

    public ShareDialog(Context context, String imageUrl) {
        super(context, R.style.Dialog_Fullscreen_2);
        mContext = context;
        mImageUrl = imageUrl;
        type = 1;
    }

    /**
     * Dismisses and drops dg_menu only while it is showing. Because the field is set to null, a
     * later show builds a fresh menu.
     */
    private void close() {
        if (dg_menu != null && dg_menu.isShowing()) {
            dg_menu.dismiss();
            dg_menu.cancel();
            dg_menu = null;
        }
    }

    private void share() {
        dataManager = new DataDispatcher(mContext, new RequestCallback() {
            @Override
            public void requestDone(DataRepeater repeater) {
                // Content is applied only when the request succeeded; any other result closes the
                // menu with an error toast.
                if (repeater.isSucceeded()) {
                    // Gson maps the response JSON onto ShareVo. A null result, such as from an
                    // empty body, keeps the defaults and leaves shareVo null, so taps stay
                    // ignored.
                    shareVo = new Gson().fromJson(repeater.getJson(), ShareVo.class);
                    if (shareVo != null) {
                        mShareTitle = shareVo.shareTitle;
                        mShareContent = shareVo.shareContext;
                        mUrl = shareVo.shareUrl;
                        mImageUrl = shareVo.shareImage;
                    }
                } else {
                    ToastUtils.showOnce(mContext, "分享异常");
                    close();
                }
            }
        });
        // The expiry is 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours, although caching is
        // turned off for this request.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://api.share.example/api/Share/GetShare")
                .setRequestMethod(0)
                .setData(shareParam)
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Reports a completed share for the same ShareParam. It reuses the dispatcher and its
     * callback, so this response also goes through requestDone and can overwrite the share fields
     * again.
     */
    private void shareCallback() {
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://api.share.example/api/Share/ShareNotify")
                .setRequestMethod(0)
                .setData(shareParam)
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Builds a full link share (text, title, link and image) for one named platform and opens it;
     * this dialog receives the result callbacks.
     */
    private void toShare(String name) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setCallback(this);
        oks.setImageUrl(mImageUrl);
        oks.setTitleUrl(mUrl);
        oks.setText(mShareContent);
        oks.setTitle(mShareTitle);
        oks.setUrl(mUrl);
        oks.setPlatform(name);
        oks.show(mContext);
    }

    /**
     * Image-only share: no title, text or link is set.
     */
    private void toShareImg(String name, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setCallback(this);
        oks.setImageUrl(url);
        oks.setPlatform(name);
        oks.show(mContext);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showOnce(mContext, "分享取消");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // In link mode, a tap before the content arrives, or a WeChat tap without WeChat
            // installed, returns early and leaves the menu open. Every path that starts a share
            // ends at close().
            case R.id.tv_wechat: //微信
                if (type == 1) {
                    toShareImg(Wechat.NAME, mImageUrl);
                } else if (shareVo != null) {
                    if (AppInstallUtils.isWechatInstalled(mContext)) {
                        toShare(Wechat.NAME);
                    } else {
                        ToastUtils.showOnce(mContext, "您还没有安装微信客户端");
                        return;
                    }
                } else {
                    return;
                }
                break;
            case R.id.tv_friend_cricle: //朋友圈
                if (type == 1) {
                    toShareImg(WechatMoments.NAME, mImageUrl);
                } else if (shareVo != null) {
                    if (AppInstallUtils.isWechatInstalled(mContext)) {
                        toShare(WechatMoments.NAME);
                    } else {
                        ToastUtils.showOnce(mContext, "您还没有安装微信客户端");
                        return;
                    }
                } else {
                    return;
                }
                break;
            case R.id.tv_weibo: //微博
                if (type == 1) {
                    toShareImg(SinaWeibo.NAME, mImageUrl);
                } else if (shareVo != null) {
                    // Weibo and QQ get no installation check here, unlike the two WeChat targets.
                    toShare(SinaWeibo.NAME);
                } else {
                    return;
                }
                break;
            case R.id.tv_qq: //qq
                if (type == 1) {
                    toShareImg(QQ.NAME, mImageUrl);
                } else if (shareVo != null) {
                    toShare(QQ.NAME);
                } else {
                    return;
                }
                break;
        }
        // Taps on v_bg also reach this line because no case matches them, so tapping the
        // background closes the menu.
        close();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        //分享成功后的回调
        if (type == 0) {
            // Only link mode has a dataManager and a ShareParam to notify with.
            shareCallback();
        }
        ToastUtils.showOnce(mContext, "分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showOnce(mContext, "分享失败");
    }

    @Override
    protected void onStop() {
        // Cancels any requests the RequestManager holds under the tag "Share" before the dialog
        // stops.
        RequestManager.getInstance().cancel(TAG);
        super.onStop();
    }

    /**
     * Routes all five menu views to one listener. The fields stay null until show inflates the
     * layout, so this works only once show has run.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tv_wechat.setOnClickListener(listener);
        tv_friend_cricle.setOnClickListener(listener);
        tv_qq.setOnClickListener(listener);
        tv_weibo.setOnClickListener(listener);
        v_bg.setOnClickListener(listener);
    }

    @Override
    public void show() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        tv_wechat = (TextView) layout.findViewById(R.id.tv_wechat);
        tv_friend_cricle = (TextView) layout.findViewById(R.id.tv_friend_cricle);
        tv_qq = (TextView) layout.findViewById(R.id.tv_qq);
        tv_weibo = (TextView) layout.findViewById(R.id.tv_weibo);
        v_bg = layout.findViewById(R.id.v_bg);
        setOnClickListener(this);
        dg_menu = new Dialog(mContext, R.style.dialogTheme);
        dg_menu.setCancelable(true);////设置返回键可关闭dialog
        dg_menu.setCanceledOnTouchOutside(true);////设置触摸dialog外部可关闭dialog
        Window window = dg_menu.getWindow();
        window.setWindowAnimations(R.style.Dialog_Fullscreen_1); //添加动画
        window.setGravity(Gravity.BOTTOM);  //dialog在下部
        dg_menu.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dg_menu.show();
    }
}
