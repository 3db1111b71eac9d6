/*
 * Starts an Alipay payment and reports the outcome as a boolean to one callback. getInstance keeps
 * a single shared helper and replaces the static activity on every call. pay runs PayTask off the
 * calling thread and posts the result map as message 1 to handler, which reduces the status to
 * success or failure for payCallback. The callback is read only when the result arrives, so it can
 * be set any time before then.
 */
package com.pelvinia.liuda.function.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {
    private static AlipayHelper instance;
    private static Activity activity;
    public static AlipayHelper getInstance(Activity activity){
        if (instance==null){
            instance = new AlipayHelper();
        }
        AlipayHelper.activity=activity;
        return instance;
    }
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first calls getInstance. Results are handled on that thread, not on the pay thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status 6001 produces no callback at all. Any other status reaches the 9000
                    // test, so exactly 9000 reports true and, for example, 4000 reports false.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("6001")){

                    }else {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            if (payCallback!=null)
                                payCallback.onAlipayResult(true);
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            if (payCallback!=null)
                            payCallback.onAlipayResult(false);
                        }
                    }

                    break;
            }
        }
    };

    /**
     * One callback per helper, shared by every pay call; the last one set wins.
     */
    private PayCallback payCallback;
    public void setPayCallback(PayCallback callback){
        this.payCallback=callback;
    }
    public interface PayCallback{
        void onAlipayResult(boolean success);
    }
    public void pay(final String payInfo){
        Log.e("AlipayHelper", "payInfo:" + payInfo);
        Runnable payRunnable=new Runnable() {

            @Override
            public void run() {
                // The static activity is read when the thread runs, so the activity from the most
                // recent getInstance call is the one used.
                PayTask alipay=new PayTask(activity);
                //调用SDK支付
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg=new Message();
                msg.what= 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        //必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
