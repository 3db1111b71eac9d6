/*
 * Drives the hero-meet screens under Robolectric against the stub server that AppTest restarts for
 * each test. Each test launches a screen, waits with waitFor until server data is on screen, and
 * taps views through ScreenText and SignUpSteps. It then checks the Intent the screen started, the
 * latest toast, or the records the server stored. Robolectric only records the screens a tap
 * starts, so a test that goes on launches the next screen itself from the Intent that next
 * returns. Tests behind the login call loginAs(DEMO) before their first launch. One test builds
 * the search adapter by hand to check its row countdowns without any server.
 */
package com.pelvinia.liuda.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.adapter.HeroMeetHomeSearchAdapter;
import com.pelvinia.liuda.model.HeroMeetHomeVo;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.view.timeview.TimerTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static com.pelvinia.liuda.activity.SignUpSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 1.17 to 1.22: hero meets, their sign-up and applicants, and the personal customised trip. */
public class HeroMeetJobsTest extends AppTest {

    /**
     * True when any shown text is digits followed by "/30已报名". Only that shape is checked, because
     * the number comes from the server's data.
     */
    static boolean showsCount(Activity a) {
        return ScreenText.of(a).stream().anyMatch(t -> t.matches("\\d+/30已报名"));
    }

    @Test
    public void job17_browseHeroMeets() {
        HeroMeetActivity a = launch(HeroMeetActivity.class, intentFor(HeroMeetActivity.class));
        // launch only idles the main looper once, and the list fills when the server answers, so
        // the test idles until the meet's title is on screen.
        waitFor(() -> shows(a, "2026草原英雄会"));
        assertTrue(showsCount(a));
        RecyclerView list = a.findViewById(R.id.recycler);
        // tapRow lays the RecyclerView out at 1000×5000 first, so the holder at adapter position 2
        // exists; that row opens the details of meet 902, as the id extra below shows.
        tapRow(list, 2, R.id.ll_content);
        // next pops the oldest started Intent not yet read, so each tap's Intent is checked right
        // after it; an unread one would shift every later check.
        Intent detail = next(a);
        assertEquals(HeroMeetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("902", detail.getStringExtra("id"));
        // The row at position 1 opens the personal customised screen instead of the details.
        tapRow(list, 1, R.id.ll_content);
        assertEquals(PersonalCustomizedActivity.class.getName(), next(a).getComponent().getClassName());
        // The search field here is only a button: tapping it starts the search screen.
        tap(a.findViewById(R.id.edt_search));
        assertEquals(HeroMeetSearchActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void heroListRefreshesAndLoadMoreEndsWhenAllLoaded() {
        HeroMeetActivity a = launch(HeroMeetActivity.class, intentFor(HeroMeetActivity.class));
        waitFor(() -> shows(a, "2026草原英雄会"));
        RecyclerView list = a.findViewById(R.id.recycler);
        // pull(…, false) scrolls to the top and drags 12 steps of 50 px downward, which moves the
        // list down while the refresh runs.
        pull(a.findViewById(R.id.ptrl_hero_list), false);
        assertTrue(list.getTranslationY() > 0);
        // The list's offset returns to 0 only after the refresh has ended, so the load-more pull
        // starts from rest.
        waitFor(() -> list.getTranslationY() == 0);
        // pull(…, true) scrolls to the last row and drags from 600 up to 0, which the layout takes
        // as a request for the next page.
        pull(a.findViewById(R.id.ptrl_hero_list), true);
        waitFor(() -> "已经全部加载完毕".equals(toast()));
        // After the all-loaded toast the adapter must still hold exactly four rows.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void job18_searchHeroMeets() {
        HeroMeetSearchActivity a = launch(HeroMeetSearchActivity.class, intentFor(HeroMeetSearchActivity.class));
        EditText search = a.findViewById(R.id.edt_search);
        // onEditorAction with IME_ACTION_SEND is the keyboard's send key reaching the field's
        // listener; the empty check answers at once, so the toast is read without waiting.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("搜索条件不能为空", toast());
        search.setText("沙漠");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(a, "沙漠英雄会（已结束）"));
        // The keyword filters the list, so a meet without it must be gone.
        assertTrue(!shows(a, "2026草原英雄会"));
        search.setText("没有这种");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(a, "没有找到您想要的信息"));
    }

    /** 18: a search row reused for another meet keeps no countdown of the last one; a countdown started again drops the last. */
    @Test
    public void job18_reusedRowsCountDownTheirOwnMeet() {
        // Two meets are parsed from JSON: the first with a byTime of "100", the second with an
        // empty byTime, so one row can be bound to both in turn.
        List<HeroMeetHomeVo> meets = new Gson().fromJson("[{\"byTime\":\"100\"},{\"byTime\":\"\"}]", new TypeToken<List<HeroMeetHomeVo>>() {
        }.getType());
        // The adapter is built with the application context and no activity; a bare RecyclerView
        // with a layout manager serves as the parent that createViewHolder inflates into.
        HeroMeetHomeSearchAdapter adapter = new HeroMeetHomeSearchAdapter(RuntimeEnvironment.getApplication(), meets, R.layout.item_four_drive_recommend);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        TextView hours = row.itemView.findViewById(R.id.timer_number_hour);
        TextView minutes = row.itemView.findViewById(R.id.timer_number_min);
        // Binding one holder to position 0 and then to position 1 is what RecyclerView does when
        // it reuses a row for another meet.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // idleFor moves Robolectric's clock on two minutes and runs every post due in that span,
        // so the timer's ticks run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // A countdown left running from the first bind would have changed the minutes field in
        // those two minutes; the test expects it still to read 40.
        assertEquals("40", minutes.getText().toString());

        TimerTextView timer = row.itemView.findViewById(R.id.ttv_timer);
        // The timer is started twice. Only the second start may go on counting, and the check
        // after ten simulated minutes expects the hours field at 00.
        timer.startTimer(100);
        timer.startTimer(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("00", hours.getText().toString());
        // cancel stops the timer's ticks before the test ends.
        timer.cancel();
    }

    @Test
    public void job19_heroMeetDetails() {
        loginAs(DEMO);
        HeroMeetDetailActivity a = launch(HeroMeetDetailActivity.class, intentFor(HeroMeetDetailActivity.class).putExtra("id", "902"));
        // This waits for a value that only the server's answer puts on the details page.
        waitFor(() -> shows(a, "880"));
        assertTrue(shows(a, "2026草原英雄会"));
        assertTrue(showsCount(a));
        assertTrue(shows(a, "北京市朝阳区奥森南门"));
        tap(a.findViewById(R.id.tv_apply));
        Intent apply = next(a);
        assertEquals(ApplyHomeActivity.class.getName(), apply.getComponent().getClassName());
        // The apply screen gets the meet through the "details" extra, which must hold the meet's
        // title.
        assertTrue(apply.getStringExtra("details").contains("2026草原英雄会"));

        // Meet 903 has ended, so its apply view shows the ended text and does not take clicks.
        HeroMeetDetailActivity ended = launch(HeroMeetDetailActivity.class, intentFor(HeroMeetDetailActivity.class).putExtra("id", "903"));
        waitFor(() -> shows(ended, "报名结束"));
        assertTrue(!ended.findViewById(R.id.tv_apply).isClickable());
    }

    @Test
    public void job20_signUpForHeroMeetAndPay() {
        loginAs(DEMO);
        HeroMeetDetailActivity detail = launch(HeroMeetDetailActivity.class, intentFor(HeroMeetDetailActivity.class).putExtra("id", "902"));
        waitFor(() -> shows(detail, "880"));
        tap(detail.findViewById(R.id.tv_apply));
        // The apply screen is launched from the Intent the details page started, so it gets the
        // same extras.
        ApplyHomeActivity a = launch(ApplyHomeActivity.class, next(detail));
        assertTrue(shows(a, "2026草原英雄会"));

        tap(a.findViewById(R.id.ll_add_apply_remember));
        // The flag is a static field that outlives a test, so it is cleared before the picker is
        // launched.
        AppFlags.needFinishAddMemberPage = false;
        AddApplicantActivity picker = launch(AddApplicantActivity.class, next(a));
        waitFor(() -> shows(picker, "张三"));
        tap(picker.findViewById(R.id.tv_title_right));
        // Confirming with no applicant ticked only toasts.
        assertEquals("请先选择报名人", toast());
        RecyclerView people = picker.findViewById(R.id.recycler_info_list);
        // tapRow taps the row's check box, which ticks the first stored applicant.
        tapRow(people, 0, R.id.chb_applicant);
        tap(picker.findViewById(R.id.tv_title_right));
        assertTrue(picker.isFinishing());
        // The applicant screen gets the picker's result on a main-looper post, so it is idled
        // before the chosen name is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(a, "张三"));
        // One applicant at the 880 shown on the details page gives a total of 880.00.
        assertEquals("880.00", ((TextView) a.findViewById(R.id.tv_total_money)).getText().toString());

        // agreeAndPay taps pay, expects the agree-first toast, agrees, taps pay again, and waits
        // for the pay screen's Intent.
        PayPageParam param = agreeAndPay(a);
        assertEquals("1", param.getType());
        assertEquals("902", param.getDetailsVo());
        assertEquals(1, param.getNumber());
        // The order id in the pay parameters must name an order the server stored for meet 902.
        JsonObject order = server.store().find("orders", param.getOrderId());
        assertEquals("902", order.get("targetId").getAsString());
    }

    @Test
    public void job21_addAndEditApplicant() {
        loginAs(DEMO);
        // flag 1 opens an empty form for a new applicant.
        NewlyIncreasedApplicantActivity a = launch(NewlyIncreasedApplicantActivity.class,
                intentFor(NewlyIncreasedApplicantActivity.class).putExtra("flag", 1));
        assertTrue(shows(a, "新增报名人"));
        lookUp(a, "110101199001011234");
        // Cancelling the offered record keeps the form empty, so a new ID number can be typed.
        tapInDialog(a, com.pelvinia.liuda.dialog.OneFillingDataDialog.class, R.id.btn_dialog_cancel);
        ((EditText) a.findViewById(R.id.edt_id_num)).setText("11010119950505123X");
        ((EditText) a.findViewById(R.id.edt_applicant_name)).setText("李雷");
        tap(a.findViewById(R.id.ll_sex));
        // Each picker is a dialog fragment; tapInDialog idles first so the fragment is attached
        // before its view is searched.
        tapInDialog(a, com.pelvinia.liuda.dialog.ChooseSexDialog.class, R.id.tv_sex_man);
        ((EditText) a.findViewById(R.id.edt_applicant_phone_num)).setText("13911112222");
        tap(a.findViewById(R.id.ll_blood));
        tapInDialog(a, com.pelvinia.liuda.dialog.ChooseBloodTypeDialog.class, R.id.tv_blood_type_a);
        ((EditText) a.findViewById(R.id.edt_height)).setText("170");
        ((EditText) a.findViewById(R.id.edt_weigh)).setText("60");
        ((EditText) a.findViewById(R.id.edt_urgency_name)).setText("韩梅梅");
        ((EditText) a.findViewById(R.id.edt_urgency_num)).setText("13933334444");
        tap(a.findViewById(R.id.tv_title_right));
        // With every other field filled, the nickname is the check that fails.
        assertEquals("昵称不能为空", toast());
        ((EditText) a.findViewById(R.id.edt_nick_name)).setText("雷雷");
        tap(a.findViewById(R.id.tv_title_right));
        // A valid save finishes the screen only after the server answers, so the test waits for
        // isFinishing.
        waitFor(a::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject saved = server.store().findBy("members", "iDcard", "11010119950505123X");
        assertEquals("hero", saved.get("kind").getAsString());
        // Tapping the man choice is stored as sex "1", and the A choice as blood "A".
        assertEquals("1", saved.get("sex").getAsString());
        assertEquals("A", saved.get("blood").getAsString());
        // Member 1102, whose record was offered and cancelled, must keep its name.
        assertEquals("张三", server.store().find("members", "1102").get("name").getAsString());

        // flag 0 with the saved id and ID number opens the stored record for viewing.
        NewlyIncreasedApplicantActivity view = launch(NewlyIncreasedApplicantActivity.class,
                intentFor(NewlyIncreasedApplicantActivity.class).putExtra("flag", 0)
                        .putExtra("id", saved.get("id").getAsString()).putExtra("iDcard", "11010119950505123X"));
        waitFor(() -> shows(view, "李雷"));
        assertTrue(shows(view, "A型"));
        // In view mode the title's right button switches the form to edit mode; the next tap
        // saves.
        tap(view.findViewById(R.id.tv_title_right));
        assertTrue(shows(view, "编辑报名人"));
        ((EditText) view.findViewById(R.id.edt_height)).setText("172");
        tap(view.findViewById(R.id.tv_title_right));
        waitFor(view::isFinishing);
        assertEquals("172", server.store().find("members", saved.get("id").getAsString()).get("height").getAsString());
    }

    @Test
    public void job21_applicantFormChecks() {
        loginAs(DEMO);
        NewlyIncreasedApplicantActivity a = launch(NewlyIncreasedApplicantActivity.class,
                intentFor(NewlyIncreasedApplicantActivity.class).putExtra("flag", 1));
        // Each tap shows only the first check that fails, in the order ID empty, ID format, name,
        // sex.
        tap(a.findViewById(R.id.tv_title_right));
        assertEquals("身份证号码不能为空", toast());
        ((EditText) a.findViewById(R.id.edt_id_num)).setText("1234");
        tap(a.findViewById(R.id.tv_title_right));
        assertEquals("身份证格式不正确", toast());
        ((EditText) a.findViewById(R.id.edt_id_num)).setText("11010119950505123X");
        tap(a.findViewById(R.id.tv_title_right));
        assertEquals("姓名不能为空", toast());
        ((EditText) a.findViewById(R.id.edt_applicant_name)).setText("李雷");
        tap(a.findViewById(R.id.tv_title_right));
        assertEquals("性别不能为空", toast());
    }

    /** Leaving the ID field with a known number offers the stored applicant, and OK fills the form. */
    @Test
    public void job21_idCardLookupFillsForm() {
        loginAs(DEMO);
        NewlyIncreasedApplicantActivity a = launch(NewlyIncreasedApplicantActivity.class,
                intentFor(NewlyIncreasedApplicantActivity.class).putExtra("flag", 1));
        lookUp(a, "110101199001011234");
        // OK in the offered-record dialog copies that record's name and blood type into the form.
        tapInDialog(a, com.pelvinia.liuda.dialog.OneFillingDataDialog.class, R.id.btn_dialog_ok);
        assertTrue(shows(a, "张三"));
        assertTrue(shows(a, "O型"));
    }

    @Test
    public void job22_personalCustomizedTripAndContactDetails() {
        // No login is needed: meet 901 with type "1" opens the customised trip screen.
        PersonalCustomizedActivity a = launch(PersonalCustomizedActivity.class,
                intentFor(PersonalCustomizedActivity.class).putExtra("id", "901").putExtra("type", "1"));
        waitFor(() -> shows(a, "私人定制草原之旅"));
        RecyclerView album = a.findViewById(R.id.rv_personal_customized);
        assertTrue(album.getAdapter().getItemCount() > 0);

        tap(a.findViewById(R.id.tv_obligate));
        Class<com.pelvinia.liuda.dialog.ObligateInfoDialog> dialog = com.pelvinia.liuda.dialog.ObligateInfoDialog.class;
        // The dialog's OK checks the name first, so an empty form toasts about the name.
        tapInDialog(a, dialog, R.id.btn_dialog_ok);
        assertEquals("姓名不能为空", toast());
        // The dialog's form is reached through the activity's fragments, because its fields are
        // not in the activity's own view tree.
        View form = a.getSupportFragmentManager().getFragments().stream().filter(dialog::isInstance).findFirst().get().getView();
        ((EditText) form.findViewById(R.id.edt_name)).setText("王先生");
        ((EditText) form.findViewById(R.id.edt_phone_num)).setText("1391111");
        tapInDialog(a, dialog, R.id.btn_dialog_ok);
        assertEquals("请输入正确的手机号", toast());
        ((EditText) form.findViewById(R.id.edt_phone_num)).setText("13911112222");
        tapInDialog(a, dialog, R.id.btn_dialog_ok);
        // The success toast comes after the server answers, so the test waits for it.
        waitFor(() -> "预留信息成功".equals(toast()));
        // The stored advice is looked up by the phone typed and must point at meet 901.
        JsonObject advice = server.store().findBy("vip_advices", "phone", "13911112222");
        assertNotNull(advice);
        assertEquals("901", advice.get("heroId").getAsString());
    }
}
