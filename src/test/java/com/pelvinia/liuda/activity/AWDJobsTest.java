/*
 * Robolectric tests of the AWD tab of HomeActivity and of AWDSearchActivity, run against the stub
 * server's seeded data on a screen 2000dp tall. They drive the screens as a user would: typing a
 * keyword and pressing Enter, dragging the pull-to-refresh layout up, and tapping rows found by
 * their text. They then check the visible texts, the latest toast and the Intents the screens
 * start, waiting through AppTest.waitFor until the server's answers are on screen.
 */
package com.pelvinia.liuda.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.competition.CompetitionActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 1.8 (browse the AWD tab) and 1.9 (search AWD content). */
@Config(qualifiers = "+h2000dp")
public class AWDJobsTest extends AppTest {

    /** 1.8: the AWD tab shows the three kinds of rows; the grid and a row open their screens. */
    @Test
    public void browseAwdTab() {
        // Starts home with the extra index 1; the checks below expect the AWD rows on the screen
        // it opens.
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class).putExtra("index", 1));
        waitFor(() -> ScreenText.of(home).contains("2026阿拉善越野拉力赛"));
        // Three titles and a label must all be on screen at the same time, not just the first row.
        assertTrue(ScreenText.of(home).containsAll(java.util.Arrays.asList("2026草原英雄会", "穿越塔克拉玛干远征", "远征")));

        tap(home.findViewById(R.id.ll_competition));
        // getNextStartedActivity consumes the Intent it returns, so the next call sees only what
        // the row tap starts.
        assertEquals(CompetitionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, "2026阿拉善越野拉力赛");
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CompetitionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes its record's id as a string extra, along with the source value checked
        // below.
        assertEquals("701", detail.getStringExtra("id"));
        assertEquals("SOURCEDRIVER", detail.getStringExtra("source"));
    }

    /** 1.8 rule: pulling up at the end asks for the next page; an empty page ends paging with a toast. */
    @Test
    public void awdPagingEnds() {
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class).putExtra("index", 1));
        waitFor(() -> ScreenText.of(home).contains("2026阿拉善越野拉力赛"));
        // Scrolls far past the list's end so the pull begins from the bottom; the idle lets the
        // scroll settle before the drag.
        home.findViewById(R.id.rv_awd_home).scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(home.findViewById(R.id.ptrl_awd_home));
        // The end of paging is seen only through the toast text.
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 1.9: an empty search is refused; a keyword lists the matching content, whose row opens it; a new or history search after more pages starts from page 1. */
    @Test
    public void searchAwdContent() {
        AWDSearchActivity search = launch(AWDSearchActivity.class, intentFor(AWDSearchActivity.class));
        type(search, R.id.edt_search, "");
        // Checked with no wait, so the refusal must happen inside the Enter handling itself.
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        type(search, R.id.edt_search, "草原");
        waitFor(() -> ScreenText.of(search).contains("2026草原英雄会"));
        pullUp(search.findViewById(R.id.ptrl_awd_search));
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        type(search, R.id.edt_search, "塔克拉玛干"); // a new search starts again from page 1
        waitFor(() -> ScreenText.of(search).contains("穿越塔克拉玛干远征"));
        // The earlier result must be gone, which shows the list was replaced, not added to.
        assertTrue(!ScreenText.of(search).contains("2026草原英雄会"));
        click(search, "穿越塔克拉玛干远征");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ExploreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        // Clears the recorded toasts, so the wait below cannot be met by the identical toast from
        // the first search.
        ShadowToast.reset();
        pullUp(search.findViewById(R.id.ptrl_awd_search));
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        search.findViewById(R.id.edt_search).requestFocus();
        ((TextView) search.findViewById(R.id.edt_search)).setText("");
        click(search, "草原"); // so does a search from the history
        waitFor(() -> ScreenText.of(search).contains("2026草原英雄会"));
        // Again the other search's row must be gone: the history search replaced the list.
        assertTrue(!ScreenText.of(search).contains("穿越塔克拉玛干远征"));

        type(search, R.id.edt_search, "没有这个");
        // A keyword with no match must show this message, not just an empty list.
        waitFor(() -> ScreenText.of(search).contains("没有找到您想要的信息"));
    }

    /**
     * Sets the text, then sends Enter down and up to the field, starting the search as the Enter
     * key would, with no soft keyboard.
     */
    public static void type(Activity a, int id, String text) {
        TextView edit = a.findViewById(id);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Drags the pull-to-refresh layout up from its end, past the point that asks for more. */
    public static void pullUp(View layout) {
        // All events share one downTime t, with event times t to t+3. The finger moves at x 100
        // from y 800 through 700 to 100, a 700 px drag upward, then lifts at y 100, all before any
        // idle.
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {800, 700, 100};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 3, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Taps the nearest clickable view around the visible text (in its row), as a finger on that row would. */
    public static void click(Activity a, String text) {
        // Laid out first, so list rows exist and have sizes before the search for the text.
        ScreenText.layOut(a.getWindow().getDecorView()); // the rows a finger sees, at the screen's size
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        View tap;
        // find(v, null) looks in v and its subtree for the first visible view with a click
        // listener; if there is none, v moves one level up. When v's parent is an AdapterView, v
        // is a row, and it is tapped as a list item, because rows take clicks through the list
        // rather than their own listener. For example, a TextView in a ListView row with no
        // listeners climbs to the row and taps item getPositionForView(row).
        while ((tap = find(v, null)) == null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                ScreenText.tapItem(list, list.getPositionForView(v));
                return;
            }
            v = (View) v.getParent();
        }
        tap(tap);
    }

    /** The first visible view showing the text, or (text null) the first one that takes taps. */
    public static View find(View v, String text) {
        // With a null text, any visible view with a click listener matches, including the starting
        // view itself.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (text == null ? v.hasOnClickListeners()
                : v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
