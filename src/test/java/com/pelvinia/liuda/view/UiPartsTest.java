/*
 * Exercises shared UI widgets inside a bare Activity, using synthetic touch events and explicit
 * main-looper idling. It covers ProgressLayout's loading, empty, error and content states, the
 * banner's 1-based click position across a page swipe, pull-to-refresh and load-more with their
 * busy states, and image insertion at the cursor in RichTextEditor. Views are shown through
 * show(), touched through touch(), tap() and drag(), and searched with visible().
 */
package com.pelvinia.liuda.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.model.topic.TopicContentVo;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.banner.loader.ImageLoader;
import com.pelvinia.liuda.view.richtext.RichTextEditor;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** The UI parts the screens rely on: ProgressLayout states, the banner's click position, pull-to-refresh, the topic editor. */
@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {

    private Activity host;

    @Before
    public void openHost() {
        // visible() attaches the window, so views set as content are measured, laid out and can
        // receive touches.
        host = Robolectric.buildActivity(Activity.class).setup().visible().get();
    }

    private void show(View view, int width, int height) {
        host.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // Idling 50 ms runs the layout pass and anything posted with a short delay before the test
        // touches the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with metaState 0, recycled once dispatched because obtain draws
        // from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view) {
        // (240, 100) is the middle of a 480-wide view and, for the 200-high banner, its vertical
        // centre.
        touch(view, MotionEvent.ACTION_DOWN, 240, 100);
        touch(view, MotionEvent.ACTION_UP, 240, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger going down at (x, fromY), moving in steps to toY, and lifting. */
    private static void drag(View view, float x, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, fromY);
        // Ten equal steps: from 100 to 500 the moves land at 140, 180, ... 500, so the last MOVE
        // is already at the lift point.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T visible(View root, Class<T> type) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there; otherwise
        // the first match in depth-first child order wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = visible(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void progressLayoutSwitchesStatesAndRetries() {
        ProgressLayout layout = new ProgressLayout(host);
        TextView content = new TextView(host);
        content.setText("列表内容");
        layout.addView(content);
        show(layout, 480, 800);

        layout.showLoading();
        assertEquals(Collections.emptyList(), ScreenText.of(host));
        assertNotNull(visible(layout, ProgressBar.class));

        layout.showEmpty(null, "暂无订单", "去逛逛吧");
        assertEquals(Arrays.asList("暂无订单", "去逛逛吧"), ScreenText.of(host));

        int[] retries = {0};
        layout.showError(null, "加载失败，点击重试", "", "重新加载", v -> retries[0]++);
        assertEquals(Arrays.asList("加载失败，点击重试", "重新加载"), ScreenText.of(host));
        // The retry button is found by type because it is the only visible Button; tapping it must
        // run the listener exactly once.
        tap(visible(layout, Button.class));
        assertEquals(1, retries[0]);

        layout.showContent();
        assertEquals(Collections.singletonList("列表内容"), ScreenText.of(host));
        assertNull(visible(layout, ProgressBar.class));
    }

    @Test
    public void bannerTapReportsPagePositionCountingFromOne() {
        Banner banner = new Banner(host);
        List<Integer> clicks = new ArrayList<>();
        // The loader draws nothing; 3000 ms between automatic turns is longer than all the idling
        // here (50 + 10 × 20 + 300 = 550 ms), so pages move only by the swipe.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
            }
        }).setImages(Arrays.asList("a.jpg", "b.jpg", "c.jpg")).setDelayTime(3000)
                .setOnBannerClickListener(clicks::add).start();
        show(banner, 480, 200);

        // Tapping the first page reports 1, not 0.
        tap(banner);
        // a slow swipe one page to the left, ending where the next image lies
        int slop = ViewConfiguration.get(host).getScaledPagingTouchSlop();
        touch(banner, MotionEvent.ACTION_DOWN, 400, 100);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            touch(banner, MotionEvent.ACTION_MOVE, 400 - (slop + 480) * i / 10f, 100);
        }
        // Pausing 300 ms before the last move and the lift brings the fling velocity near zero, so
        // the pager settles by distance onto the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(banner, MotionEvent.ACTION_MOVE, 400 - slop - 480, 100);
        touch(banner, MotionEvent.ACTION_UP, 400 - slop - 480, 100);
        tap(banner);
        assertEquals(Arrays.asList(1, 2), clicks);
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        PullToRefreshLayout layout = new PullToRefreshLayout(host);
        PullableRecyclerView list = new PullableRecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Twenty rows of 100 px make 2000 px of content in a 600 px layout, so the list can sit
        // either at its top or at its bottom.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + position + "行");
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<String> calls = new ArrayList<>();
        layout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("loadMore");
            }
        });
        show(layout, 480, 600);

        // Nothing finishes the first refresh before the second drag, so the two drags record only
        // one call.
        drag(layout, 240, 100, 500); // down at the top
        drag(layout, 240, 100, 500); // ignored while refreshing
        assertEquals(Collections.singletonList("refresh"), calls);
        // refreshFinish(0) ends the refresh, and the list's translation returns to 0, so the next
        // pull counts again.
        layout.refreshFinish(0);
        assertEquals(0f, list.getTranslationY(), 0f);
        drag(layout, 240, 100, 500);
        layout.refreshFinish(0);

        // Scrolling to row 19 puts the list at its bottom; idling lets the scroll land before the
        // upward drags.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        drag(layout, 240, 500, 100); // up at the bottom
        drag(layout, 240, 500, 100); // ignored while loading
        assertEquals(Arrays.asList("refresh", "refresh", "loadMore"), calls);
        layout.loadmoreFinish(0);
        drag(layout, 240, 500, 100);
        assertEquals(Arrays.asList("refresh", "refresh", "loadMore", "loadMore"), calls);
    }

    @Test
    public void richTextEditorPutsPicturesAtTheCursorInOrder() {
        RichTextEditor editor = new RichTextEditor(host);
        show(editor, 480, 800);
        // The editor's first child wraps the initial EditText as its own first child.
        EditText first = (EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0);
        first.setText("湖边营地");
        // A cursor after two characters splits 湖边营地 into 湖边 and 营地; each image goes in at the
        // cursor, the second after the first, so the blocks read text, image 1, image 2, text.
        first.setSelection(2);
        editor.insertImage("", "http://img/1.png", 0.0);
        editor.insertImage("", "http://img/2.png", 0.0);
        List<String> blocks = new ArrayList<>();
        for (TopicContentVo block : editor.getEditData()) blocks.add(block.content);
        assertEquals(Arrays.asList("湖边", "http://img/1.png", "http://img/2.png", "营地"), blocks);
    }
}
