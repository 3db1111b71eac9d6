/*
 * Robolectric tests cover the user-centre screens: travel contacts, personal pages, follow lists,
 * collections, level, missions, customer service, albums, coins, and the mall, feedback and about
 * pages. Each test logs in, launches a screen and acts on it, then checks the stub server's store,
 * the latest toast or dialog, and the intents the screen starts. The wait and lookup helpers come
 * from TourLineJobsTest. The private helpers at the end fill and save the contact form, build JSON
 * records, find views by text and run pending main-looper work.
 */
package com.pelvinia.liuda.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static com.pelvinia.liuda.activity.tourLine.TourLineJobsTest.click;
import static com.pelvinia.liuda.activity.tourLine.TourLineJobsTest.dialogOf;
import static com.pelvinia.liuda.activity.tourLine.TourLineJobsTest.visible;
import static com.pelvinia.liuda.activity.tourLine.TourLineJobsTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** The user centre's lists and pages (2.J19, J20, J22-J25, J27, J28) and the screens written from their callers. */
public class MineListsJobsTest extends AppTest {

    /** 2.J19: add a travel contact, edit it, delete it. */
    @Test
    public void manageTravelContacts() {
        loginAs("13900000119");
        // The list is built through an ActivityController so the same instance can be paused and
        // resumed later, which makes it reload after contacts change elsewhere.
        ActivityController<ContactPersonActivity> ctl = Robolectric.buildActivity(ContactPersonActivity.class, intentFor(ContactPersonActivity.class)).setup().visible();
        ContactPersonActivity list = ctl.get();
        // A fresh user starts with no contacts, so the empty-list message shows first.
        waitShown(() -> ScreenText.of(list).contains("还没有联系人哦"));
        tap(list.findViewById(R.id.ll_newbasicInfo));
        EditContactActivity add = launch(EditContactActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(ScreenText.of(add).contains("新增基础信息"));
        saveMale(add, "钱七", "110101199001011234", "13900000077");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.store().findBy("members", "name", "钱七");
        // Choosing 男 in the sex dialog is stored as sex "1".
        assertEquals("1", saved.get("sex").getAsString());

        // Pausing and resuming the list makes it fetch again and show the contact just saved.
        ctl.pause().resume();
        waitShown(() -> ScreenText.of(list).contains("钱七"));
        click(list, "钱七");
        EditContactActivity edit = launch(EditContactActivity.class, shadowOf(list).getNextStartedActivity());
        waitShown(() -> ScreenText.of(edit).contains("13900000077"));
        assertTrue(ScreenText.of(edit).contains("查看基本信息"));
        // An opened contact is in view mode (查看基本信息); the first tv_right tap switches to editing
        // and the second saves and closes the form.
        tap(edit.findViewById(R.id.tv_right));
        ((EditText) edit.findViewById(R.id.ed_name)).setText("钱八");
        tap(edit.findViewById(R.id.tv_right));
        waitFor(edit::isFinishing);
        assertEquals("钱八", server.store().find("members", saved.get("id").getAsString()).get("name").getAsString());

        // A new contact's card number on file offers that contact; cancelled, the save adds a new one.
        EditContactActivity other = launch(EditContactActivity.class, intentFor(EditContactActivity.class).putExtra("index", 0));
        // Moving focus from the card field to the phone field starts a lookup of the card number.
        // It matches the saved contact, so a ChooseBaseDialog offers that contact.
        other.findViewById(R.id.ed_cardNo).requestFocus();
        ((EditText) other.findViewById(R.id.ed_cardNo)).setText("110101199001011234");
        other.findViewById(R.id.ed_phone).requestFocus();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseBaseDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogCancel));
        saveMale(other, "周九", "110101199203034321", "13900000078");
        // After cancelling, the old record keeps its name. removeWhere returning 1 shows exactly
        // one new record was added, and it also removes that record.
        assertEquals("钱八", server.store().find("members", saved.get("id").getAsString()).get("name").getAsString());
        assertEquals(1, server.store().removeWhere("members", m -> m.get("name").getAsString().equals("周九")));

