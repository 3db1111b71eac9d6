/*
 * Builds each page in code when the pager asks for it: a rounded CardView holding a column with a
 * centre-cropped cover image above a single-line title, the cover loaded through ImageLoader2.
 * Items live in data, and views keeps a slot at the same index holding the live card or null.
 * addCardItem must therefore grow both lists together, and destroyItem empties the slot again. The
 * first card built fixes baseElevation, and every card gets a maximum elevation of base times
 * MAX_ELEVATION_FACTOR so ShadowTransformer can raise it within that range.
 */
package com.pelvinia.liuda.view.cardview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * One CardView page per tour line, with its cover and title; a tap reports the card's position.
 * ShadowTransformer raises the current card using getBaseElevation / getCardViewAt.
 */
public class CardPagerAdapter extends PagerAdapter {

    /**
     * Also read by ShadowTransformer, so the elevation it sets never goes past the maximum given
     * to each card here.
     */
    public static final int MAX_ELEVATION_FACTOR = 8;

    private final Context context;
    private final List<CardItem> data = new ArrayList<>();
    /**
     * Same size and order as data; an entry is null while the pager has no page for that position.
     */
    private final List<CardView> views = new ArrayList<>();
    private float baseElevation;
    private CardAdapterCallBack callBack;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public void addCardItem(CardItem item) {
        // The null slot comes first so views.set in instantiateItem has an index to write to;
        // without it set would throw.
        views.add(null);
        data.add(item);
    }

    public void setOnItemClick(CardAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public float getBaseElevation() {
        return baseElevation;
    }

    public CardView getCardViewAt(int position) {
        // Returns null for pages the pager has destroyed or not yet built; a position at or beyond
        // getCount throws.
        return views.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the CardView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        GameLineInfoEntity entity = data.get(position).getEntity();
        CardView cardView = new CardView(context);
        cardView.setRadius(dp(5));
        cardView.setUseCompatPadding(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 lets the cover fill whatever height the title leaves.
        content.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView title = new TextView(context);
        title.setText(entity.getTitle());
        title.setTextColor(Color.parseColor("#333333"));
        title.setSingleLine();
        title.setPadding(dp(10), dp(8), dp(10), dp(8));
        content.addView(title);
        cardView.addView(content);
        ImageLoader2.loadImage(context, entity.getPictures(), cover);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so setting it after pages exist still works;
                // position is the one this page was built for.
                if (callBack != null) {
                    callBack.onItemClickListener(position);
                }
            }
        });
        container.addView(cardView);
        // Only the first card built sets the base, from CardView's default elevation, so the base
        // stays fixed even after ShadowTransformer changes card elevations.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        // With compat padding the card reserves shadow room for its maximum elevation, so raising
        // it up to this value later does not change its size.
        cardView.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        views.set(position, cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null, which ShadowTransformer skips.
        views.set(position, null);
    }

    public interface CardAdapterCallBack {
        void onItemClickListener(int position);
    }
}
