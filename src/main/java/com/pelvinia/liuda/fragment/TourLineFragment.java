/*
 * Shows a tour line's map image with tappable points and a bottom card that describes the tapped
 * point. When the view is created, the fragment binds its views, reads the index and id arguments,
 * and starts a network request. requestDone parses the reply into an AttractionsEntity.
 * setMainView then uses index to choose which point lists go into coordinatesEntitys and turns
 * them into PointSimple markers on the ImageLayout. A marker tap stores its position in
 * currentPosition and refreshes the card, a tap on the card opens a detail activity chosen by the
 * point's type, and a tap on the cover hides the card.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.HeroMeetDetailActivity;
import com.pelvinia.liuda.activity.PersonalCustomizedActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;
import com.pelvinia.liuda.activity.food.FoodDetailActivity;
import com.pelvinia.liuda.activity.hotel.HotelDetailsActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.AttractionsCoordinatesEntity;
import com.pelvinia.liuda.model.AttractionsEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.imgdots.ImageLayout;
import com.pelvinia.liuda.view.imgdots.PointSimple;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the network result through RequestCallback and receives marker and cover taps through
 * ImageLayout.ImageLayoutItemListener.
 */
public class TourLineFragment extends BaseExtendFragment implements RequestCallback,ImageLayout.ImageLayoutItemListener {
    @BindView(R.id.tv_lodgeLocation)
    TextView tvLodgeLocation;
    @BindView(R.id.tv_lodgePrice)
    TextView tvLodgePrice;
    @BindView(R.id.tv_lodgeName)
    TextView tvLodgeName;
    @BindView(R.id.rl_lodge)
    RelativeLayout llLodge;
    @BindView(R.id.tv_priceTag)
    TextView tvPriceTag;
    @BindView(R.id.ll_scenics)
    RelativeLayout llScenics;
    @BindView(R.id.tv_catePrice)
    TextView tvCatePrice;
    @BindView(R.id.tv_activeLocation)
    TextView tvActiveLocation;
    @BindView(R.id.tv_activeName)
    TextView tvActiveName;
    @BindView(R.id.rl_active)
    RelativeLayout rlActive;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.imgLayout)
    ImageLayout imgLayout;
    @BindView(R.id.schemeLayout)
    HorizontalScrollView schemeLayout;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.scenicsFlow)
    FlowLayout scenicsFlow;
    @BindView(R.id.tv_scenicsName)
    TextView tvScenicsName;
    @BindView(R.id.rl_cate)
    RelativeLayout llCate;
    @BindView(R.id.tv_cateName)
    TextView tvCateName;
    @BindView(R.id.tv_cateRank)
    TextView tvCateRank;
    @BindView(R.id.tv_cateRank2)
    TextView tvCateRank2;
    @BindView(R.id.tv_scenicsPrice)
    TextView tvScenicsPrice;
    @BindView(R.id.rl_bottomCard)
    RelativeLayout rlBottomCard;
    /**
     * Chooses which point categories are shown: 0 shows all four lists, and 1 to 4 each show one
     * list. It is also sent with the request.
     */
    private int index;
    Unbinder unbinder;
    /**
     * Position in coordinatesEntitys of the last tapped marker, read when the bottom card is
     * clicked.
     */
    private int currentPosition;
    private RequestIdParamEntity paramEntity;
    /**
     * Null until the first successful response, then rebuilt on each one. Its order matches the
     * marker order passed to imgLayout.
     */
    private List<AttractionsCoordinatesEntity> coordinatesEntitys;

    /**
     * Stores the arguments under the keys "index" and "id", which initData reads back.
     */
    public static TourLineFragment newInstance(int index,String id){
        TourLineFragment tourLineFragment=new TourLineFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        bundle.putString("id",id);
        tourLineFragment.setArguments(bundle);
        return tourLineFragment;
    }
    /**
     * Builds the request parameter from the id and index arguments, then starts the first load.
     */
    private void initData() {

            Bundle bundle=getArguments();
            if (bundle != null) {
                index = bundle.getInt("index");
            }
        String id=bundle.getString("id");
        paramEntity=new RequestIdParamEntity(id,index);
        requestTourInfo();
    }

    /**
     * Shows the loading state first, so the progress layout covers the content until requestDone
     * switches it to content or error. The retry listener calls this method again.
     */
    private void requestTourInfo() {
        progressLayout.showLoading();
        new DataDispatcher(getActivity(),this).request(new DataRepeater.Builder<RequestIdParamEntity>()
                .setData(paramEntity)
                .setUrl("http://tourapp.example/api/TourLine/GetHandPlot")
                .setName(getTag())
                .setCacheKey("GETHANDPLOT")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }




    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_tourline);
        // Binding must happen before initData and addListener, because both use the bound views.
        unbinder = ButterKnife.bind(this, getContentView());
        initData();
        addListener();
    }
    private void addListener() {
            imgLayout.setOnItemClickListener(this);
            // Uses whatever currentPosition the last marker tap left.
            rlBottomCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttractionsCoordinatesEntity entity=coordinatesEntitys.get(currentPosition);
                    toActivity(entity);
                }
            });
    }


    @Override
    protected void onDestroyViewExtend() {
        super.onDestroyViewExtend();
        // Clears every bound view field through the generated binding.
        unbinder.unbind();
    }


    /**
     * 刷新点详情
     *
     * @param entity
     */
    private void refreshCardView(AttractionsCoordinatesEntity entity,boolean isClick) {
        // Fills the cover image and price before choosing a section, so every type shares these
        // values.
        ImageLoader2.loadDefaultImage(getActivity(), entity.getPictures(), ivCover);
        // A non-empty price is passed through StringUtils2.stripTrailingZeros; a null or empty
        // price becomes "0".
        String price=StringUtils2.isNotEmpty(entity.getPrice())? StringUtils2.stripTrailingZeros(entity.getPrice()):"0";
        // A tap that reports isClick false still refreshes the card's contents but leaves the card
        // hidden.
        rlBottomCard.setVisibility(isClick?View.VISIBLE:View.GONE);
        // Each branch shows exactly one of the four sections and hides the other three. Any type
        // other than 1, 2 or 3 uses the active section, which shows no price.
        switch (entity.getType()) {
            case 1://景点
                llScenics.setVisibility(View.VISIBLE);
                llCate.setVisibility(View.GONE);
                llLodge.setVisibility(View.GONE);
                rlActive.setVisibility(View.GONE);
                tvScenicsName.setText(entity.getName());
                scenicsFlow.setData(entity.getLabels());
                // For source 2 the price tag is hidden and the shown price is forced to "0",
                // whatever the entity holds.
                tvPriceTag.setVisibility(entity.getSource()==2?View.GONE:View.VISIBLE);
                price=entity.getSource()==2?"0":price;
                tvScenicsPrice.setText(price);
                break;
            case 2://美食
                llScenics.setVisibility(View.GONE);
                llCate.setVisibility(View.VISIBLE);
                llLodge.setVisibility(View.GONE);
                rlActive.setVisibility(View.GONE);
                tvCateName.setText(entity.getName());
                if(entity.getLabels()!=null && !entity.getLabels().isEmpty()) {
                    // A single label fills the first rank view and clears the second. Two or more
                    // labels fill both; a missing or empty list clears both.
                    if (entity.getLabels().size() == 1) {
                        tvCateRank.setText(entity.getLabels().get(0));
                        tvCateRank2.setText("");
                    } else {
                        tvCateRank.setText(entity.getLabels().get(0));
                        tvCateRank2.setText(entity.getLabels().get(1));
                    }
                }else{
                    tvCateRank.setText("");
                    tvCateRank2.setText("");
                }
                tvCatePrice.setText(price);
                break;
            case 3://酒店
                llScenics.setVisibility(View.GONE);
                llCate.setVisibility(View.GONE);
                llLodge.setVisibility(View.VISIBLE);
                rlActive.setVisibility(View.GONE);
                tvLodgeName.setText(entity.getName());
                tvLodgeLocation.setText(entity.getPlace());
                tvLodgePrice.setText(price);
                break;
            default:
                llScenics.setVisibility(View.GONE);
                llCate.setVisibility(View.GONE);
                llLodge.setVisibility(View.GONE);
                rlActive.setVisibility(View.VISIBLE);
                tvActiveName.setText(entity.getName());
                tvActiveLocation.setText(entity.getPlace());
                break;
        }
    }

    @Override
    public void onCoverClickListener() {
        // Hides the card without changing currentPosition.
        rlBottomCard.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListener(int index, boolean isClick) {
        // The index from ImageLayout is used directly as a position in coordinatesEntitys, which
        // works because getPointSimples keeps the list order. The invalidate call redraws the
        // markers.
        currentPosition=index;
        refreshCardView(coordinatesEntitys.get(index),isClick);
        imgLayout.invalidate();
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Only a repeater that reports isSucceeded is parsed as data; any other result shows the
        // error view with the status code.
        if (repeater.isSucceeded()) {
            // When parsing yields null, only a log line is written and the progress layout keeps
            // showing loading.
            AttractionsEntity entity = GsonUtils.fromJson(repeater.getJson(), new TypeToken< AttractionsEntity>(){}.getType());
            Log.e("NoHttp","-----1");
            if (entity != null) {
               setMainView(entity);
            }else{
                Log.e("NoHttp","-----2222222222");
            }
        }else{
            // The status code decides which error image showErrorView uses.
            showErrorView(repeater.getStatus().getCode());
        }
    }

    private void setMainView(AttractionsEntity entity) {
        // A new list on each response means a retry replaces the points instead of adding to them.
        // For index 0 the order is scenics, foods, hotels, actives: with 2 scenics and 1 food,
        // positions 0 and 1 are scenics and position 2 is the food. An index outside 0 to 4 leaves
        // the list empty, so no markers are drawn.
        coordinatesEntitys=new ArrayList<>();
        progressLayout.showContent();
        switch (index){
            case 0:
                coordinatesEntitys.addAll(entity.getScenics());
                coordinatesEntitys.addAll(entity.getFoods());
                coordinatesEntitys.addAll(entity.getHotels());
                coordinatesEntitys.addAll(entity.getActives());
                break;
            case 1:
                coordinatesEntitys.addAll(entity.getScenics());
                break;
            case 2:
                coordinatesEntitys.addAll(entity.getFoods());
                break;
            case 3:
                coordinatesEntitys.addAll(entity.getHotels());
                break;
            case 4:
                coordinatesEntitys.addAll(entity.getActives());
                break;
        }
        // Hides the card so it does not keep showing a point from before the reload.
        rlBottomCard.setVisibility(View.GONE);
        ArrayList<PointSimple> list = getPointSimples(coordinatesEntitys);
        imgLayout.setPoints(list);
        imgLayout.setImgBg(entity.getImgUrl());
    }

    /**
     * 将景点美食点转化为com.pelvinia.liuda.view.imgdots.PointSimple点
     * @param coordinatesEntitys
     * @return
     */
    private ArrayList<PointSimple> getPointSimples(List<AttractionsCoordinatesEntity> coordinatesEntitys) {
        // Makes one marker per entity in the same order, mapping x to width_scale and y to
        // height_scale and copying type and isClick.
        ArrayList<PointSimple> list = new ArrayList<>();
        for (int i = 0; i < coordinatesEntitys.size(); i++) {
            AttractionsCoordinatesEntity coordinatesEntity = coordinatesEntitys.get(i);
            PointSimple pointSimple = new PointSimple();
            pointSimple.type = coordinatesEntity.getType();
            pointSimple.height_scale = coordinatesEntity.getY();
            pointSimple.width_scale = coordinatesEntity.getX();
            pointSimple.isClick = coordinatesEntity.isClick();
            list.add(pointSimple);
        }
        return list;
    }

    private void showErrorView(int errorType) {
        // Retry runs the full request again, which shows the loading state again.
        View.OnClickListener onRetryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTourInfo();
            }
        };
        // Both branches show the same texts and retry action; only the image differs.
        if (errorType == -3) {//网络异常
            Drawable drawable = getResources().getDrawable(
                    R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试",
                    "重新加载", onRetryListener);
        } else {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试",
                    "重新加载", onRetryListener);
        }
    }

    /**
     * 通过类型跳转至详情页
     * @param entity
     */
    private void toActivity(AttractionsCoordinatesEntity entity) {
        Intent intent=null;
        // 42010 and 42020 both open ExploreDetailsActivity with source "2" and type "1" or "2",
        // and both set AppFlags.exploreFlag. 43020 and 43030 both open HeroMeetDetailActivity.
        switch (entity.getType()){
            case 1:
                intent=new Intent(getActivity(), ScenicspotDetailsActivity.class);
                break;
            case 2:
                intent=new Intent(getActivity(), FoodDetailActivity.class);
                break;
            case 3:
                intent=new Intent(getActivity(), HotelDetailsActivity.class);
                break;
            case 410:
                intent=new Intent(getActivity(), CompetitionDetailActivity.class);
                break;
            case 42010:
                intent=new Intent(getActivity(), ExploreDetailsActivity.class);
                intent.putExtra("source","2");
                // Sets a static flag, which is state that lives outside this fragment.
                AppFlags.exploreFlag=true;
                intent.putExtra("type","1");
                break;
            case 42020:
                intent=new Intent(getActivity(), ExploreDetailsActivity.class);
                intent.putExtra("source","2");
                AppFlags.exploreFlag=true;
                intent.putExtra("type","2");
                break;
            case 43010:
                intent=new Intent(getActivity(), PersonalCustomizedActivity.class);
                break;
            case 43020:
                intent=new Intent(getActivity(), HeroMeetDetailActivity.class);
                break;
            case 43030:
                intent=new Intent(getActivity(), HeroMeetDetailActivity.class);
                break;
        }
        // 没有对应详情页的类型不跳转
        if(intent==null){
            return;
        }
        // Every detail activity receives the point's id under the key "id".
        intent.putExtra("id",entity.getId());
        startActivity(intent);
    }
}