        ctl.pause().resume();
        waitShown(() -> ScreenText.of(list).contains("钱八"));
        // visible finds the delete button of the row on screen. The waits then confirm the record
        // is gone from the store before the name leaves the list.
        tap(visible(list, R.id.tv_itemDelete));
        waitFor(() -> server.store().find("members", saved.get("id").getAsString()) == null);
        waitShown(() -> !ScreenText.of(list).contains("钱八"));
    }

    /** 2.J19 form checks: each missing or wrong field is named, and nothing is saved. */
    @Test
    public void contactFormChecks() {
        loginAs("13900000129");
        EditContactActivity add = launch(EditContactActivity.class, intentFor(EditContactActivity.class).putExtra("index", 0));
        // Each row is name, card number, phone and expected toast. The last row is complete apart
        // from sex, which fillContact never sets, so it checks the sex rule.
        String[][] cases = {{"", "110101199001011234", "13900000077", "姓名不能为空"}, {"孙九", "", "13900000077", "身份证号码不能为空"},
                {"孙九", "1101", "13900000077", "身份证格式不正确"}, {"孙九", "110101199001011234", "13900000077", "请选择性别"}};
        // The same form is reused; fillContact overwrites all three fields on every pass, so each
        // case starts from its own values.
        for (String[] c : cases) {
            fillContact(add, c[0], c[1], c[2]);
            tap(add.findViewById(R.id.tv_right));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the cases reaches a save, so no 孙九 record exists.
        assertNull(server.store().findBy("members", "name", "孙九"));
    }

    /** 2.J20: my page opens the profile editor; another user's page follows them. */
    @Test
    public void personalHomePage() {
        loginAs(DEMO);
        HomePageActivity mine = launch(HomePageActivity.class, intentFor(HomePageActivity.class));
        waitShown(() -> ScreenText.of(mine).contains("老蹓"));
        tap(mine.findViewById(R.id.iv_right));
        // The dialog opened from iv_right holds the edit-profile entry. The started intent carries
        // the user under the "USER" extra.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edituser));
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(HomePageSettingActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra("USER"));
        click(mine, "长城脚下拍星空");
        assertEquals(TopicDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        HomePageActivity other = launch(HomePageActivity.class, intentFor(HomePageActivity.class).putExtra("id", "2"));
        waitShown(() -> ScreenText.of(other).contains("Amy"));
        // visible returns null when no shown view has the id, so another user's page has no
        // settings button.
        assertNull("no settings on another user's page", visible(other, R.id.iv_right));
        // Any follow record from user 1 to user 2 is removed first, so the button press has to
        // create a new one; the count afterwards must be exactly 1.
        server.store().removeWhere("follows", f -> f.get("userId").getAsString().equals("1") && f.get("targetId").getAsString().equals("2"));
        tap(visible(other, R.id.btn_follow));
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().where("follows", f -> f.get("userId").getAsString().equals("1") && f.get("targetId").getAsString().equals("2")).size());

        // A user with no content still gets a page showing their default nickname.
        loginAs("13900000120");
        HomePageActivity empty = launch(HomePageActivity.class, intentFor(HomePageActivity.class));
        waitShown(() -> ScreenText.of(empty).contains("蹓跶0120"));
    }

    /** 2.J22: people I follow, searched; a blank search is refused; a row opens their page. */
    @Test
    public void followLists() {
        loginAs(DEMO);
        MyFollowActivity a = launch(MyFollowActivity.class, intentFor(MyFollowActivity.class).putExtra("source", "mefollow"));
        waitShown(() -> ScreenText.of(a).contains("越野老王"));
        assertTrue(ScreenText.of(a).contains("我关注的人"));
        EditText search = a.findViewById(R.id.edt_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("老王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitShown(() -> ScreenText.of(a).contains("越野老王"));
        click(a, "越野老王");
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3", page.getStringExtra("id"));
    }

    /** 2.J23: my collected lines; a line opens its page for a result. */
    @Test
    public void myCollections() {
        loginAs("13900000123");
        String uid = server.store().findBy("users", "phone", "13900000123").get("id").getAsString();
        server.store().insert("collections", jsonOf("userId", uid, "tourLineId", "202"));
        MyCollectionActivity a = launch(MyCollectionActivity.class, intentFor(MyCollectionActivity.class));
        waitShown(() -> ScreenText.of(a).contains("坝上草原穿越"));
        click(a, "坝上草原穿越");
        Intent line = shadowOf(a).getNextStartedActivity();
        assertEquals(GamelineDetailsActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("202", line.getStringExtra("id"));
    }

    /** 2.J24: my level, the upgrade notice once, and the guide to the missions. */
    @Test
    public void myLevel() {
        loginAs(DEMO);
        // The stored level 1 is below the level the server reports. The screen therefore shows the
        // upgrade dialog with the new title and stores 2 as the user's level.
        PreferenceStore.getInstance().setUserLevel(1);
        LevelActivity a = launch(LevelActivity.class, intentFor(LevelActivity.class));
        waitShown(() -> ScreenText.of(a).contains("小有名气"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_designation)).getText().toString().contains("小有名气"));
        assertEquals(2, PreferenceStore.getInstance().getUserLevel());
        assertTrue(((TextView) a.findViewById(R.id.tv_levelMsg)).getText().toString().contains("300"));
        // 1200 points of 3000 needed gives 1200 * 100 / 3000 = 40 percent on the progress bar.
        assertEquals("1200 of 3000", 40, ((android.widget.ProgressBar) a.findViewById(R.id.primaryProgress)).getProgress());
        tap(a.findViewById(R.id.tv_guide));
        assertEquals(MyMissionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** 2.J25: my missions; "go complete" opens the mission's screen. */
    @Test
    public void myMissions() {
        loginAs("13900000125");
        MyMissionActivity a = launch(MyMissionActivity.class, intentFor(MyMissionActivity.class));
        waitShown(() -> ScreenText.of(a).contains("首次分享"));
        tap(visible(a, R.id.tv_onComplete));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Going to complete this mission opens the home screen with tab index 1; -1 is the default
        // when the extra is missing.
        assertEquals(1, next.getIntExtra("index", -1));
    }

    /** 2.J27: a blank question is refused; a question is sent, and the server's answer shows on the next visit. */
    @Test
    public void contactCustomerService() {
        loginAs("13900000127");
        ContactServiceActivity a = launch(ContactServiceActivity.class, intentFor(ContactServiceActivity.class));
        tap(a.findViewById(R.id.tv_send));
        assertEquals("提问内容不允许为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_question)).setText("订单怎么退款？");
        tap(a.findViewById(R.id.tv_send));
        // The "刚刚" time label shows the sent question has been added to the list.
        waitShown(() -> ScreenText.of(a).contains("刚刚"));
        assertTrue(ScreenText.of(a).contains("订单怎么退款？"));
        ContactServiceActivity again = launch(ContactServiceActivity.class, intentFor(ContactServiceActivity.class));
        // A fresh launch loads the history again, now with the server's reply, which contains
        // 原路退回.
        waitShown(() -> ScreenText.of(again).stream().anyMatch(t -> t.contains("原路退回")));
    }

    /** 2.J28: albums by kind, a kind's photos by day, and a photo full screen. */
    @Test
    public void personalAlbums() {
        loginAs(DEMO);
        AlbumTypeActivity types = launch(AlbumTypeActivity.class, intentFor(AlbumTypeActivity.class).putExtra("id", "1"));
        // The test waits until a cover is shown, then clicks the first visible type label by its
        // own text.
        waitShown(() -> visible(types, R.id.iv_albumCover) != null);
        click(types, ((TextView) visible(types, R.id.iv_albumType)).getText().toString());
        AlbumActivity album = launch(AlbumActivity.class, shadowOf(types).getNextStartedActivity());
        // The photo grid inside a day row must have children before the test goes on.
        waitShown(() -> visible(album, R.id.photoRv) != null && ((ViewGroup) visible(album, R.id.photoRv)).getChildCount() > 0);
        RecyclerView days = album.findViewById(R.id.albumRv);
        days.getAdapter().notifyDataSetChanged(); // rebinds the day rows, as scrolling does
        // The rebound rows are laid out again so their photo grids have measured children to tap.
        ScreenText.layOut(days);
        // After rebinding, the photo grid still has exactly one item decoration, so binding a row
        // again does not stack decorations.
        assertEquals(1, ((RecyclerView) visible(album, R.id.photoRv)).getItemDecorationCount());
        View photo = ((ViewGroup) visible(album, R.id.photoRv)).getChildAt(0);
        // A photo cell may carry its click listener on a nested child, so clickable descends to
        // it.
        tap(clickable(photo));
        Intent detail = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        AlbumDetailActivity d = launch(AlbumDetailActivity.class, detail);
        // The pager label starts at "1/", that is the first photo of the total.
        assertTrue(((TextView) d.findViewById(R.id.tv_pager)).getText().toString().startsWith("1/"));
    }

    /** MineFragment's coins open my coins: the balance and the history by month, income and spending in two colours. */
    @Test
    public void myCoins() {
        loginAs(DEMO);
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class));
        tap(home.findViewById(R.id.ll_tab_mine));
        // findFirst().get() throws if no MineFragment is attached; its view holds the coin count
        // tapped below.
        View mine = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView();
        waitShown(() -> ScreenText.of(home).contains("蹓跶币: 300"));
        tap(mine.findViewById(R.id.tv_coinCount));
        Intent coins = shadowOf(home).getNextStartedActivity();
        MyCurrencyActivity a = launch(MyCurrencyActivity.class, coins);
        waitShown(() -> ScreenText.of(a).contains("订单抵扣：长城农家院"));
        assertTrue(ScreenText.of(a).contains("每日签到"));
        // Spending (-50) and income (+50) rows must be drawn in different colours.
        int spend = textColour(a, "-50"), income = textColour(a, "+50");
        assertNotEquals(spend, income);
    }

    /** The mall (MineFragment grid 0), feedback and about (settings) show what their callers and the config give. */
    @Test
    public void mallFeedbackAndAbout() {
        loginAs(DEMO);
        // The stub server's "base" config is stored in preferences before MallActivity starts, and
        // the mall page URL comes from it.
        PreferenceStore.getInstance().setConfig(new com.google.gson.Gson().fromJson(server.store().config().get("base"), com.pelvinia.liuda.model.ConfigEntity.class));
        MallActivity mall = launch(MallActivity.class, intentFor(MallActivity.class));
        assertEquals("http://mall.stub.example/index.html", shadowOf((android.webkit.WebView) mall.findViewById(R.id.webview)).getLastLoadedUrl());

        SettingActivity settings = launch(SettingActivity.class, intentFor(SettingActivity.class));
        tap(settings.findViewById(R.id.tv_feedback));
        FeedbackActivity feedback = launch(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(ScreenText.of(feedback).contains("意见反馈"));
        // Both taps act on the same settings screen; each started intent is read in turn, feedback
        // first, then about.
        tap(settings.findViewById(R.id.tv_about));
        AboutActivity about = launch(AboutActivity.class, shadowOf(settings).getNextStartedActivity());
        // On failure the message lists the about screen's texts.
        assertTrue(ScreenText.of(about).toString(), ScreenText.of(about).stream().anyMatch(t -> t.startsWith("版本号：")));
    }

    // ---- helpers

    /** Fills a new contact, picks 男 in the sex dialog and saves, waiting until the form closes. */
    private static void saveMale(EditContactActivity a, String name, String card, String phone) {
        // Callers pass valid fields, since the final wait ends only when the save closes the form.
        fillContact(a, name, card, phone);
        tap(a.findViewById(R.id.tv_sex));
        // Pending main-looper work runs first so the sex dialog exists before dialogOf looks it
        // up.
        idle();
        tap(dialogOf(a).getDialog().findViewById(R.id.tv_sex_man));
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);
    }

    /**
     * Sets all three fields, blanks included, replacing whatever they held before.
     */
    private static void fillContact(Activity a, String name, String card, String phone) {
        ((EditText) a.findViewById(R.id.ed_name)).setText(name);
        ((EditText) a.findViewById(R.id.ed_cardNo)).setText(card);
        ((EditText) a.findViewById(R.id.ed_phone)).setText(phone);
    }

    /**
     * Arguments alternate key and value: ("userId", "7", "tourLineId", "202") gives
     * {"userId":"7","tourLineId":"202"}. An odd count fails on kv[i + 1].
     */
    private static JsonObject jsonOf(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Finds the view showing exactly this text and returns its current colour; the cast fails if
     * that view is not a TextView.
     */
    private static int textColour(Activity a, String text) {
        return ((TextView) ScreenText.find(a.getWindow().getDecorView(), text)).getCurrentTextColor();
    }

    /**
     * Runs every task already queued on the main looper, such as showing a dialog.
     */
    private static void idle() {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    /**
     * Follows first children down until it reaches a view with a click listener or one with no
     * children. If nothing on that path has a listener, the deepest first child is returned.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) v = ((ViewGroup) v).getChildAt(0);
        return v;
    }
}
