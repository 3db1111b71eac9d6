/*
 * Walks the competition screens under Robolectric against the stub server that AppTest restarts
 * for each test. Each test launches a screen, waits with waitFor for the server's data, and taps
 * views. It then checks the next started Intent, the latest toast, the web view's last URL, or the
 * records in the server's store. Robolectric only records the screens a tap starts, so a test
 * launches each next screen itself from that Intent. The private helpers join the steps:
 * openDetail, payScreenWithDemoDriver, fillDriver, and the dialog, row and Intent helpers below.
 * The class runs with a screen height of 2000dp, so views low on tall screens still get a size
 * when laid out, which tap requires.
 */
package com.pelvinia.liuda.activity.competition;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.SignUpSteps;
import com.pelvinia.liuda.activity.WebActivity;
import com.pelvinia.liuda.activity.album.AlbumTypesActivity;
import com.pelvinia.liuda.activity.mine.MyDriverActivity;
import com.pelvinia.liuda.dialog.OneFillingDataDialog;
import com.pelvinia.liuda.model.request.PayPageParam;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static com.pelvinia.liuda.activity.AWDJobsTest.click;
import static com.pelvinia.liuda.activity.AWDJobsTest.find;
import static com.pelvinia.liuda.activity.AWDJobsTest.pullUp;
import static com.pelvinia.liuda.activity.AWDJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 1.10 to 1.16 (competitions: browse, search, details, sign-up, drivers, grades, rankings) and 1.37 (pay-detail overlay). */
@Config(qualifiers = "+h2000dp")
public class CompetitionJobsTest extends AppTest {


    /** 1.10: the competition list; a row, the search field and the ranking button open their screens. */
    @Test
    public void browseCompetitions() {
        CompetitionActivity list = launch(CompetitionActivity.class, intentFor(CompetitionActivity.class));
        // Both titles must be on screen before any tap, because the list fills only once the
        // server answers.
        waitFor(() -> ScreenText.of(list).containsAll(Arrays.asList("2026阿拉善越野拉力赛", "2025冬季冰雪挑战赛")));
        click(list, "2025冬季冰雪挑战赛");
        // next(list, type) pops the started Intent and checks its target class; the second
        // competition's row carries id 702.
        Intent detail = next(list, CompetitionDetailActivity.class);
        assertEquals("702", detail.getStringExtra("id"));
        tap(list.findViewById(R.id.tv_search));
        next(list, CompetitionSearchActivity.class);
        // The right-hand title button opens the annual rankings.
        tap(list.findViewById(R.id.rl_right));
        next(list, CompetitionRankActivity.class);
    }

    /** 1.11: an empty search is refused; a keyword finds its competition, which opens; a new search after more pages starts from page 1; no match says so. */
    @Test
    public void searchCompetitions() {
        CompetitionSearchActivity search = launch(CompetitionSearchActivity.class, intentFor(CompetitionSearchActivity.class));
        type(search, R.id.edt_search, "");
        // An empty keyword is refused at once, so the toast is read without waiting.
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        type(search, R.id.edt_search, "冰雪");
        waitFor(() -> ScreenText.of(search).contains("2025冬季冰雪挑战赛"));
        // The search result must hold only the matching competition, not the full list.
        assertFalse(ScreenText.of(search).contains("2026阿拉善越野拉力赛"));
        click(search, "2025冬季冰雪挑战赛");
        assertEquals("702", next(search, CompetitionDetailActivity.class).getStringExtra("id"));
        // The pull-to-refresh layout's listener is called as a load-more after the search has
        // shown its first page.
        pullUp(search.findViewById(R.id.ptrl_explore_list));
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        type(search, R.id.edt_search, "阿拉善"); // a new search starts again from page 1
        waitFor(() -> ScreenText.of(search).contains("2026阿拉善越野拉力赛"));
        type(search, R.id.edt_search, "没有这个");
        // A keyword that matches nothing shows the empty-result message.
        waitFor(() -> ScreenText.of(search).contains("没有找到您想要的信息"));
    }

