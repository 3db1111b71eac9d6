/*
 * Exercises the messages screen against the in-test server: each test seeds message records into
 * the server store, opens the screen through the same intents the app builds, waits for the shown
 * text and then checks the server store again. The helpers share that server and the logged-in
 * user, so each test must log in with loginAs before it adds messages or opens the screen. row()
 * reaches into a specific tab's list to get at one row's controls. The assertions cover the unread
 * reminder on the mine tab, opening, deleting and marking read, and the empty and end-of-list
 * states.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.WebActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.fragment.MineFragment;
import com.pelvinia.liuda.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 1.32 and 2.J33: messages, their tabs, unread state and marking read. */
public class NewsJobsTest extends AppTest {


    /**
     * Returns true when the server holds no message with readStatus 0 for userId "1". That is the
     * same user newMessage writes for, so a message seeded by this class and not yet marked read
     * makes it false.
     */
    private static boolean allRead() {
        return server.store().where("messages", m -> m.get("userId").getAsString().equals("1")
                && m.get("readStatus").getAsInt() == 0).isEmpty();
    }

    /** A new unread message of the type for the demo user, as the server's own events would add. */
    private static String newMessage(String type, String title) {
        // One id serves as both id and msgId, and it is returned so a test can later look the
        // record up by id. The type and title are spliced into the JSON text as they are, so they
        // must not contain quotes or backslashes.
        String id = server.store().newId();
        server.store().insert("messages", new Gson().fromJson("{\"id\":\"" + id + "\",\"msgId\":\"" + id + "\",\"userId\":\"1\",\"type\":\""
                + type + "\",\"title\":\"" + title + "\",\"summary\":\"\",\"sendTime\":\"2026-12-01 10:00:00\",\"readStatus\":0,\"jumpType\":\"1011\"}", JsonObject.class));
        return id;
    }

    private static NewsActivity openNews() {
        // The screen takes its request URL from the cached user info, so this only works after a
        // login has filled that cache.
        Intent intent = intentFor(NewsActivity.class).putExtra("requestUrl", PreferenceStore.getInstance().getUserInfo().isMessageNotifyUrl());
        return launch(NewsActivity.class, intent);
    }

    private static View row(NewsActivity a, int tab, int position) {
        // Picks the fragment whose "index" argument equals tab, not the tab's position among the
        // fragments. If no such fragment exists, get() throws.
        NewsFragment f = (NewsFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof NewsFragment && x.getArguments().getInt("index") == tab).findFirst().get();
        RecyclerView list = f.getView().findViewById(R.id.newsRv);
        // getChildAt only sees rows the RecyclerView has already laid out, so position must be on
        // screen. Otherwise the result is null and the caller's findViewById fails.
        return list.getChildAt(position);
    }

    /** 2.J33: the mine tab shows the unread reminder; its message icon opens the messages; once read, the reminder goes. */
    @Test
    public void messagesFromMineTab() {
        loginAs(DEMO);
        newMessage("30", "新的关注");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                intentFor(HomeActivity.class).putExtra("index", 1)).setup().visible();
        HomeActivity home = controller.get();
        tap(home.findViewById(R.id.ll_tab_mine));
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // Calls the pull-to-refresh callback directly so the fragment fetches the unread state
        // without a drag gesture. The wait below then holds until the reminder icon shows.
        mine.onRefresh((PullToRefreshLayout) home.findViewById(R.id.mRefreshLayout));
        waitFor(() -> home.findViewById(R.id.iv_remind).getVisibility() == View.VISIBLE);

        tap(home.findViewById(R.id.iv_msg));
        // The icon only records the start request, so the intent is taken from the shadow and
        // launched by hand to run the screen it names.
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        NewsActivity a = launch(NewsActivity.class, news);
        waitFor(() -> ScreenText.of(a).containsAll(List.of("江湖消息", "订单消息", "系统消息", "新的关注", "系统通知")));
        // Nothing else in this test changes readStatus, so opening the screen and loading its tabs
        // must have marked every message of user "1" read on the server.
        assertTrue(allRead());

        a.finish();
        // Pausing and resuming the home screen makes it reload the unread state; the reminder must
        // then go because the server now has no unread message.
        controller.pause().resume();
        waitFor(() -> home.findViewById(R.id.iv_remind).getVisibility() == View.GONE);
    }

    /** 1.32: each tab lists its type; a tapped message opens its target; a deleted one leaves the server. */
    @Test
    public void readAndDeleteMessages() {
        loginAs(DEMO);
        String id = newMessage("20", "待删除的提醒");
        NewsActivity a = openNews();
        waitFor(() -> ScreenText.of(a).containsAll(List.of("待删除的提醒", "系统通知")));
        // Tapping a row of the tab with index 2 must start WebActivity with the message's web URL
        // in the "weburl" extra.
        tap(row(a, 2, 0).findViewById(R.id.rl_itemView));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://stub.example/welcome", web.getStringExtra("weburl"));

        // Row 0 of the tab with index 1 must be the message just inserted. The deletion is checked
        // both ways: by its id on the server and by its title leaving the screen.
        tap(row(a, 1, 0).findViewById(R.id.tv_itemDelete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("messages", id));
        assertTrue(!ScreenText.of(a).contains("待删除的提醒"));
    }

    /** A user without messages sees the empty page on every tab; loading more past the end says so. */
    @Test
    public void noMessagesAndEndOfList() {
        loginAs("13700000077");
        NewsActivity empty = openNews();
        // The empty-page text must appear exactly three times, once per tab, for a user with no
        // messages.
        waitFor(() -> ScreenText.of(empty).stream().filter("您暂时没有相关消息～"::equals).count() == 3);

        loginAs(DEMO);
        NewsActivity a = openNews();
        waitFor(() -> ScreenText.of(a).contains("系统通知"));
        NewsFragment f = (NewsFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof NewsFragment).findFirst().get();
        // Waits until the first page has been bound to an adapter. Only then is the load-more
        // callback called, which must answer with the toast that everything is loaded.
        waitFor(() -> ((RecyclerView) f.getView().findViewById(R.id.newsRv)).getAdapter() != null);
        f.onLoadMore((PullToRefreshLayout) f.getView().findViewById(R.id.refreshLayout));
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
    }
}
