/*
 * Listens to the pager's scroll and, on each callback, works out which card is leaving the centre
 * and which is arriving. It then sets their elevation and, with scaling on, their size in
 * proportion to how far the swipe has got. Cards come from CardPagerAdapter.getCardViewAt and the
 * base from getBaseElevation, so the adapter must have built a card before its changes take
 * effect. The direction of the swipe is inferred from the previous offset kept in lastOffset.
 */
package com.pelvinia.liuda.view.cardview;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises the card in the middle while the cards slide: its elevation grows towards
 * base × MAX_ELEVATION_FACTOR and, with scaling on, it grows to 1.1 times its size.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final ViewPager viewPager;
    private final CardPagerAdapter adapter;
    private float lastOffset;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        // Registering here is all the wiring needed; creating the transformer starts the effect.
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        // Only a change of state animates, and only the card at the current item; other cards pick
        // up their scale on the next scroll callback.
        if (scalingEnabled && !enable) {
            CardView current = adapter.getCardViewAt(viewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1).scaleX(1);
            }
        } else if (!scalingEnabled && enable) {
            CardView current = adapter.getCardViewAt(viewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1.1f).scaleX(1.1f);
            }
        }
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        float baseElevation = adapter.getBaseElevation();
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // A falling offset means the swipe is heading back to position, so the card at position +
        // 1 is the one leaving.
        boolean goingLeft = lastOffset > positionOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            // realOffset is always how far the leaving card has moved out: 0 while it is centred,
            // towards 1 as the other card takes over.
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        // On the last page position + 1 has no card, so nothing is changed.
        if (nextPosition > count - 1 || realCurrentPosition > count - 1) {
            return;
        }
        CardView currentCard = adapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (scalingEnabled) {
                // At realOffset 0.25 the leaving card is 1 + 0.1 × 0.75 = 1.075 times its size and
                // the arriving one 1.025.
                currentCard.setScaleX(1 + 0.1f * (1 - realOffset));
                currentCard.setScaleY(1 + 0.1f * (1 - realOffset));
            }
            // With base 2 and factor 8, realOffset 0 gives 2 + 2 × 7 × 1 = 16, the maximum the
            // adapter set; realOffset 1 gives the base 2.
            currentCard.setCardElevation(baseElevation + baseElevation * (CardPagerAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }
        CardView nextCard = adapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (scalingEnabled) {
                nextCard.setScaleX(1 + 0.1f * realOffset);
                nextCard.setScaleY(1 + 0.1f * realOffset);
            }
            nextCard.setCardElevation(baseElevation + baseElevation * (CardPagerAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }
        // Kept for the direction test on the next callback; it starts at 0, so the first callback
        // counts as a swipe forwards.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
