/*
 * Robolectric tests drive the Jianghu community screens against a stub server, reading and
 * changing its store. Each test logs in, launches activities, taps views through ScreenText and
 * follows the intents they start. It then waits with waitFor or waitShown before checking screen
 * text, toasts or server records. The first-entry test chains the preview, the topic picker and
 * the people picker. pagePicks stands in for the picker's web page and hands back the chosen tags.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.topic.JhSearchActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3.1 to 3.5: entering and browsing the Jianghu community, and its searches. */
public class JianghuJobsTest extends JianghuAppTest {

    /** The interest page (ChooseInterest.html) hands the user's picks back through its "toapp" bridge. */
    private static void pagePicks(ChooseTopicActivity screen, String pickedJson) throws Exception {
        WebView web = screen.findViewById(R.id.mWebView);
        // The tap made before this call may already have replaced the page URL with a
        // javascript:appGetSelectTag call, so either last-loaded URL counts as the page being
        // ready.
        waitFor(() -> "file:///android_asset/ChooseInterest.html".equals(shadowOf(web).getLastLoadedUrl())
                || shadowOf(web).getLastLoadedUrl().startsWith("javascript:appGetSelectTag"));
        // The bridge is fetched by its JavaScript name and getSelectTag(String) is called by
        // reflection, as the page script would; setAccessible lets the call through even when the
        // bridge class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("toapp");
        java.lang.reflect.Method m = bridge.getClass().getMethod("getSelectTag", String.class);
        m.setAccessible(true);
        m.invoke(bridge, pickedJson);
    }

