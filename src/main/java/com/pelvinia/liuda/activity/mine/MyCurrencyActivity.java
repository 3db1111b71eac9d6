/*
 * Shows the user's coin balance, read from stored user info, and a history of coin records fetched
 * from the server and grouped by month. onCreate fills in the balance at once, puts the
 * ProgressLayout into its loading state and then calls requestHistory. requestDone switches that
 * layout to content, empty or error. The error view's retry listener goes back to loading and
 * calls requestHistory again, so the first load and every retry take the same request path.
 */
package com.pelvinia.liuda.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.CurrencyHistoryMonthAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.CurrencyHistoryEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的蹓跶币：余额和按月分组的收支记录
 */
public class MyCurrencyActivity extends BaseActivity implements RequestCallback {

    private ImageView ivBack;
    private TextView tvCoinCount;
    private RecyclerView historyRv;
    private ProgressLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_currency);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCoinCount = (TextView) findViewById(R.id.tv_coinCount);
        historyRv = (RecyclerView) findViewById(R.id.historyRv);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        tvTitle.setText("我的蹓跶币");
        ivBack.setOnClickListener(this);
        // A missing stored user shows a balance of 0 instead of failing. The balance is read once
        // here, and the history request does not update it.
        UserinfoEntity userInfo = PreferenceStore.getInstance().getUserInfo();
        tvCoinCount.setText("" + (userInfo == null ? 0 : userInfo.getCurrency()));
        progressLayout.showLoading();
        requestHistory();
    }

    private void requestHistory() {
        // Each call makes a new DataDispatcher with this activity as the callback. Caching is off,
        // so every load, retries included, goes to the server.
        new DataDispatcher(this, this).request(new DataRepeater.Builder<>()
                .setUrl("http://api.app.example/api/UserAction/GetMyCurrencyList")
                .setName(TAG)
                .setCacheKey("CURRENCY_HISTORY")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        if (dataRepeater.isSucceeded()) {
            // A JSON body that Gson maps to null and one that maps to an empty list both end in
            // the empty state below.
            List<CurrencyHistoryEntity> list = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<List<CurrencyHistoryEntity>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                showMainView(list);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                progressLayout.showEmpty(drawable, "暂无蹓跶币记录~", "");
            }
        } else {
            // Every failed status ends here, whatever its code.
            showErrorView(dataRepeater.getStatus().getCode());
        }
    }

    /**
     * 按使用时间的年月（yyyy-MM）分组，保持服务端顺序
     */
    private void showMainView(List<CurrencyHistoryEntity> list) {
        // LinkedHashMap keeps months in the order they are first seen. Groups therefore follow the
        // server's list order, and entries inside a month keep their relative order.
        Map<String, List<CurrencyHistoryEntity>> months = new LinkedHashMap<>();
        for (CurrencyHistoryEntity entity : list) {
            String time = entity.getUseTime() == null ? "" : entity.getUseTime();
            // A useTime in yyyy-MM-dd form is keyed on its first seven characters, the year and
            // month. A time shorter than seven characters is keyed on the whole string, so all
            // null or empty times share one group under the empty key.
            String month = time.length() >= 7 ? time.substring(0, 7) : time;
            if (!months.containsKey(month)) {
                months.put(month, new ArrayList<CurrencyHistoryEntity>());
            }
            months.get(month).add(entity);
        }
        // The layout manager and adapter are set again on every call, so a later success replaces
        // the whole list.
        progressLayout.showContent();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRv.setLayoutManager(manager);
        historyRv.setAdapter(new CurrencyHistoryMonthAdapter(this, months));
    }

    private void showErrorView(int code) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.showLoading();
                requestHistory();
            }
        };
        // Code -3 picks the network-error picture, and every other failure code picks the generic
        // load-failure one. Both use the same retry text and button.
        Drawable drawable = getResources().getDrawable(code == -3 ? R.drawable.expression_network_error : R.drawable.expression_load_failure);
        progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
    }
}