    /** 1.12: the details, the cover's album, the tabs in the web view, the cost page, a related article, grades, and sign-up behind the login. */
    @Test
    public void viewCompetitionDetails() {
        CompetitionDetailActivity detail = openDetail("701");
        // The page shows the fee, place, dates, groups, the sign-up button and a rules row.
        assertTrue(ScreenText.of(detail).containsAll(Arrays.asList("200", "内蒙古阿拉善", "2026-04-01至2026-06-20", "A组/B组", "立即报名", "赛事规则")));
        WebView web = detail.findViewById(R.id.mv);
        // The web view starts on the instructions page for competition 701; Robolectric's shadow
        // records the last URL given to loadUrl.
        assertEquals("http://stub.example/Event/Instructions/701", shadowOf(web).getLastLoadedUrl());
        tap(detail.findViewById(R.id.rl_competition_3));
        // The third tab loads the bonus page for the same competition into the same web view.
        assertEquals("http://stub.example/Event/Bonus/701", shadowOf(web).getLastLoadedUrl());

        tap(detail.findViewById(R.id.tv_text));
        Intent cost = next(detail, WebActivity.class);
        // The cost link opens WebActivity with its title and page address in the "title" and
        // "weburl" extras.
        assertEquals("费用说明", cost.getStringExtra("title"));
        assertEquals("http://stub.example/Event/Cost/701", cost.getStringExtra("weburl"));
        click(detail, "赛事规则");
        assertEquals("http://stub.example/Event/Rules/701", next(detail, WebActivity.class).getStringExtra("weburl"));
        tap(detail.findViewById(R.id.ll_grade));
        // The grades row passes the competition id in the "CompetitionId" extra.
        assertEquals("701", next(detail, CompetitionGradeActivity.class).getStringExtra("CompetitionId"));
        tap(detail.findViewById(R.id.iv_background));
        next(detail, AlbumTypesActivity.class);
        tap(detail.findViewById(R.id.tv_sign));
        // No user is logged in here, so sign-up opens the login screen instead of the pay step.
        next(detail, LoginActivity.class);

        CompetitionDetailActivity ended = openDetail("702");
        // Competition 702 is past and shows the ended text.
        assertTrue(ScreenText.of(ended).contains("已结束"));
    }

