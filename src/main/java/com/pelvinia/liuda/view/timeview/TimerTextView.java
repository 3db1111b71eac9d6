/*
 * Shows a remaining time, given in minutes, as day, hour and minute text fields, and counts it
 * down once a minute. Each constructor inflates layout_timer, adds it as a child and then calls
 * init to look up the three fields, so inflation must come before init. startTimer cancels any
 * running countdown and hides the view at zero. Otherwise it writes the split values at once and
 * starts a CountDownTimer whose ticks rewrite the same fields. cancel stops that timer.
 */
package com.pelvinia.liuda.view.timeview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.liuda.R;

public class TimerTextView extends LinearLayout {
    private Context context;
    /**
     * Holds the timer from the latest non-zero startTimer call; it stays null until then, and
     * cancel only acts once it is set.
     */
    private CountDownTimer countdown;
    private int toEndTimeMill;
    private View view;
    private TextView timer_number_day;
    private TextView timer_number_hour;
    private TextView timer_number_min;

    public TimerTextView(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated with a null parent, so addView is what attaches it to this
        // layout.
        view = LayoutInflater.from(context).inflate(R.layout.layout_timer, null);
        addView(view);
        init();
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_timer, null);
        addView(view);
        init();
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_timer, null);
        addView(view);
        init();

    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_timer, null);
        addView(view);
        init();
    }

    /**
     * Looks the fields up inside the inflated child, so it depends on view already being set by
     * the constructor.
     */
    private void init() {
        timer_number_day = (TextView) view.findViewById(R.id.timer_number_day);
        timer_number_hour = (TextView) view.findViewById(R.id.timer_number_hour);
        timer_number_min = (TextView) view.findViewById(R.id.timer_number_min);

    }

    public void cancel() {
        if (countdown != null)
            countdown.cancel();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void startTimer(final int minus_toStart_int) {
        // A view rebound in a list drops its last countdown first.
        cancel();
        if (minus_toStart_int == 0) { // 结束
            setVisibility(GONE);
        } else {
            // Worked example: 1565 minutes gives 1565/60 = 26 hours, so 26/24 = 1 day. The hour
            // field is 26 - 24 = 2, shown as 02, and the minute field is 1565 - 26*60 = 5, shown
            // as 05. Days get no padding.
            timer_number_day.setText(minus_toStart_int / 60 / 24 + "");
            timer_number_hour.setText(minus_toStart_int / 60 - (minus_toStart_int / 60 / 24) * 24 + "");
            // A one-character hour string gets a leading zero, so hours from 0 to 9 show as two
            // digits.
            if ((minus_toStart_int / 60 - (minus_toStart_int / 60 / 24) * 24 + "").length() == 1) {
                timer_number_hour.setText("0" + (minus_toStart_int / 60 - (minus_toStart_int / 60 / 24) * 24));
            }
            timer_number_min.setText(minus_toStart_int - (minus_toStart_int / 60) * 60 + "");


            // Minutes from 0 to 9 get the same leading zero.
            if ((minus_toStart_int - (minus_toStart_int / 60) * 60 + "").length() == 1) {
                timer_number_min.setText("0" + (minus_toStart_int - (minus_toStart_int / 60) * 60));
            }


            // The cast to long makes the minutes-to-milliseconds product use long arithmetic, so
            // large minute counts do not overflow int. The tick interval is one minute.
            countdown = new CountDownTimer((long) minus_toStart_int * 60 * 1000, 60000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors to whole minutes left; for example, 119999 ms
                    // becomes 1.
                    long time = millisUntilFinished / 1000 / 60;
                    // Hides the view once less than a minute remains; the fields below are still
                    // written, as zeros.
                    if (time == 0 && time / 60 == 0 && time / 60 / 24 == 0) {
                        setVisibility(GONE);
                    }
                    timer_number_day.setText(time / 60/ 24 + "");
                    timer_number_hour.setText(time / 60- (time / 60 / 24) * 24 + "");
                    if ((time / 60- (time / 60 / 24) * 24 + "").length() == 1) {
                        timer_number_hour.setText("0" + (time / 60- (time / 60 / 24) * 24));
                    }
                    timer_number_min.setText(time - (time / 60) * 60 + "");
                    if ((time - (time / 60) * 60 + "").length() == 1) {
                        timer_number_min.setText("0" + (time - (time / 60) * 60));
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countdown.start();
        }
    }
}
