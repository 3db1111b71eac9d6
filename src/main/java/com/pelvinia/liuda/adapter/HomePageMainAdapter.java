/*
 * Builds a two-row RecyclerView for a user's home page. Position 0 is a header with the user's
 * cover, portrait, name, level, counts and follow controls, and position 1 holds a nested vertical
 * list driven by a HomePageAdapter over homePageList. onCreateViewHolder inflates a holder for
 * each view type and onBindViewHolder fills it; the header's look depends on isSelf and on the
 * user's attention flag. Every click, whether from header views or from the nested adapter, goes
 * to the single HomePageAdapterClickListener if one is set and is dropped otherwise.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.mine.HomePageListVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.LevelTagView;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.ArrayList;

public class HomePageMainAdapter extends RecyclerView.Adapter {
    public Context context;

    public LayoutInflater inflater;

    public UserinfoEntity userInfo;
    public HomePageAdapter homePageAdapter;
    public HomePageAdapterClickListener clickListener;

    /**
     * Both ids are final fields set from constants, which makes them constant expressions, so the
     * switch statements below can use them as case labels.
     */
    public final int viewTypeMain = 0;
    public final int viewTypeList = 1;

    /**
     * The constructor replaces this with the caller's list, and that same reference is handed to
     * the nested adapter.
     */
    public ArrayList<HomePageListVo> homePageList = new ArrayList<>();

    public boolean isSelf = false;

    public interface HomePageAdapterClickListener {
        void goTravelClick();

        void goTopicClick();

        void goAlbumClick();

        void goDraftClick();

        void toFollowClick();

        void seeMeFollowClick();

        void seeFollowMeClick();

        void onTravelItemClick(HomePageListVo homePageListVo);

        void onTravellikeClick(int position);

        void onTravelDisLikeClick(int position);

        void onTravelShareClick(int position);

        void onTopicItemClick(int position);

        void onTopicPraiseClick(int position);

    }

    /**
     * isSelf is unboxed into the boolean field, so it must not be null. userInfo is read on every
     * header bind.
     */
    public HomePageMainAdapter(Context context, UserinfoEntity userInfo, ArrayList<HomePageListVo> homePageList, Boolean isSelf) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.userInfo = userInfo;
        this.homePageList = homePageList;
        this.isSelf = isSelf;
    }

    /**
     * Handlers read clickListener when a click happens, so a new listener also applies to rows
     * that are already bound.
     */
    public void setClickListener(HomePageAdapterClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is always 2, whatever homePageList holds: one header row and one row carrying
        // the nested list. The list's size is handled inside the nested adapter.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the header. Any other position, which here can only be 1, maps to the
        // list row.
        switch (position) {
            case 0:
                return viewTypeMain;
            default:
                return viewTypeList;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switches on the same view type that was used to create the holder, so each cast below
        // matches the holder class built in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case viewTypeList:
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                // Each bind of the list row creates a new vertical LinearLayoutManager and a new
                // HomePageAdapter, and homePageAdapter is replaced with the latest one.
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                listViewHolder.competitionRcv.setLayoutManager(layoutManager1);
                homePageAdapter = new HomePageAdapter(context, homePageList);
                listViewHolder.competitionRcv.setAdapter(homePageAdapter);
                // Maps the nested adapter's callbacks onto this adapter's listener. Topic goes to
                // onTopicItemClick, item to onTravelItemClick, praise and unpraise to the travel
                // like and dislike calls, and share to onTravelShareClick. The positions passed on
                // are the nested adapter's, not this adapter's row index.
                homePageAdapter.setClickListener(new HomePageAdapter.AdapterClickListener() {
                    @Override
                    public void onTopicClick(int position) {
                        if(clickListener != null){
                            clickListener.onTopicItemClick(position);
                        }
                    }

                    @Override
                    public void onItemClick3(HomePageListVo homePageListVo) {
                        if(clickListener != null){
                            clickListener.onTravelItemClick(homePageListVo);
                        }
                    }

                    @Override
                    public void onTopicPraiseClick(int position) {
                        if(clickListener != null)
                        {
                            clickListener.onTopicPraiseClick(position);
                        }
                    }

                    @Override
                    public void onPraiseClick(int position) {
                        if(clickListener != null)
                        {
                            clickListener.onTravellikeClick(position);
                        }
                    }

                    @Override
                    public void onUnpraiseClick(int position) {
                        if(clickListener != null)
                        {
                            clickListener.onTravelDisLikeClick(position);
                        }
                    }

                    @Override
                    public void onShareClick(int position) {
                        if(clickListener != null)
                        {
                            clickListener.onTravelShareClick(position);
                        }
                    }
                });
                break;
            case viewTypeMain:
                // Fills the data and then attaches the handlers. Each bind replaces the header's
                // click handlers with fresh ones.
                MainInfoHolder mainViewHolder = (MainInfoHolder) holder;
                bindMainInfo(mainViewHolder);
                setupClickListeners(mainViewHolder);
                mainViewHolder.iv_homepageBg.setFocusable(true);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder would stay null for any type other than the two constants, but getItemViewType
        // yields only those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeMain: {
                View view = inflater.inflate(R.layout.layout_homepage_main, parent, false);
                holder = new MainInfoHolder(view);
                break;
            }
            case viewTypeList: {
                View view = inflater.inflate(R.layout.layout_homepage_list, parent, false);
                holder = new ListViewHolder(view);
                break;
            }
        }
        return holder;
    }

    /**
     * Images, name, level and the four counters are set in every case. The isSelf branch then
     * picks between two views. The owner's view shows the follow and fan counts and the draft
     * entry and hides the follow button. A visitor's view shows the follow button.
     */
    private void bindMainInfo(final MainInfoHolder holder) {
        ImageLoader2.loadBgImage(context, userInfo.getCoverMapUrl(), holder.iv_homepageBg);
        ImageLoader2.loadRecImage(context, userInfo.getHeadUrl(), holder.iv_portrait);
        holder.tv_nickname.setText(userInfo.getNickName());
        holder.levelView.setLevel(userInfo.getLevelName(), userInfo.getLevel());

        if (isSelf){
            holder.tv_follow.setText("关注 " + userInfo.getAttentionCount());
            holder.tv_fans.setText("粉丝 " + userInfo.getFansCount());

            holder.v_draft.setVisibility(View.VISIBLE);
            holder.ll_draft.setVisibility(View.VISIBLE);
            holder.tv_draft.setVisibility(View.VISIBLE);
            holder.tv_follow.setVisibility(View.VISIBLE);
            holder.tv_fans.setVisibility(View.VISIBLE);
            holder.btn_follow.setVisibility(View.GONE);
        }else{
            holder.btn_follow.setVisibility(View.VISIBLE);

            holder.v_draft.setVisibility(View.GONE);
            holder.ll_draft.setVisibility(View.GONE);
            holder.tv_follow.setVisibility(View.GONE);
            holder.tv_fans.setVisibility(View.GONE);

            // The button's text, text color and background follow the current attention flag. The
            // click always calls toFollowClick, so the listener decides whether to follow or
            // unfollow, and the button changes only on the next bind.
            if(userInfo.isAttention()){
                holder.btn_follow.setText("取消关注");
                holder.btn_follow.setTextColor(Color.parseColor("#cccccc"));
                holder.btn_follow.setBackgroundResource(R.drawable.bg_black6);
            }else{
                holder.btn_follow.setText("关注");
                holder.btn_follow.setTextColor(Color.parseColor("#000000"));
                holder.btn_follow.setBackgroundResource(R.drawable.bg_white5);
            }
        }

        // String.valueOf turns each count into text, so it is shown as a number rather than passed
        // to the setText(int) overload that takes a resource id.
        holder.tv_travel.setText(String.valueOf(userInfo.getTravelCount()));
        holder.tv_topic.setText(String.valueOf(userInfo.getTopicCount()));
        holder.tv_album.setText(String.valueOf(userInfo.getAlbumCount()));
        holder.tv_draft.setText(String.valueOf(userInfo.getDrafCount()));
    }

    /**
     * Each handler checks clickListener at click time, so clicks before setClickListener is called
     * are ignored. The tv_follow, tv_fans and ll_draft handlers are attached in a visitor's view
     * too, where those views are set GONE.
     */
    private void setupClickListeners(final MainInfoHolder holder) {
        holder.ll_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                {
                    clickListener.goTravelClick();
                }
            }
        });

        holder.ll_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                {
                    clickListener.goTopicClick();
                }
            }
        });

        holder.ll_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                {
                    clickListener.goAlbumClick();
                }
            }
        });

        holder.ll_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                {
                    clickListener.goDraftClick();
                }
            }
        });

        //查看我关注的
        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                {
                    clickListener.seeMeFollowClick();
                }
            }
        });

        //查看关注我的
        holder.tv_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                {
                    clickListener.seeFollowMeClick();
                }
            }
        });

        // Fires in both button states that bindMainInfo sets.
        holder.btn_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                {
                    clickListener.toFollowClick();
                }
            }
        });
    }

    /**
     * Holder for the header row. Its fields are package-visible so the MainInfoHolder binding
     * class in this package can assign them.
     */
    public class MainInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_homepageBg)
        ImageView iv_homepageBg;
        @BindView(R.id.iv_portrait)
        RoundImageView iv_portrait;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.levelView)
        LevelTagView levelView;

        //粉丝，关注
        @BindView(R.id.tv_follow)
        TextView tv_follow;
        @BindView(R.id.tv_fans)
        TextView tv_fans;

        //关注
        @BindView(R.id.btn_follow)
        Button btn_follow;

        //穿越、话题、相册、草稿
        @BindView(R.id.v_mask)
        View v_mask;
        @BindView(R.id.v_draft)
        View v_draft;
        @BindView(R.id.ll_travel)
        LinearLayout ll_travel;
        @BindView(R.id.ll_topic)
        LinearLayout ll_topic;
        @BindView(R.id.ll_album)
        LinearLayout ll_album;
        @BindView(R.id.ll_draft)
        LinearLayout ll_draft;
        @BindView(R.id.tv_travel)
        TextView tv_travel;
        @BindView(R.id.tv_topic)
        TextView tv_topic;
        @BindView(R.id.tv_album)
        TextView tv_album;
        @BindView(R.id.tv_draft)
        TextView tv_draft;

        public MainInfoHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field from itemView during construction, so
            // the fields are ready before onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the second row; it wraps the nested RecyclerView that onBindViewHolder sets up.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.competitionRcv)
        RecyclerView competitionRcv;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
