/*
 * Shows a list of payment detail items handed over by the launching intent, together with a total
 * amount, and closes itself on touch. onCreate inflates the layout and binds the views with
 * ButterKnife, then init reads both intent extras, fills the vertical list through the adapter and
 * registers the activity as touch listener on the root layout and the list. Any touch reaching
 * onTouch finishes the activity.
 */
package com.pelvinia.liuda.activity.competition;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.competition.CompetitionPayDetailAdapter;
import com.pelvinia.liuda.model.PayDetailVo;

import java.util.ArrayList;

public class CompetitionPayDetailActivity extends Activity implements View.OnTouchListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_money_count)
    TextView tv_money_count;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    private CompetitionPayDetailAdapter adapter;
    private ArrayList<PayDetailVo> itemVos = new ArrayList<>();

    private void init() {
        // If the extra is absent, getSerializableExtra returns null, and that null replaces the
        // empty list the field started with before it reaches the adapter.
        itemVos = (ArrayList<PayDetailVo>) getIntent().getSerializableExtra("COMPETITION_PAYDETAIL");
        String money = getIntent().getStringExtra("COMPETITION_PAYDMONEY");
        // The amount is shown exactly as received, only prefixed with the yuan sign; it is not
        // parsed or formatted here.
        tv_money_count.setText("¥" + money);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new CompetitionPayDetailAdapter(this, itemVos);
        recycler.setAdapter(adapter);
        ll_main.setOnTouchListener(this);
        recycler.setOnTouchListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_paydetail);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and must
        // precede init, which uses every bound field.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first event of any touch closes the screen; returning false leaves the event
        // unconsumed for other handlers.
        finish();
        return false;
    }
}
