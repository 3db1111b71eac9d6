/*
 * Shows the entries nested under one province picked on the previous screen, and records the
 * user's choice. onCreate rebuilds the province object from the JSON string in the "data" extra,
 * titles the screen with its name, and lists its nested dict entries through
 * MarketLocationCAdapter. A tap stores the two strings the adapter returns in
 * CurrentLocationSelect's static fields and opens MicroMarketAddActivity.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.micromarket.MarketLocationCAdapter;
import com.pelvinia.liuda.model.micromarket.CurrentLocationSelect;
import com.pelvinia.liuda.model.micromarket.PcJsonModel2;

/**
 * 地区选择市
 */

public class MarketAddLocationCActivity extends BaseActivity {
    @BindView(R.id.rv_market_add_location_c)
    RecyclerView rv_market_add_location_c;
    private PcJsonModel2.DictBeanX provincesBean;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_market_add_location_c);
        String data = getIntent().getStringExtra("data");
        // The caller must put a Gson-serialized DictBeanX under "data". The title and the adapter
        // both read provincesBean with no null check.
        provincesBean = new Gson().fromJson(data, PcJsonModel2.DictBeanX.class);
        setTitle(provincesBean.getString(), "", "", R.drawable.icon_back, 0);
        // Binding comes after the content view is set so the RecyclerView exists, and before init,
        // which uses it.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        rv_market_add_location_c.setLayoutManager(new LinearLayoutManager(this));
        MarketLocationCAdapter adapter = new MarketLocationCAdapter(this, provincesBean.getArray().getDict(), provincesBean, R.layout.layout_market_location_item);
        adapter.setItemClickListener(new MarketLocationCAdapter.OnLocationItemClick() {
            @Override
            public void onItemClick(String pId, String cId) {
                // Whatever strings the adapter passes go into static fields, which stay set for
                // the whole process until the next pick overwrites them.
                CurrentLocationSelect.pName = pId;
                CurrentLocationSelect.cName = cId;
                openActivity(MicroMarketAddActivity.class);
            }
        });
        rv_market_add_location_c.setAdapter(adapter);
    }
}
