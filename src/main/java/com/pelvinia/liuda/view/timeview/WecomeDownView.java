/*
 * Wraps an Android CountDownTimer that runs for a given number of seconds, ticking every second,
 * and passes ticks and the finish to an optional listener. The constructor builds the timer and
 * onStart starts it. onStop cancels the timer and sets it to null, so any later onStart call does
 * nothing.
 */
package com.pelvinia.liuda.view.timeview;

import android.os.CountDownTimer;

public class WecomeDownView {
    private CountDownTimerListener listener;
    private int countDownTime = 50000;
    private CountDownTimer countDownTimer;
    public WecomeDownView(int seconds){
        // Converts seconds to milliseconds, replacing the 50000 default before the timer is built.
        this.countDownTime=seconds*1000;
        getTimer();
    }
    
    private void getTimer(){
        countDownTimer =new CountDownTimer(countDownTime,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Reports whole seconds left, floored. With no listener set, ticks are dropped.
                if(listener!=null){
                    listener.onTick(millisUntilFinished/1000);
                }
            }

            @Override
            public void onFinish() {
                if(listener!=null){
                    listener.onFinish();
                }
            }
        };
    }
    public void onStart(){
        if(countDownTimer!=null){
            countDownTimer.start();
        }
    }
    public void onStop(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
    public void setCountDownTimerListener(CountDownTimerListener listener){
        this.listener=listener;
    }
    public interface CountDownTimerListener{
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
