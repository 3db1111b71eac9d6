/*
 * Builds ViewPager pages for a hotel album. Page 0 is an "all" page that stacks each non-empty
 * category as a title plus a three-column picture grid, and page n shows only category n-1. Every
 * grid is a HotelAlbumPicturesAdapter. Tapping a picture opens AlbumMediaDetailsActivity, passing
 * a Gson-serialized AlbumDetailPageParam under the "albumPage" extra, with a flat list of image
 * paths and the start index. The "all" page records its grid adapters in pictureAdapters, so a tap
 * can turn a per-category index into an index in the combined list.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.album.AlbumMediaDetailsActivity;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.model.album.AlbumListItem;
import com.pelvinia.liuda.model.hotel.HotelAlbumVo;
import com.pelvinia.liuda.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelAlbumVPAdapter extends PagerAdapter {
    private HotelAlbumVo albumVo;
    private Context context;
    /**
     * One slot per category, indexed like getAlbumTypeList; only the "all" page fills it, and
     * empty categories leave their slots null.
     */
    private HotelAlbumPicturesAdapter[] pictureAdapters;

    public HotelAlbumVPAdapter(HotelAlbumVo albumVo, Context context) {
        this.albumVo = albumVo;
        this.context = context;
        // The constructor reads albumVo's type list directly, so albumVo and that list must be
        // non-null here, even though getCount tolerates null.
        pictureAdapters = new HotelAlbumPicturesAdapter[albumVo.getAlbumTypeList().size()];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is its inflated view, so the object handed back is removed as a view.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One extra page for the "all" view, e.g. 4 categories give 5 pages; a null album or list
        // gives none.
        return albumVo != null && albumVo.getAlbumTypeList() != null ? albumVo.getAlbumTypeList().size() + 1 : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page 0 has an empty title, and page n takes the name of category n-1.
        return position == 0 ? "" : albumVo.getAlbumTypeList().get(position - 1).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_hotel_album_all, container, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_hotel_album_all);
            // Walks the categories in list order; a category with no pictures adds neither a title
            // nor a grid.
            for (int count = 0; count < albumVo.getAlbumTypeList().size(); count++) {
                if (albumVo.getAlbumTypeList().get(count).getPictures().size() != 0) {
                    TextView tvTitle = new TextView(context);
                    // Appending "" turns a null name into the text "null" instead of throwing.
                    tvTitle.setText(albumVo.getAlbumTypeList().get(count).getName() + "");
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.setMargins(DisplayUtils.dp2px(16.0F), DisplayUtils.dp2px(23.0F), 0, DisplayUtils.dp2px(10.0F));
                    tvTitle.setLayoutParams(linearLayoutParams);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.color9));
                    tvTitle.setTextSize(14);
                    ll.addView(tvTitle);
                    RecyclerView recyclerView = new RecyclerView(context);
                    recyclerView.setNestedScrollingEnabled(false);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                    layoutParams.setMargins(DisplayUtils.dp2px(11.0F), 0, DisplayUtils.dp2px(17.0F), 0);
                    recyclerView.setLayoutParams(layoutParams);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    HotelAlbumPicturesAdapter pictureAdapter = new HotelAlbumPicturesAdapter(context, albumVo.getAlbumTypeList().get(count).getPictures(), R.layout.layout_album_list_item);
                    // Captured for the click callback, which needs this category's index to
                    // compute the combined position.
                    final int finalCount = count;
                    // Stored while the page is built, before any tap, so the offset loop in the
                    // callback can read the sizes of earlier grids.
                    pictureAdapters[count]=pictureAdapter;
                    pictureAdapter.setItemClickListener(new HotelAlbumPicturesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(List<String> list, int position) {
                            Intent intent = new Intent(context, AlbumMediaDetailsActivity.class);
                            AlbumDetailPageParam albumPageParam = new AlbumDetailPageParam();
                            int newPos=0;

                            // The offset is the sum of picture counts in earlier categories,
                            // skipping null slots. Example: with categories of 3, 0 and 5
                            // pictures, tapping position 1 in the third gives 3 + 0 + 1 = 4.
                            for (int i=0;i<finalCount;i++){
                                if (pictureAdapters[i] != null) newPos+=pictureAdapters[i].items.size();
                            }
                            newPos+=position;
                            albumPageParam.setPos(newPos);
                            List<AlbumListItem> albumListItems = new ArrayList<>();
                            // The combined list covers every category in the same order, and empty
                            // ones add nothing, so its indexes line up with the offset computed
                            // above.
                            for (int i = 0; i < albumVo.getAlbumTypeList().size(); i++) {
                                List<String> temp = albumVo.getAlbumTypeList().get(i).getPictures();
                                for (int t = 0; t < temp.size(); t++) {
                                    AlbumListItem item2 = new AlbumListItem();
                                    item2.setImagePath(temp.get(t));
                                    albumListItems.add(item2);
                                }
                            }
                            albumPageParam.setList(albumListItems);
                            // The whole parameter object travels as one JSON string extra.
                            intent.putExtra("albumPage", new Gson().toJson(albumPageParam));
                            context.startActivity(intent);
                        }
                    });
                    recyclerView.setAdapter(pictureAdapter);
                    ll.addView(recyclerView);
                }
            }
            container.addView(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_hotel_album_all, container, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_hotel_album_all);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setNestedScrollingEnabled(false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
            layoutParams.setMargins(DisplayUtils.dp2px(11.0F), 0, DisplayUtils.dp2px(17.0F), 0);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Category page: a single grid for category position - 1, whose adapter is not stored
            // in pictureAdapters.
            HotelAlbumPicturesAdapter pictureAdapter = new HotelAlbumPicturesAdapter(context, albumVo.getAlbumTypeList().get(position - 1).getPictures(), R.layout.layout_album_list_item);
            pictureAdapter.setItemClickListener(new HotelAlbumPicturesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List<String> list, int position2) {
                    Intent intent = new Intent(context, AlbumMediaDetailsActivity.class);
                    AlbumDetailPageParam albumPageParam = new AlbumDetailPageParam();
                    // The start index needs no offset, because the detail list holds only this
                    // category's pictures.
                    albumPageParam.setPos(position2);
                    List<AlbumListItem> albumListItems = new ArrayList<>();
                    // Rereads this category's pictures from albumVo, using the page position
                    // captured from instantiateItem.
                    List<String> temp = albumVo.getAlbumTypeList().get(position - 1).getPictures();
                    for (int i = 0; i < temp.size(); i++) {
                        AlbumListItem item2 = new AlbumListItem();
                        item2.setImagePath(temp.get(i));
                        albumListItems.add(item2);
                    }
                    albumPageParam.setList(albumListItems);
                    intent.putExtra("albumPage", new Gson().toJson(albumPageParam));
                    context.startActivity(intent);
                }
            });
            recyclerView.setAdapter(pictureAdapter);
            ll.addView(recyclerView);
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key object only when that object is the very view instantiateItem
        // returned.
        return view == object;
    }
}
