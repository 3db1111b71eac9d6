/*
 * Collects a name and a phone number for a given id and submits them to a remote endpoint.
 * newInstance stores the context and id in static fields. convertView wires the two buttons and
 * keeps the two edit texts. The OK click validates the input before commitInfo() builds the
 * request and hands it to a DataDispatcher. The reply arrives in responseListener, which dismisses
 * on success and otherwise shows the server message.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.HeroVipCommitParam;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.ToastUtils;

public class ObligateInfoDialog extends BaseNiceDialog implements View.OnClickListener {

    private static String TAG = "ObligateInfoDialog";

    /**
     * Shared by all instances. Each newInstance call overwrites them, and the dialog reads Id when
     * it submits, not when it is created.
     */
    private static Context mContext;
    private static String Id;

    /**
     * Assigned in convertView, so commitInfo and onClick depend on convertView having run first.
     */
    EditText edtName;
    EditText edtPhoneNum;

    public static ObligateInfoDialog newInstance(Context context, String Id) {
        mContext = context;
        ObligateInfoDialog.Id = Id;

        return new ObligateInfoDialog();
    }

    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            // Replies are matched on the cache key, so only those tagged HEROVIP are handled; any
            // other key does nothing.
            switch (repeater.getCacheKey()) {
                case "HEROVIP":
                    // With caching turned off in the request, isSucceeded is taken here as the
                    // success signal; anything else shows the server message.
                    if (repeater.isSucceeded()) {
                        ToastUtils.showOnce(mContext, "预留信息成功");
                        dismiss();
                        return;
                    } else {
                        ToastUtils.showOnce(getContext(), repeater.getStatus().getMessage());
                        // The server message is toasted first; a 404 status then also opens
                        // LoginActivity, and the dialog stays up.
                        if (repeater.getStatus().getCode() == 404) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
            }
        }
    };


    public void commitInfo() {
        // The fields are read at call time, so the param holds what they contain when OK passes
        // validation.
        HeroVipCommitParam heroVipCommitParam = new HeroVipCommitParam(Id, edtName.getText().toString(), edtPhoneNum.getText().toString());
        // A new dispatcher is made on each submit, bound to the hosting activity and to
        // responseListener for the reply.
        DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("https://api.service.example/api/Hero/AdviceHeroVip")
                .setName(TAG)
                .setCacheKey("HEROVIP")
                .setData(heroVipCommitParam)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setExpireTime(1000 * 60 * 60 * 2)
                .build();
        dispatcher.request(repeater);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_obligate_info;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.btn_dialog_cancel, this);
        holder.setOnClickListener(R.id.btn_dialog_ok, this);
        edtName = (EditText) holder.getView(R.id.edt_name);
        edtPhoneNum = (EditText) holder.getView(R.id.edt_phone_num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_ok:
                // Checks run in order and stop at the first failure: empty name, then empty phone,
                // then a phone that CommonUtils.isPhoneNumber rejects. Only input that passes all
                // three reaches commitInfo(), and the dialog stays open until the request
                // succeeds.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtils.showOnce(mContext, "姓名不能为空");
                } else if (TextUtils.isEmpty(edtPhoneNum.getText().toString())) {
                    ToastUtils.showOnce(mContext, "电话不能为空");
                } else if (!CommonUtils.isPhoneNumber(edtPhoneNum.getText().toString())) {
                    ToastUtils.showOnce(mContext, "请输入正确的手机号");
                } else {
                    commitInfo();
                }
                break;
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
        }
    }
}
