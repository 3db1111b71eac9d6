/*
 * Lets the user pick a market category and hands it back to the launching screen. init sets up the
 * list layout and starts one request through DataDispatcher. The responseListener field receives
 * the reply, filters on its cache key, parses the JSON into MarketKindVo items and installs the
 * adapter. Tapping an item puts the kind's code and name into the result, sets RESULT_OK and
 * finishes, so the caller has to start this screen for a result to read them.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.micromarket.MarketAddKindsAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.micromarket.MarketKindVo;
import com.pelvinia.liuda.utils.JsonListParser;

import java.util.List;

/**
 * 选择类型
 */

public class MarketKindsActivity extends BaseActivity {
    @BindView(R.id.rv_market_add_kinds)
    RecyclerView rv_market_add_kinds;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_market_kinds);
        setTitle("选择分类", "", "", R.drawable.icon_back, 0);
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        rv_market_add_kinds.setLayoutManager(new LinearLayoutManager(this));
        requestData();
    }

    private void requestData() {
        // The cache key set here is what requestDone switches on, so the two strings must stay
        // identical. The expire time is 1000 × 60 × 60 × 2 = 7,200,000 ms, i.e. two hours.
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<>()
                        .setUrl("http://market.example/api/MicroMarket/GetMicroMarketKind")
                        .setName(TAG)
                        .setCacheKey("MARKET_KINDS")
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setExpireTime(1000L * 60 * 60 * 2)
                        .build());
    }

    /**
     * A field initializer runs at construction, before onCreate, so the listener already exists
     * when requestData passes it.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            // Replies with any other cache key fall through the switch and are ignored.
            switch (repeater.getCacheKey()) {
                case "MARKET_KINDS":
                    // On failure no adapter is set, so the list stays empty with no message.
                    if (repeater.isSucceeded()) {
                        List<MarketKindVo> marketKindVos = new JsonListParser<MarketKindVo>().parseList(repeater.getJson(), MarketKindVo.class);
                        MarketAddKindsAdapter adapter = new MarketAddKindsAdapter(MarketKindsActivity.this, marketKindVos, R.layout.layout_market_location_item);
                        adapter.setItemClickListener(new MarketAddKindsAdapter.OnLocationItemClick() {
                            @Override
                            public void onItemClick(MarketKindVo kindVo) {
                                // The launching intent is reused as the result data, with the two
                                // extras added to it.
                                Intent intent = getIntent();
                                intent.putExtra("code", kindVo.getCode());
                                intent.putExtra("name", kindVo.getName());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        rv_market_add_kinds.setAdapter(adapter);
                    }
                    break;
            }
        }
    };
}
