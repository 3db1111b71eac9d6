/*
 * Lists one of four kinds of saved people, chosen by the index argument, lets the user open an
 * entry for editing, and deletes entries on the server. index picks both the list endpoint and the
 * matching delete endpoint, so the two switch statements must stay aligned. The list is fetched
 * with caching off each time onResumeExtend runs. Every result returns through requestDone under
 * CONTACTS or DELETECONTACT. A delete stores the tapped position and removes that row locally only
 * after the server confirms.
 */
package com.pelvinia.liuda.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ContactPersonAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.ApplyAddList;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.lang.reflect.Type;
import java.util.List;

public class ContactPersonFragment extends BaseExtendFragment implements ContactPersonAdapter.AdapterClickListener, RequestCallback {
    private static final String TAG = "ContactPersonFragment";
    @BindView(R.id.contactRv)
    RecyclerView contactRv;
    /**
     * Set from the "index" argument in initData; values 0 to 3 map to endpoints, and any other
     * value gives an empty URL.
     */
    public int index;
    Unbinder unbinder;
    /**
     * Null until the first list result arrives and replaced by each load, so adapter positions
     * refer to the latest list.
     */
    private List<ApplyAddList> mPersonEntitys;
    private ContactPersonAdapter personAdapter;
    private DataDispatcher dataManager;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Row of the delete in flight, read back by deleteContactItem when the server confirms.
     */
    private int position;

    private void deleteContactItem() {
        // Closes the loading dialog opened in onItemDeleteClickListener, then drops the row
        // locally instead of reloading the list.
        LoadingView.dismissLoading();
        mPersonEntitys.remove(position);
        personAdapter.notifyDataSetChanged();
    }

    /**
     * The case order must match getRequestCotactUrl so a delete hits the endpoint of the same
     * kind; for example, index 2 loads GetUserResearch and deletes through DeleteUserResearch.
     */
    private String getRequestCotactDeteleUrl(int userIndex) {
        String url = "";
        switch (userIndex) {
            /* 联系人 */
            case 0:
                url = "https://api.tour.example/api/PersonalSystem/DeleteContract";
                break;
            case 1:
                url = "https://api.tour.example/api/Hero/DeleteHeroUser";
                break;
            case 2:
                url = "https://api.tour.example/api/Explore/DeleteUserResearch";
                break;
            case 3:
                url = "https://api.tour.example/api/Explore/DeleteUserTravelexped";
                break;
            default:
                break;
        }
        return url;
    }

    private String getRequestCotactUrl(int userIndex) {
        // Stays empty for any index outside 0 to 3.
        String url = "";
        switch (userIndex) {
            /* 联系人 */
            case 0:
                url = "https://api.tour.example/api/PersonalSystem/GetContractList";
                break;
            case 1:
                url = "https://api.tour.example/api/Hero/GetTravelUser";
                break;
            case 2:
                url = "https://api.tour.example/api/Explore/GetUserResearch";
                break;
            case 3:
                url = "https://api.tour.example/api/Explore/GetUserTravelexped";
                break;
            default:
                break;
        }
        return url;
    }

    /**
     * Retry handler given to the error view: shows loading again and repeats the list request for
     * the same index.
     */
    View.OnClickListener ClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            progressLayout.showLoading();
            requestContacts();
        }
    };
    private void initData() {
        index = getArguments().getInt("index");
        // Loading shows before the first request, which onResumeExtend sends.
        progressLayout.showLoading();
        dataManager = new DataDispatcher(getActivity(), this);

    }

    public static ContactPersonFragment newInstance(int status) {
        ContactPersonFragment contactPersonFragment = new ContactPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", status);
        contactPersonFragment.setArguments(bundle);

        return contactPersonFragment;
    }

    private void requestContacts() {
        String url = getRequestCotactUrl(index);
        //根据index类型向服务器发起请求
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("CONTACTS")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(dataRepeater);
    }

    private void requestDeleteContact(String contactId) {
        String url = getRequestCotactDeteleUrl(index);
        RequestIdParamEntity idParamEntity = new RequestIdParamEntity(contactId);
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(idParamEntity)
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("DELETECONTACT")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(dataRepeater);
    }

    private void showErrorView(int errorCode){
        // Code -3 selects the network-error picture, and every other code the generic failure
        // picture, with the same retry text and listener.
        if (errorCode == -3) {
            Drawable netError = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(netError,"","加载失败，点击重试","重新加载",ClickListener);
        }else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable,"","加载失败，点击重试","重新加载",ClickListener);
        }
    }

    private void showMainView(List<ApplyAddList> persons) {
        // Stored even when null or empty, so item clicks use whatever the latest load returned.
        mPersonEntitys = persons;
        if (persons != null && persons.size() > 0) {
            if (progressLayout != null) {
                progressLayout.showContent();
            }
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            contactRv.setLayoutManager(manager);
            // A new adapter is built on every successful load, including each reload on resume.
            personAdapter = new ContactPersonAdapter(getActivity(), mPersonEntitys);
            personAdapter.setClickListener(this);
            contactRv.setAdapter(personAdapter);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
            // Both null and empty responses end up here.
            progressLayout.showEmpty(drawable, "还没有联系人哦", "约朋友一起去参加活动吧");
        }
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_contactperson);
        unbinder = ButterKnife.bind(this, getContentView());
        initData();

    }

    @Override
    public void onDestroyViewExtend() {
        super.onDestroyViewExtend();
        // Cancels requests under TAG, the name every DataRepeater here is built with, before the
        // views are unbound.
        RequestManager.getInstance().cancel(TAG);
        unbinder.unbind();
    }

    @Override
    public void onItemClickListener(int position) {
        /*进入编辑页面进行编辑*/
        ApplyAddList applyAddList = mPersonEntitys.get(position);
        // Passes index so the edit screen receives the same kind of entry; the list is fetched
        // again on the next resume.
        IntentRouter.getInstance().startApplyEdit(getActivity(), index, applyAddList);
    }

    @Override
    public void onItemDeleteClickListener(int position) {
        // Stored for deleteContactItem, which removes this row once DELETECONTACT succeeds.
        this.position = position;
        ApplyAddList contact = mPersonEntitys.get(position);
        LoadingView.showLoading(getActivity());
        requestDeleteContact(contact.getId());
    }

    @Override
    public void onResumeExtend() {
        super.onResumeExtend();
        // Runs on every resume, not only the first, so the list is reloaded after an edit.
        requestContacts();
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {

        if (dataRepeater.isSucceeded()) {
            switch (dataRepeater.getCacheKey()){
                case "CONTACTS":
                    Type type = new TypeToken<List<ApplyAddList>>() {}.getType();
                    List<ApplyAddList> persons = GsonUtils.fromJson(dataRepeater.getJson(), type);
                    showMainView(persons);
                    break;
                case "DELETECONTACT":
                    deleteContactItem();
                    break;
                default:
                    break;
            }
        } else {
            StatusInfo status = dataRepeater.getStatus();
            // A failed list load switches to the retry view; a failed delete dismisses the loading
            // dialog, shows a toast and keeps the item.
            if (dataRepeater.getCacheKey().equals("CONTACTS")){
                showErrorView(status.getCode());
            }else {
                //加载数据失败
                LoadingView.dismissLoading();
                ToastUtils.showOnce(getActivity(), status.getMessage());
            }

        }
    }
}
