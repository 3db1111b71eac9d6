/*
 * Shows the body of a topic as a list in which each TopicContentVo is either a text block (type 0)
 * or an image (any other type). At construction, the entries of type 1 are collected into
 * albumItems. A tap on an image looks up that image's place in albumItems and opens
 * AlbumMediaDetailsActivity with the whole album list and the start index, sent as JSON. There is
 * no setter for contents, so albumItems is built only once.
 */
package com.pelvinia.liuda.adapter.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.album.AlbumMediaDetailsActivity;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.model.album.AlbumListItem;
import com.pelvinia.liuda.model.topic.TopicContentVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;

public class TopicContentAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TopicContentVo> contents;
    /**
     * Images of the topic in content order. The field is public and final, so callers read the
     * same list that the image viewer receives.
     */
    public final ArrayList<AlbumListItem> albumItems;

    public TopicContentAdapter(Context context, ArrayList<TopicContentVo> contents) {
        this.inflater = LayoutInflater.from(context);
        this.contents = contents;
        this.context = context;
        this.albumItems = buildAlbumItems(contents);
    }

    /**
     * Linear search that maps an adapter position to an index in albumItems by comparing
     * getIndexofList. It returns the first match, or -1 when no album item matches.
     */
    private int findAlbumPosition(int position) {
        for (int i = 0; i < albumItems.size(); i++) {
            if (albumItems.get(i).getIndexofList() == position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds one AlbumListItem per type 1 entry, passing its content and its index i in contents.
     * For types [0, 1, 0, 1], the result has two items, built with indices 1 and 3. A null or
     * empty list gives an empty result.
     */
    private ArrayList<AlbumListItem> buildAlbumItems(ArrayList<TopicContentVo> contents) {
        ArrayList<AlbumListItem> albumItems = new ArrayList<AlbumListItem>();
        if (contents != null && contents.size() > 0) {
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).type == 1) {
                    albumItems.add(new AlbumListItem(
                            1,
                            contents.get(i).content,
                            "",
                            i));
                }
            }

        }
        return albumItems;
    }

    public TopicContentAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic_content, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(TopicContentAdapter.ViewHolder holder, final int position) {
        TopicContentVo vo = contents.get(position);

        // Type 0 is text and every other value is loaded as an image. Both views get their
        // visibility set on each bind, because rows are recycled between the two kinds.
        if (vo.type == 0) {         // 文字
            holder.tv_content.setText(vo.content);

            holder.tv_content.setVisibility(View.VISIBLE);
            holder.iv_content.setVisibility(View.GONE);
        } else {                    // 图片
            holder.tv_content.setVisibility(View.GONE);
            holder.iv_content.setVisibility(View.VISIBLE);

            ImageLoader2.loadImage(context, vo.content, holder.iv_content);
        }

        holder.iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no matching album item does nothing.
                if (findAlbumPosition(position) == -1) {    // 点击的时文字
                } else {
                    Intent intent = new Intent(context, AlbumMediaDetailsActivity.class);

                    AlbumDetailPageParam param = new AlbumDetailPageParam();
                    // findAlbumPosition is run again here to get the start index for the viewer.
                    param.setPos(findAlbumPosition(position));
                    param.setList(albumItems);

                    // The page parameter reaches the activity as a JSON string under the albumPage
                    // key.
                    intent.putExtra("albumPage", new Gson().toJson(param));
                    // context must be an Activity for the cast on the next line; passing 0, 0
                    // opens the viewer with no transition animation.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_content)
        ImageView iv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
