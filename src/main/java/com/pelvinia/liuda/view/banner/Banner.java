/*
 * Turns a list of image items into a looping pager. start() wraps the list with one extra page at
 * each end, builds an ImageView for each page through the ImageLoader, and resets the adapter, the
 * dots and auto-play. The page listener keeps currentItem and the dots in step and, once the pager
 * settles on an end page, jumps without animation to the matching real page. A main-thread
 * Runnable moves one page every delayTime and reposts itself; touches, detaching and start()
 * remove it, while releasing, attaching and start() post it again.
 */
package com.pelvinia.liuda.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvinia.liuda.view.banner.listener.OnBannerClickListener;
import com.pelvinia.liuda.view.banner.loader.ImageLoader;
import com.pelvinia.liuda.view.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image carousel with dots at the bottom. Configure it with the setters (they chain), then
 * call start(), which may be called again with new images. With more than one image it loops
 * both ways and, unless isAutoPlay(false), moves on every delayTime ms, pausing while touched.
 * A tap on a page reports its position to OnBannerClickListener, counting from 1.
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: dots. */
    private static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity values. */
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    public BannerViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Runs the auto-play task on the main thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Items in display order, handed unchanged to ImageLoader.displayImage; they can be any object
     * the loader accepts.
     */
    private final List<Object> imageUrls = new ArrayList<>();
    /**
     * One view per pager page, including the two end copies; the adapter reads from this list.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();

    private ImageLoader imageLoader;
    private OnBannerClickListener bannerClickListener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    /**
     * Number of real images, not counting the end copies; currentItem below is the last selected
     * page, copies included.
     */
    private int count;
    private int currentItem;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when there is at most one image or auto-play is off, because it then
            // returns without reposting.
            if (count > 1 && isAutoPlay) {
                // With 3 images the pages run 0..4 and page 4 repeats the first image, so moving
                // on from it has to go through the real page 1 first.
                if (currentItem >= count + 1) {
                    // Still on the stand-in for the first image: jump to the real one.
                    viewPager.setCurrentItem(1, false);
                }
                viewPager.setCurrentItem(currentItem + 1);
                // Reposting makes the task periodic. Every other post is preceded by
                // removeCallbacks, so only one chain runs at a time.
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        indicatorParams.leftMargin = dp(10);
        indicatorParams.rightMargin = dp(10);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // Example with 3 images: page 0 lights the last dot, pages 1..3 light dots 0..2,
                // and page 4 lights dot 0.
                updateDots(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the idle state so it does not cut short a slide that is still
                // running.
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    // The extra pages at both ends stand for the last and the first image.
                    if (currentItem == 0) {
                        // Example with 3 images: page 0 jumps to page 3 and page 4 jumps to page
                        // 1; each pair shows the same image.
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class needs a public no-argument constructor. If creating it fails, the error is
            // printed and the previous transformer stays in place.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * Any value other than LEFT or RIGHT centres the dots; the new gravity takes effect at the
     * next start().
     */
    public Banner setIndicatorGravity(int type) {
        if (type == LEFT) {
            indicatorGravity = Gravity.LEFT;
        } else if (type == RIGHT) {
            indicatorGravity = Gravity.RIGHT;
        } else {
            indicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        // The items are copied into this banner's own list, so later changes to the caller's list
        // are not seen; null leaves the list empty.
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    /** Builds the pages from the images set and starts auto-play. */
    public Banner start() {
        // Cancels pending auto-play before the pages are rebuilt, so the old task cannot move the
        // new pager.
        handler.removeCallbacks(task);
        count = imageUrls.size();
        imageViews.clear();
        // With more than one image: [last, 1..count, first], so the pager can loop both ways.
        int pages = count > 1 ? count + 2 : count;
        for (int i = 0; i < pages; i++) {
            // (i - 1 + count) % count maps pages to images. Example with 3 images: pages 0..4 show
            // images 2, 0, 1, 2, 0. With a single image there is one page and no loop.
            Object url = count > 1 ? imageUrls.get((i - 1 + count) % count) : imageUrls.get(i);
            // Without a loader, the page is a plain ImageView and nothing is drawn into it.
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            final int realPosition = count > 1 ? (i - 1 + count) % count : i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        // Reports the real image counting from 1, so both copies of an image
                        // report the same number.
                        bannerClickListener.OnBannerClick(realPosition + 1);
                    }
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, imageView);
            }
            imageViews.add(imageView);
        }
        createDots();
        viewPager.setAdapter(new BannerPagerAdapter());
        // Starts on page 1, the first real image, when the list loops; updateDots(0) then lights
        // the first dot.
        currentItem = count > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
        updateDots(0);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        handler.removeCallbacks(task);
        // Only a looping banner auto-plays; with zero or one image nothing is posted.
        if (isAutoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private int toRealPosition(int position) {
        if (count <= 1) {
            return 0;
        }
        return (position - 1 + count) % count;
    }

    private void createDots() {
        indicator.removeAllViews();
        dots.clear();
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | indicatorGravity;
        indicator.setLayoutParams(params);
        // The dot row is shown only for the dot style with two or more images.
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            indicator.addView(dot, dotParams);
            dots.add(dot);
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Opaque white for the selected dot and half-transparent white for the rest; a new
            // drawable is made for every dot on every update.
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            dots.get(i).setBackgroundDrawable(shape);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Auto-play pauses while a finger is down, and on release it waits a full delay before
        // moving again.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto-play only if the last start() left a looping banner with auto-play on.
        startAutoPlay();
    }

    /**
     * Serves the views built in start(); each time a page comes back, it gets the same view
     * instance.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
