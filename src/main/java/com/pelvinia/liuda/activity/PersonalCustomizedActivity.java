/*
 * Detail page for a custom trip. It reads an "id" extra, fetches the detail through
 * DataDispatcher, and shows the title and album images in a list inside a ProgressLayout that
 * switches between loading, content and error. requestDone receives the answer and stores it in
 * infoVo, which the consult button later needs for its phone number. The phone dialog opens only
 * once CALL_PHONE is granted, either at once or from the permission callback. The reserve-info
 * dialog needs only the id.
 */
package com.pelvinia.liuda.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.PersonalCustomizedAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ObligateInfoDialog;
import com.pelvinia.liuda.dialog.OneKeyCallDialog;
import com.pelvinia.liuda.model.PersonalCustomizedInfoVo;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * 个人定制游：标题、相册图片，咨询电话和预留信息
 */
public class PersonalCustomizedActivity extends BaseActivity implements RequestCallback {

    private ProgressLayout pl_personal_customized;
    private RecyclerView rv_personal_customized;
    private TextView tvZiXun;
    private TextView tvObligate;

    private PersonalCustomizedAdapter mAdapter;
    /**
     * Stays null until a successful, non-null response; the consult button does nothing while it
     * is null.
     */
    private PersonalCustomizedInfoVo infoVo;
    /**
     * Read once in initData; used both for the request body and by the reserve-info dialog.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_personal_customized);
        setTitle("个人定制游", "", "", R.drawable.icon_back, 0);
        pl_personal_customized = (ProgressLayout) findViewById(R.id.pl_personal_customized);
        rv_personal_customized = (RecyclerView) findViewById(R.id.rv_personal_customized);
        tvZiXun = (TextView) findViewById(R.id.tv_zixun);
        tvObligate = (TextView) findViewById(R.id.tv_obligate);
        rv_personal_customized.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items; requestDone fills them from the album.
        mAdapter = new PersonalCustomizedAdapter(this, null, R.layout.item_personal_customized);
        rv_personal_customized.setAdapter(mAdapter);
        setOnClickListeners(this, tvZiXun, tvObligate);
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        // With an empty id no request is sent and only a toast is shown.
        if (!TextUtils.isEmpty(id)) {
            pl_personal_customized.showLoading();
            getHttpData();
        } else {
            ToastUtils.showOnce(mContext, "详情ID为空");
        }
    }

    /*获取定制游详情*/
    private void getHttpData() {
        // This activity is both the context and the callback, so the answer arrives in
        // requestDone. The retry button in onError calls this method again.
        new DataDispatcher(this, this).request(new DataRepeater.Builder<>()
                .setUrl("https://api.service.example/api/Hero/GetHeroVipDetail")
                .setName(TAG)
                .setCacheKey("HEROVIP_DETAIL")
                .setData(new OnlyIdUp(id))
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build());
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        if (repeater.isSucceeded()) {
            // A null result, such as from an empty body, goes to the error view like a failed
            // request.
            PersonalCustomizedInfoVo vo = new Gson().fromJson(repeater.getJson(), PersonalCustomizedInfoVo.class);
            if (vo == null) {
                onError("数据为空");
                return;
            }
            infoVo = vo;
            pl_personal_customized.showContent();
            setTitleName(vo.title);
            // A null album keeps whatever items the adapter already had, and the list is redrawn
            // anyway.
            if (vo.album != null) {
                mAdapter.items = vo.album;
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // the toast.
            ToastUtils.showOnce(this, repeater.getStatus().getMessage() + "");
            // 从广告进来且请求失败时直接关闭
            if ("1".equals(getIntent().getStringExtra("banner"))) {
                finish();
                return;
            }
            onError(repeater.getStatus().getMessage());
        }
    }

    /**
     * The retry listener calls getHttpData directly, without calling showLoading first.
     */
    private void onError(String msg) {
        pl_personal_customized.showError(getResources().getDrawable(R.drawable.expression_load_failure), msg,
                "", "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getHttpData();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_zixun:
                // Before the detail has loaded there is no phone number, so the click is ignored.
                if (infoVo == null) {
                    break;
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is what onRequestPermissionsResult checks; the dialog opens
                    // there once the user grants.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Log.e(TAG, "咨询电话" + infoVo.advisoryPhone);
                    OneKeyCallDialog.newInstance(this, infoVo.advisoryPhone).setOutCancel(false).show(getSupportFragmentManager());
                }
                break;
            // Unlike the consult button, this dialog opens even before the detail loads, with
            // whatever id the intent gave.
            case R.id.tv_obligate:
                //预留信息
                ObligateInfoDialog.newInstance(this, id).setOutCancel(false).show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // infoVo is non-null here because the permission is requested only after the null check in
        // onClick, and infoVo is never set back to null. A denial or an empty result shows
        // nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            OneKeyCallDialog.newInstance(this, infoVo.advisoryPhone).setOutCancel(false).show(getSupportFragmentManager());
        }
    }
}