    /** 3.1: first entry: preview, pick interests, follow someone, finish into the Jianghu tab. */
    @Test
    public void enterCommunityFirstTime() throws Exception {
        loginAs(DEMO);
        // With the first-launch flag set, tapping the Jianghu tab starts the preview screen
        // instead of showing the tab; browseCommunityTab clears the flag for the opposite path.
        PreferenceStore.getInstance().setFirstLaunch(true);
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class));
        ScreenText.tap(home.findViewById(R.id.ll_tab_jianghu));
        Intent preview = next(home);
        assertEquals(JianghuPreviewActivity.class.getName(), preview.getComponent().getClassName());
        JianghuPreviewActivity ring = launch(JianghuPreviewActivity.class, preview);
        ScreenText.tap(ring.findViewById(R.id.progressView));
        ChooseTopicActivity tags = launch(ChooseTopicActivity.class, next(ring));
        ScreenText.tap(tags.findViewById(R.id.tv_next));
        // Only T01 and M03 are marked isSelect true; T02 is offered but unselected.
        pagePicks(tags, "{\"topic\":[{\"code\":\"T01\",\"isSelect\":true},{\"code\":\"T02\",\"isSelect\":false}],\"mricro\":[{\"code\":\"M03\",\"isSelect\":true}]}");
        ChooseInterestedActivity people = launch(ChooseInterestedActivity.class, next(tags));
        // hobby_topic holds just ["T01"], so only codes with isSelect true are stored, not every
        // code the page sends.
        assertEquals("[\"T01\"]", server.store().find("users", "1").get("hobby_topic").toString());
        waitShown(people, "Amy");
        RecyclerView rows = people.findViewById(R.id.interestedRv);
        // Taps the follow control in the first row, which waitShown has just shown as Amy; the
        // label turning to 取消关注 and exactly one user-1-to-user-2 follow record confirm it.
        ScreenText.tap(rows.getChildAt(0).findViewById(R.id.ll_attention));
        waitShown(people, "取消关注");
        assertTrue(server.store().where("follows", f -> f.get("userId").getAsString().equals("1")
                && f.get("targetId").getAsString().equals("2")).size() == 1);
        ScreenText.tap(people.findViewById(R.id.tv_complete));
        Intent back = next(people);
        // Finishing returns to the home screen with index 2 and showViewType 2, and clears the
        // first-launch flag so later entries skip the preview.
        assertEquals(2, back.getIntExtra("index", 0));
        assertEquals(2, back.getIntExtra("showViewType", 0));
        assertFalse(PreferenceStore.getInstance().isFirstLaunch());
    }

    /** 3.2: re-pick interests from my home page; 完成 stores them and closes the page. */
    @Test
    public void repickInterests() throws Exception {
        loginAs(DEMO);
        // With isExist true the picker is reached from the user's own page and offers tv_complete;
        // after the picks are stored the activity finishes rather than moving on.
        ChooseTopicActivity tags = launch(ChooseTopicActivity.class, intentFor(ChooseTopicActivity.class).putExtra("isExist", true));
        ScreenText.tap(tags.findViewById(R.id.tv_complete));
        pagePicks(tags, "{\"topic\":[{\"code\":\"T03\",\"isSelect\":true}],\"mricro\":[{\"code\":\"M01\",\"isSelect\":true}]}");
        waitFor(tags::isFinishing);
        assertEquals("[\"M01\"]", server.store().find("users", "1").get("hobby_mricro").toString());
    }

    /** 3.3: the Jianghu tab shows the hot topics, travel records and market items from the server. */
    @Test
    public void browseCommunityTab() {
        loginAs(DEMO);
        // Clearing the first-launch flag makes the tab show its content directly.
        PreferenceStore.getInstance().setFirstLaunch(false);
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class));
        ScreenText.tap(home.findViewById(R.id.ll_tab_jianghu));
        waitShown(home, "京郊必吃农家菜");
        assertTrue(ScreenText.of(home).contains("# 春天去哪儿自驾？ # 周末去了古北水镇，夜景太美了"));
        RecyclerView list = home.findViewById(R.id.jianghuRv);
        // The market item at position 3 need not be laid out until the list scrolls there, so the
        // test scrolls before waiting for its text.
        list.scrollToPosition(3);
        waitShown(home, "九成新帐篷");
    }

    /** 3.4: search the whole community; results come in travel, topic and market sections; a record's text opens it. */
    @Test
    public void searchWholeCommunity() {
        loginAs(DEMO);
        JianghuHomeSearchActivity search = launch(JianghuHomeSearchActivity.class, intentFor(JianghuHomeSearchActivity.class));
        EditText box = search.findViewById(R.id.ed_content);
        // An empty box only raises a toast and sends no search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        box.setText("坝上");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "坝上草原骑马");
        ((RecyclerView) search.findViewById(R.id.homeSearchRv)).scrollToPosition(2);
        waitShown(search, "坝上莜面");

        // Editing the stored record changes what the next search finds: its content now contains
        // '&', and topicId 1302 makes the result show with the "# 长城脚下拍星空 #" prefix.
        JsonObject ride = server.store().find("travels", "1402");
        ride.addProperty("content", "坝上自驾&露营，风吹草低见牛羊");
        ride.addProperty("topicId", "1302");
        box.setText("自驾&露营");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "# 长城脚下拍星空 # 坝上自驾&露营");
        // The earlier results for 坝上 are gone, so a new search replaces the list rather than
        // adding to it.
        assertFalse(ScreenText.of(search).toString().contains("春天去哪儿自驾？"));
        TextView text = (TextView) ScreenText.find(search.getWindow().getDecorView(), "# 长城脚下拍星空 # 坝上自驾&露营，风吹草低见牛羊");
        // Tapping the last character, inside the record's content, opens the record; the started
        // intent carries id 1402.
        ScreenText.tapSpan(text, text.length() - 1);
        assertEquals("1402", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }

    /** 3.5: search within topics. */
    @Test
    public void searchWithinTopics() {
        loginAs(DEMO);
        // SOURCE "topic" limits the search to topics; this screen searches on IME_ACTION_SEND, not
        // SEARCH.
        JhSearchActivity topics = launch(JhSearchActivity.class, intentFor(JhSearchActivity.class).putExtra("SOURCE", "topic"));
        EditText box = topics.findViewById(R.id.edt_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        box.setText("星空");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitShown(topics, "长城脚下拍星空");
        assertFalse(ScreenText.of(topics).contains("京郊必吃农家菜"));
    }
}