    /** 1.13: sign up a driver from the details and order: the pay step opens with the server's unpaid order. */
    @Test
    public void signUpDriversAndPay() {
        CompetitionPayActivity pay = payScreenWithDemoDriver();
        // The pay screen shows the title, the race dates, the picked driver and the fee of 200.
        assertTrue(ScreenText.of(pay).containsAll(Arrays.asList("2026阿拉善越野拉力赛", "比赛时间:2026-07-01至2026-07-05", "张三", "200")));
        tap(pay.findViewById(R.id.tv_pay));
        // Paying before the agreement box is ticked only toasts.
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) pay.findViewById(R.id.cb_recommend)).setChecked(true);
        // The box is ticked with setChecked, not with a tap; paying again asks the server for an
        // order.
        tap(pay.findViewById(R.id.tv_pay));
        // The pay screen starts only after the server's order answer, so the test waits for a
        // started Intent.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PayPageParam param = (PayPageParam) next(pay, PayActivity.class).getSerializableExtra("payParam");
        JsonObject order = server.store().find("orders", param.getOrderId());
        assertNotNull(order);
        // Competition orders use pay type "3"; one driver gives a count of 1, and the driver's
        // name goes into the pay list.
        assertEquals("3", param.getType());
        assertEquals(1, param.getNumber());
        assertEquals("张三", param.getList().get(0).name);
        // The server's order holds one item still marked unpaid.
        assertEquals("待付款", order.getAsJsonArray("items").get(0).getAsJsonObject().get("statusName").getAsString());
    }

    /** 1.37: the pay screen's total opens the overlay with one line per driver; a touch closes it. */
    @Test
    public void payDetailOverlay() {
        CompetitionPayActivity pay = payScreenWithDemoDriver();
        tap(pay.findViewById(R.id.tv_total_money));
        // The overlay screen is launched from the Intent that the tap on the total started.
        CompetitionPayDetailActivity overlay = launch(CompetitionPayDetailActivity.class, next(pay, CompetitionPayDetailActivity.class));
        assertTrue(ScreenText.of(overlay).containsAll(Arrays.asList("¥200", "张三")));
        // A single ACTION_DOWN on the overlay's root is the touch that must finish it.
        overlay.findViewById(R.id.ll_main).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(overlay.isFinishing());
    }

    /** 1.14: add a driver (sex, blood and group pickers), view and edit it, delete it; My drivers lists them. */
    @Test
    public void addViewEditDeleteDriver() {
        loginAs(DEMO);
        openDetail("701");
        CompetitionDriverAddActivity add = launch(CompetitionDriverAddActivity.class, intentFor(CompetitionDriverAddActivity.class));
        // fillDriver types every text field and picks woman, AB and group B from their dialogs.
        fillDriver(add, "110101199203034321", "李娜", "13900000011");
        tap(add.findViewById(R.id.tv_right));
        // The success toast appears only after the server answers.
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.store().findBy("drivers", "iDcard", "110101199203034321");
        // The group picker's B row is stored as groupCode "B", the woman choice as sex 0 and the
        // AB choice as blood "AB".
        assertEquals("B", saved.get("groupCode").getAsString());
        assertEquals(0, saved.get("sex").getAsInt());
        assertEquals("AB", saved.get("blood").getAsString());

        // A saved driver leads to the driver list, which is launched from that Intent.
        CompetitionDriverListActivity list = launch(CompetitionDriverListActivity.class, next(add, CompetitionDriverListActivity.class));
        waitFor(() -> ScreenText.of(list).contains("李娜"));
        click(list, "李娜");
        CompetitionDriverUpdateActivity view = launch(CompetitionDriverUpdateActivity.class, next(list, CompetitionDriverUpdateActivity.class));
        // The view screen loads the driver from the server, so the test waits for the phone
        // number.
        waitFor(() -> ScreenText.of(view).contains("13900000011"));
        assertTrue(ScreenText.of(view).containsAll(Arrays.asList("查看赛车手", "李娜", "B组", "AB型")));
        // The right-hand button switches the view to the edit form.
        tap(view.findViewById(R.id.rl_right));
        assertTrue(ScreenText.of(view).contains("编辑赛车手"));
        // Another driver's ID card offers that driver; cancelled, the save still edits this one.
        SignUpSteps.lookUp(view, R.id.et_cardno, R.id.et_name, "110101199001011234");
        SignUpSteps.tapInDialog(view, OneFillingDataDialog.class, R.id.btn_dialog_cancel);
        ((TextView) view.findViewById(R.id.et_cardno)).setText("110101199203034321");
        ((TextView) view.findViewById(R.id.et_team)).setText("新车队");
        // A second tap on the same button saves the edit.
        tap(view.findViewById(R.id.rl_right));
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject edited = server.store().find("drivers", saved.get("id").getAsString());
        assertEquals("新车队", edited.get("team").getAsString());
        // Editing the team must leave the sex the add form stored.
        assertEquals(0, edited.get("sex").getAsInt());

        CompetitionDriverListActivity again = launch(CompetitionDriverListActivity.class, next(view, CompetitionDriverListActivity.class));
        waitFor(() -> ScreenText.of(again).contains("李娜"));
        // rowOf returns the whole row showing the name, so its own delete button is tapped and not
        // another row's.
        tap(rowOf(again, "李娜").findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("drivers", saved.get("id").getAsString()));
        // The row must leave both the server's store and the screen.
        assertFalse(ScreenText.of(again).contains("李娜"));

        MyDriverActivity mine = launch(MyDriverActivity.class, intentFor(MyDriverActivity.class));
        // My drivers lists the demo user's stored driver.
        waitFor(() -> ScreenText.of(mine).contains("张三"));
        tap(mine.findViewById(R.id.ll_add_driver));
        Intent addMine = next(mine, CompetitionDriverAddActivity.class);
        // The add form opened from My drivers gets "mine" in the "soucre" extra, and a group
        // extra.
        assertEquals("mine", addMine.getStringExtra("soucre"));
        assertNotNull(addMine.getSerializableExtra("group"));
    }

    /** 1.14 rules: the form's checks show their messages and save nothing. */
    @Test
    public void driverFormChecks() {
        loginAs(DEMO);
        openDetail("701");
        CompetitionDriverAddActivity add = launch(CompetitionDriverAddActivity.class, intentFor(CompetitionDriverAddActivity.class));
        // The driver count is taken before any tap, so the last check proves that no failed check
        // saved a record.
        int before = server.store().list("drivers").size();
        tap(add.findViewById(R.id.tv_right));
        // Each tap shows only the first failing check: ID empty, ID rule, name empty, phone
        // format.
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        // The 13-digit ID number fails the ID rule while the other fields are filled.
        fillDriver(add, "1101011992030", "李娜", "13900000011");
        tap(add.findViewById(R.id.tv_right));
        assertEquals("身份证不符合规则", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_cardno)).setText("110101199203034321");
        ((TextView) add.findViewById(R.id.et_name)).setText("");
        tap(add.findViewById(R.id.tv_right));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_name)).setText("李娜");
        ((TextView) add.findViewById(R.id.et_tel)).setText("12345");
        tap(add.findViewById(R.id.tv_right));
        assertEquals("参赛者电话号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().list("drivers").size());
    }

    /** 1.15: grades per group tab and race, crowd groups, team grades (another tab from page 1 after more pages), and the grade search. */
    @Test
    public void gradesAndGroups() {
        // openDetail waits for the title, so the grades row is shown before it is tapped.
        CompetitionDetailActivity detail = openDetail("701");
        tap(detail.findViewById(R.id.ll_grade));
        CompetitionGradeActivity grade = launch(CompetitionGradeActivity.class, next(detail, CompetitionGradeActivity.class));
        waitFor(() -> ScreenText.of(grade).containsAll(Arrays.asList("A组", "B组", "王磊", "陈晨", "沙漠之狐")));
        click(grade, "B组");
        // The B tab reloads the list, so A's drivers must be gone.
        waitFor(() -> ScreenText.of(grade).contains("赵敏"));
        assertFalse(ScreenText.of(grade).contains("王磊"));
        tap(grade.findViewById(R.id.btn_5));
        // Another race type shows its drivers in numbered groups.
        waitFor(() -> ScreenText.of(grade).contains("第1组"));

        tap(grade.findViewById(R.id.tv_right));
        // The team-grade screen is launched from the Intent the right-hand button started.
        CompetitionTeamGradeActivity team = launch(CompetitionTeamGradeActivity.class, next(grade, CompetitionTeamGradeActivity.class));
        waitFor(() -> ScreenText.of(team).containsAll(Arrays.asList("沙漠之狐", "蹓跶车队", "总积分：96")));
        pullUp(team.findViewById(R.id.ptrl_team_list));
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        click(team, "B组"); // another tab starts again from page 1
        // Both conditions are needed: the new tab's team must be present and the old tab's team
        // absent, so the list was replaced, not appended to.
        waitFor(() -> ScreenText.of(team).contains("风驰车队") && !ScreenText.of(team).contains("沙漠之狐"));

        // The grade screen is still live, so it can go on being tapped after the team screen.
        click(grade, "A组");
        tap(grade.findViewById(R.id.btn_2));
        tap(grade.findViewById(R.id.ll_search));
        Intent searchIntent = next(grade, CompetitionGradeSearchActivity.class);
        // The search gets the race of the button last tapped: btn_2 passes raceType "2".
        assertEquals("2", searchIntent.getStringExtra("raceType"));
        CompetitionGradeSearchActivity search = launch(CompetitionGradeSearchActivity.class, searchIntent);
        type(search, R.id.edt_search, "陈晨");
        waitFor(() -> ScreenText.of(search).contains("陈晨"));
        // The grade search shows only the matching driver.
        assertFalse(ScreenText.of(search).contains("王磊"));
    }

    /** 1.15 rules: empty results show their messages; an empty search is refused. */
    @Test
    public void gradeEmptyResults() {
        CompetitionDetailActivity detail = openDetail("702");
        tap(detail.findViewById(R.id.ll_grade));
        CompetitionGradeActivity grade = launch(CompetitionGradeActivity.class, next(detail, CompetitionGradeActivity.class));
        waitFor(() -> ScreenText.of(grade).contains("王磊"));
        // This race has no grades, so the list is replaced by the no-grades message.
        tap(grade.findViewById(R.id.btn_3));
        waitFor(() -> ScreenText.of(grade).contains("暂无成绩~"));
        assertFalse(ScreenText.of(grade).contains("王磊"));
        tap(grade.findViewById(R.id.ll_search));
        CompetitionGradeSearchActivity search = launch(CompetitionGradeSearchActivity.class, next(grade, CompetitionGradeSearchActivity.class));
        // A keyword of one space counts as empty and is refused.
        type(search, R.id.edt_search, " ");
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        type(search, R.id.edt_search, "王磊");
        // A name shown on the grade page still finds nothing in this search.
        waitFor(() -> ScreenText.of(search).contains("没有找到您想要的信息"));
    }

    /** 1.16: the annual rankings by group, personal and team, by event (each from page 1 after more pages), and the ranking search. */
    @Test
    public void annualRankings() {
        CompetitionRankActivity rank = launch(CompetitionRankActivity.class, intentFor(CompetitionRankActivity.class));
        // The rankings open on the group tab with personal points.
        waitFor(() -> ScreenText.of(rank).containsAll(Arrays.asList("A组", "B组", "王磊", "150积分", "刘洋")));
        pullUp(rank.findViewById(R.id.ptrl_explore_list));
        // The personal list's load-more ends with the all-loaded toast.
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        tap(rank.findViewById(R.id.btn_team)); // 车队, and below another event, start again from page 1
        waitFor(() -> !ScreenText.of(rank).contains("王磊"));
        assertTrue(ScreenText.of(rank).contains("沙漠之狐"));
        // The toast is cleared here, so the wait below cannot be met by the earlier all-loaded
        // toast.
        ShadowToast.reset();
        pullUp(rank.findViewById(R.id.ptrl_explore_list));
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        // The title opens the list of events to rank by.
        tap(rank.findViewById(R.id.tv_title));
        waitFor(() -> ScreenText.of(rank).contains("2025冬季冰雪挑战赛"));
        click(rank, "2025冬季冰雪挑战赛");
        // Picking an event puts its name in the title, and the rankings reload for it.
        assertEquals("2025冬季冰雪挑战赛", ((TextView) rank.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> ScreenText.of(rank).containsAll(Arrays.asList("沙漠之狐", "50积分")));

        tap(rank.findViewById(R.id.rl_right));
        Intent searchIntent = next(rank, CompetitionRankSearchActivity.class);
        // The ranking search gets the id of the event now chosen, 702.
        assertEquals("702", searchIntent.getStringExtra("id"));
        CompetitionRankSearchActivity search = launch(CompetitionRankSearchActivity.class, searchIntent);
        type(search, R.id.edt_search, "");
        // An empty keyword is refused at once.
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        type(search, R.id.edt_search, "陈晨");
        waitFor(() -> ScreenText.of(search).contains("陈晨"));
        type(search, R.id.edt_search, "没有这个");
        // A keyword with no match shows the empty-result message.
        waitFor(() -> ScreenText.of(search).contains("没有找到您想要的信息"));
    }

    private static CompetitionDetailActivity openDetail(String id) {
        CompetitionDetailActivity detail = launch(CompetitionDetailActivity.class, intentFor(CompetitionDetailActivity.class).putExtra("id", id));
        // Only ids 701 and 702 are used; any id other than 701 waits for the second competition's
        // title.
        waitFor(() -> ScreenText.of(detail).contains(id.equals("701") ? "2026阿拉善越野拉力赛" : "2025冬季冰雪挑战赛"));
        return detail;
    }

    /** Logged in, from the details to the pay screen, then the driver list, where the demo user's driver is picked. */
    private static CompetitionPayActivity payScreenWithDemoDriver() {
        // Sign-up needs a login; without one the details page would start the login screen.
        loginAs(DEMO);
        CompetitionDetailActivity detail = openDetail("701");
        tap(detail.findViewById(R.id.tv_sign));
        CompetitionPayActivity pay = launch(CompetitionPayActivity.class, next(detail, CompetitionPayActivity.class));
        tap(pay.findViewById(R.id.tv_pay));
        // Paying with no driver chosen only toasts.
        assertEquals("请添加车手", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.ll_add_driver));
        CompetitionDriverListActivity list = launch(CompetitionDriverListActivity.class, next(pay, CompetitionDriverListActivity.class));
        waitFor(() -> ScreenText.of(list).contains("张三"));
        tap(list.findViewById(R.id.tv_right));
        // Confirming the driver list with nothing ticked only toasts.
        assertEquals("请先选择报名人!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) rowOf(list, "张三").findViewById(R.id.cb_select)).setChecked(true);
        tap(list.findViewById(R.id.tv_right));
        // A confirmed choice finishes the list and hands the driver back to the pay screen.
        assertTrue(list.isFinishing());
        // waitFor idles the main looper until the pay screen shows the returned driver.
        waitFor(() -> ScreenText.of(pay).contains("张三"));
        return pay;
    }

    /** Types the form as a user: text fields, then sex, blood type and group from their pickers. */
    private static void fillDriver(CompetitionDriverAddActivity a, String card, String name, String phone) {
        // Pairs of a view id's name and its text; each name is turned into an id with
        // getIdentifier, and the field is set.
        String[][] fields = {{"et_cardno", card}, {"et_name", name}, {"et_tel", phone}, {"et_height", "165"}, {"et_weight", "52"},
                {"et_dricer_cardno", "D123456"}, {"et_model", "坦克300"}, {"et_team", "蹓跶车队"}, {"et_urgency_name", "李雷"}, {"et_urgency_tel", "13900000012"}};
        for (String[] f : fields) {
            ((TextView) a.findViewById(a.getResources().getIdentifier(f[0], "id", a.getPackageName()))).setText(f[1]);
        }
        tap(a.findViewById(R.id.ll_sex));
        // A picker is a plain Dialog, so it is found through ShadowDialog and not among the
        // fragments.
        tapInDialog(R.id.tv_sex_woman, null);
        tap(a.findViewById(R.id.ll_blood));
        tapInDialog(R.id.tv_blood_type_ab, null);
        tap(a.findViewById(R.id.ll_group));
        // Id 0 means the row is found by its shown text; the group rows are matched as "B组".
        tapInDialog(0, "B组");
    }

    private static void tapInDialog(int id, String text) {
        // The latest dialog must be open, because the previous picker's dialog stays the latest
        // until a new one shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ScreenText.layOut(d.getWindow().getDecorView()); // the rows a user sees, at the screen's size
        // A non-zero id is looked up in the dialog; for 0 the view showing the text is searched
        // for instead.
        View v = id != 0 ? d.findViewById(id) : find(d.getWindow().getDecorView(), text);
        assertNotNull(v);
        tap(v);
        // Waiting until the dialog closes keeps the next picker's wait from finding this one still
        // open.
        waitFor(() -> !d.isShowing());
    }

    /** The list row (direct child of the list) that shows the text. */
    private static View rowOf(Activity a, String text) {
        // Laying out the window first makes the AdapterView create its row views before the text
        // is searched for.
        ScreenText.layOut(a.getWindow().getDecorView());
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        // The row is the ancestor whose parent is the AdapterView, so buttons and check boxes
        // inside it belong to that row.
        return v;
    }

    /** The next screen the activity started, checked to be of the given class. */
    private static Intent next(Activity a, Class<?> type) {
        // getNextStartedActivity removes the Intent it returns, so each started screen is checked
        // once, in start order.
        Intent i = shadowOf(a).getNextStartedActivity();
        // A null Intent fails with the name of the screen that started nothing.
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }
}
