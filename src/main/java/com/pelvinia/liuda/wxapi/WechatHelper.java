/*
 * Delivers a pay result to one listener through a broadcast that stays inside the app. The pay
 * screen sets a listener and calls registerPayResultReceiver; sendPayRequest then broadcasts
 * ACTION_PAY_RESULT with testErrCode, and the receiver turns the errCode into a boolean. The
 * singleton holds the listener and the receiver, so both outlive the screen that set them until
 * they are replaced or unregistered.
 */
package com.pelvinia.liuda.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.model.CreateWechatPayResVo;
import com.pelvinia.liuda.utils.AppInstallUtils;

/**
 * Stand-in for WeChat Pay (the WeChat open SDK is not part of this build).
 * The pay result travels the way the WeChat callback page would send it: a broadcast with an
 * errCode (0 paid, -1 failed, -2 cancelled) that the receiver registered by the pay page turns into
 * WechatResultListener.onWechatResult. Without the SDK no payment can be made, so sendPayRequest
 * answers unpaid (-2, cancelled); only a test may make it answer paid, through setTestErrCode(0).
 */
public class WechatHelper {

    public static final String ACTION_PAY_RESULT = "com.pelvinia.liuda.wxapi.PAY_RESULT";
    public static final String KEY_ERR_CODE = "errCode";

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static WechatHelper instance;
    /**
     * errCode the stand-in answers with; tests only
     */
    private static int testErrCode = -2;

    /**
     * One listener at a time: setListener replaces the previous one, and a result that arrives
     * while this is null is dropped.
     */
    private WechatResultListener listener;
    private BroadcastReceiver payResultReceiver;

    private WechatHelper() {
    }

    public static WechatHelper getInstance() {
        if (instance == null) {
            instance = new WechatHelper();
        }
        return instance;
    }

    /**
     * Test hook: the errCode the next pay requests answer with (0 = paid).
     */
    public static void setTestErrCode(int errCode) {
        // Static, so the value holds for every later request until it is set again.
        testErrCode = errCode;
    }

    public void setListener(WechatResultListener listener) {
        this.listener = listener;
    }

    /**
     * 是否安装了微信客户端
     */
    public boolean isWechatAvailable() {
        return AppInstallUtils.isWechatInstalled(LiuDaApplication.getContext());
    }

    /**
     * Any earlier receiver is unregistered first, so two calls in a row still give one receiver
     * and one callback per broadcast.
     */
    public void registerPayResultReceiver(Context context) {
        unregisterPayResultReceiver(context);
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra reads as -1, so only an explicit 0 counts as paid.
                int errCode = intent.getIntExtra(KEY_ERR_CODE, -1);
                if (listener != null) {
                    listener.onWechatResult(errCode == 0);
                }
            }
        };
        context.registerReceiver(payResultReceiver, new IntentFilter(ACTION_PAY_RESULT));
    }

    public void unregisterPayResultReceiver(Context context) {
        if (payResultReceiver != null) {
            try {
                context.unregisterReceiver(payResultReceiver);
            } catch (IllegalArgumentException e) {
                // registered with another context, or already gone
            }
            // Cleared even when unregistering threw, so the next register starts from a clean
            // field.
            payResultReceiver = null;
        }
    }

    /**
     * 发起支付：替身没有微信客户端可调起，直接回送支付结果
     */
    public void sendPayRequest(CreateWechatPayResVo payReq) {
        Context context = LiuDaApplication.getContext();
        Intent intent = new Intent(ACTION_PAY_RESULT);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_ERR_CODE, testErrCode);
        // sendBroadcast returns at once; the receiver runs later on the main thread, so the
        // listener is called after sendPayRequest has returned.
        context.sendBroadcast(intent);
    }

    public interface WechatResultListener {
        void onWechatResult(boolean success);
    }
}
