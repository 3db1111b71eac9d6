package com.pelvinia.liuda.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.IndicatorViewAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.NewsFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.interfaces.ReadListener;
import com.pelvinia.liuda.model.HasnoReadMsgEntity;
import com.pelvinia.liuda.model.MessageTypeEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;
import com.pelvinia.liuda.view.indicator.slidebar.TextWidthColorBar;
import com.pelvinia.liuda.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息中心：江湖、订单、系统三类消息，未读的类型在标签上显示红点
 */
public class NewsActivity extends BaseActivity implements ReadListener, RequestCallback {

    /**
     * 与NewsFragment的下标一致：0江湖(30)，1订单(20)，2系统(10)
     */
    private List<String> subtitles = Arrays.asList("江湖消息", "订单消息", "系统消息");
    private static final String[] TYPES = {"30", "20", "10"};

    private View[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.indicatorView);
        ViewPager viewPager = (ViewPager) findViewById(R.id.mSViewPager);
        dots = new View[]{findViewById(R.id.v_dot0), findViewById(R.id.v_dot1), findViewById(R.id.v_dot2)};
        for (View dot : dots) {
            dot.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText("消息");
        ivBack.setOnClickListener(this);

        List<BaseExtendFragment> fragments = new ArrayList<>();
        for (int i = 0; i < subtitles.size(); i++) {
            NewsFragment fragment = NewsFragment.newInstance(i);
            fragment.setItemReadListener(this);
            fragments.add(fragment);
        }
        int select = Color.parseColor("#faaa3c");
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(select, Color.BLACK).setSize(14 * 1.1f, 14));
        indicatorView.setScrollBar(new TextWidthColorBar(this, indicatorView, select, 4));
        indicatorViewPager.setAdapter(new IndicatorViewAdapter(getSupportFragmentManager(), subtitles, fragments));
        viewPager.setOffscreenPageLimit(3);

        requestNotify();
    }

    /**
     * 未读消息情况，地址来自个人信息的isMessageNotifyUrl
     */
    private void requestNotify() {
        String requestUrl = getIntent().getStringExtra("requestUrl");
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        new DataDispatcher(this, this).request(new DataRepeater.Builder<>()
                .setUrl(requestUrl)
                .setName(TAG)
                .setCacheKey("NOREAD_MSG")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        if (dataRepeater.isSucceeded()) {
            HasnoReadMsgEntity entity = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<HasnoReadMsgEntity>() {
            }.getType());
            if (entity != null) {
                showDot(0, entity.getLakeMsg());
                showDot(1, entity.getOrderMsg());
                showDot(2, entity.getSystemMsg());
            }
        }
    }

    /**
     * readStatus为0（未读）时显示红点
     */
    private void showDot(int index, MessageTypeEntity msg) {
        if (msg != null && msg.getReadStatus() == 0) {
            dots[index].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRead(String id) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(id)) {
                dots[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
