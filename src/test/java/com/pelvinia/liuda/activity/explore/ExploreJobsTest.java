/*
 * Drives the exploration-trip screens end to end under Robolectric. Each activity is launched from
 * the intent the previous screen started, and the tests check shown text, toasts and the records
 * in the test server's store. signUpWithFirstMember chains the detail screen, the sign-up screen
 * and the member picker, and returns the sign-up screen with one member ticked; job33 uses it for
 * both the expedition trip and the research trip. Tests call loginAs before screens that need a
 * user. The static AppFlags.needFinishAddMemberPage is reset before each picker launch, so earlier
 * tests do not leak their value into later ones.
 */
package com.pelvinia.liuda.activity.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.AWDJobsTest;
import com.pelvinia.liuda.dialog.ChooseBloodTypeDialog;
import com.pelvinia.liuda.dialog.ChooseQuitReasonDialog;
import com.pelvinia.liuda.dialog.ChooseSexDialog;
import com.pelvinia.liuda.model.request.PayPageParam;

import org.junit.Test;

import static com.pelvinia.liuda.activity.SignUpSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 1.23, 1.24 and 1.33 to 1.35: exploration trips, their sign-up, members and quitting. */
public class ExploreJobsTest extends AppTest {

    /**
     * Replaces the text of the EditText with this id. The cast fails if the view is some other
     * type, and the call fails on null if the activity's layout has no view with that id.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the trip's detail screen through the member picker to the sign-up screen with one member chosen. */
    static ExploreSignUpActivity signUpWithFirstMember(String tripId, String name) {
        // Trip "1001" is launched with type "1" and any other id with type "2". The same rule
        // picks the button label to wait for: "立即报名" for 1001 and "免费报名" otherwise, which job24
        // checks directly.
        ExploreDetailsActivity detail = launch(ExploreDetailsActivity.class, intentFor(ExploreDetailsActivity.class)
                .putExtra("id", tripId).putExtra("type", tripId.equals("1001") ? "1" : "2"));
        waitFor(() -> shows(detail, tripId.equals("1001") ? "立即报名" : "免费报名"));
        tap(detail.findViewById(R.id.tv_apply));
        // next(detail) is the intent the detail screen started when apply was tapped, so the
        // sign-up screen is built with the extras the detail screen chose.
        ExploreSignUpActivity a = launch(ExploreSignUpActivity.class, next(detail));
        tap(a.findViewById(R.id.ll_add_apply_remember));
        // This is a static flag, so it is set to false before the picker is built; otherwise a
        // value left by an earlier test would carry over.
        AppFlags.needFinishAddMemberPage = false;
        ExploreAddMemberActivity picker = launch(ExploreAddMemberActivity.class, next(a));
        waitFor(() -> shows(picker, name));
        // Only row 0 is ticked, so the member chosen is whichever one the server lists first. The
        // caller passes that member's name so the method can wait for the list to load.
        tapRow(picker.findViewById(R.id.recycler_info_list), 0, R.id.chb_applicant);
        tap(picker.findViewById(R.id.tv_title_right));
        // Runs the pending main-looper work so that the picker's confirmed choice reaches the
        // sign-up screen before its text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(a, name));
        return a;
    }

    @Test
    public void job23_browseAndSearchExplorationTrips() {
        ExploreListActivity a = launch(ExploreListActivity.class, intentFor(ExploreListActivity.class));
        // The list loads from the server asynchronously, so the test waits for the first trip
        // before asserting the second one.
        waitFor(() -> shows(a, "穿越塔克拉玛干远征"));
        assertTrue(shows(a, "罗布泊科考之旅"));
        // The third row is expected to open trip 1002 with type "2". The assertions below pin down
        // this order of the seeded trips.
        tapRow(a.findViewById(R.id.rv_explore_list), 2, R.id.ll_content);
        Intent detail = next(a);
        assertEquals(ExploreDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("type"));
        tap(a.findViewById(R.id.et_explore_list_search_no));

        ExploreSearchActivity s = launch(ExploreSearchActivity.class, next(a));
        EditText field = s.findViewById(R.id.edt_search);
        // Sending an empty query must only raise the empty-criteria toast.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("搜索条件不能为空", toast());
        field.setText("罗布泊");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(s, "罗布泊科考之旅"));
        // Search results are filtered, so the trip that does not match must be absent.
        assertFalse(shows(s, "穿越塔克拉玛干远征"));
        // Pulling up asks for another page. With a single match there is nothing more, so the
        // end-of-list toast is awaited.
        AWDJobsTest.pullUp(s.findViewById(R.id.ptrl_explore_search));
        waitFor(() -> "已经全部加载完毕".equals(toast()));
        // A second search must replace the results with the new match.
        field.setText("塔克拉玛干");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(s, "穿越塔克拉玛干远征"));
    }

    @Test
    public void job24_viewTripDetails() {
        loginAs(DEMO);
        // Trip 1001 opened as type "1" must show its title, the price 5800.00 and its city once
        // the data arrives.
        ExploreDetailsActivity a = launch(ExploreDetailsActivity.class, intentFor(ExploreDetailsActivity.class).putExtra("id", "1001").putExtra("type", "1"));
        waitFor(() -> shows(a, "立即报名"));
        assertTrue(shows(a, "穿越塔克拉玛干远征"));
        assertTrue(shows(a, "5800.00"));
        assertTrue(shows(a, "乌鲁木齐市"));
        tap(a.findViewById(R.id.tv_apply));
        Intent signUp = next(a);
        assertEquals(ExploreSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The sign-up intent carries the trip type forward unchanged.
        assertEquals("1", signUp.getStringExtra("type"));

        // The research trip 1002 with type "2" shows the free-sign-up label instead.
        ExploreDetailsActivity research = launch(ExploreDetailsActivity.class, intentFor(ExploreDetailsActivity.class).putExtra("id", "1002").putExtra("type", "2"));
        waitFor(() -> shows(research, "免费报名"));
    }

    @Test
    public void job33_signUpExpeditionToPayAndResearchToResult() {
        loginAs(DEMO);
        ExploreSignUpActivity a = signUpWithFirstMember("1001", "王五");
        // With one member chosen, the total equals the single trip price: 1 × 5800.00 = "5800.00".
        assertEquals("5800.00", ((TextView) a.findViewById(R.id.tv_total_money)).getText().toString());
        // The returned pay parameters must have type "2", and the stored order's targetId links
        // the order back to trip 1001.
        PayPageParam param = agreeAndPay(a);
        assertEquals("2", param.getType());
        assertEquals("1001", server.store().find("orders", param.getOrderId()).get("targetId").getAsString());

        // For the research trip the first listed member is expected to be 赵六. This path ends on a
        // result screen instead of payment.
        ExploreSignUpActivity r = signUpWithFirstMember("1002", "赵六");
        tap(r.findViewById(R.id.tv_i_agree));
        tap(r.findViewById(R.id.tv_signup_exam));
        // The sign-up request is asynchronous, so the test waits until it has started the next
        // screen before reading that intent.
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        ExploreExamSignupResultActivity result = launch(ExploreExamSignupResultActivity.class, next(r));
        waitFor(() -> shows(result, "罗布泊科考之旅"));
        assertTrue(shows(result, "申请中结果将在24小时后公布，请耐心等待"));
        assertTrue(shows(result, "赵六"));
        assertTrue(shows(result, "申请中"));
    }

    @Test
    public void job34_addResearchMember() {
        loginAs(DEMO);
        // Extras flag 1 and type "2" open the editor in add mode for a research member, as the
        // "新增报名人" title confirms.
        ExploreMemberEditActivity a = launch(ExploreMemberEditActivity.class,
                intentFor(ExploreMemberEditActivity.class).putExtra("flag", 1).putExtra("type", "2"));
        assertTrue(shows(a, "新增报名人"));
        lookUp(a, "110101199203031111");
        // Cancelling this dialog keeps the form open so a different ID number can be entered.
        tapInDialog(a, com.pelvinia.liuda.dialog.OneFillingDataDialog.class, R.id.btn_dialog_cancel);
        type(a, R.id.edt_id_num, "110101199707071234");
        type(a, R.id.edt_applicant_name, "孙七");
        tap(a.findViewById(R.id.ll_sex));
        tapInDialog(a, ChooseSexDialog.class, R.id.tv_sex_woman);
        type(a, R.id.edt_applicant_phone_num, "13955556666");
        // The first save stops at the empty major field, so every earlier field must already be
        // valid at this point.
        tap(a.findViewById(R.id.tv_title_right));
        assertEquals("专业不能为空", toast());
        type(a, R.id.edt_major, "地质");
        type(a, R.id.edt_company, "地质研究所");
        tap(a.findViewById(R.id.ll_blood));
        tapInDialog(a, ChooseBloodTypeDialog.class, R.id.tv_blood_type_o);
        // A height of 1650 is out of range and gets the limit toast. The value 165 set below then
        // passes.
        type(a, R.id.edt_height, "1650");
        tap(a.findViewById(R.id.tv_title_right));
        assertEquals("身高超出限制", toast());
        type(a, R.id.edt_height, "165");
        type(a, R.id.edt_weigh, "50");
        type(a, R.id.edt_urgency_name, "孙八");
        type(a, R.id.edt_urgency_num, "13977778888");
        type(a, R.id.edt_email, "sun@example.com");
        type(a, R.id.edt_recommend_num, "周九");
        tap(a.findViewById(R.id.tv_title_right));
        // A successful save finishes the editor. The save goes through the server, so the test
        // waits for it.
        waitFor(a::isFinishing);
        assertEquals("添加成功", toast());
        // The server stores the woman choice as sex "0", stores the company under "unit", and
        // derives kind "research" from type "2".
        JsonObject saved = server.store().findBy("members", "iDcard", "110101199707071234");
        assertEquals("research", saved.get("kind").getAsString());
        assertEquals("0", saved.get("sex").getAsString());
        assertEquals("地质研究所", saved.get("unit").getAsString());
        // Member 1104 must keep its name, which shows the new person was stored as a separate
        // record rather than over an existing one.
        assertEquals("赵六", server.store().find("members", "1104").get("name").getAsString());
    }

    /** A picker row opens the member's details; its delete button removes the member on the server. */
    @Test
    public void job34_pickerRowOpensMemberAndDeleteRemovesIt() {
        loginAs(DEMO);
        // Adds a research member for user "1" so that it appears in this user's picker list.
        server.store().insert("members", new JsonParser().parse("{\"userId\":\"1\",\"kind\":\"research\",\"name\":\"钱十\","
                + "\"iDcard\":\"110101198808081234\",\"sex\":\"1\",\"blood\":\"B\",\"unit\":\"气象站\"}").getAsJsonObject());
        AppFlags.needFinishAddMemberPage = false;
        // An empty "list" extra means no member starts out ticked.
        ExploreAddMemberActivity picker = launch(ExploreAddMemberActivity.class, intentFor(ExploreAddMemberActivity.class)
                .putExtra("type", "2").putStringArrayListExtra("list", new java.util.ArrayList<>()));
        waitFor(() -> shows(picker, "钱十"));
        RecyclerView list = picker.findViewById(R.id.recycler_info_list);
        // The inserted member is expected in the last row, after the seeded members.
        int last = list.getAdapter().getItemCount() - 1;
        tapRow(list, last, R.id.tv_name);
        ExploreMemberEditActivity view = launch(ExploreMemberEditActivity.class, next(picker));
        waitFor(() -> shows(view, "气象站"));
        assertTrue(shows(view, "报名人信息"));
        // The delete tap goes to the same row of the picker's own list, after the member screen
        // has been built.
        tapRow(list, last, R.id.menuText);
        waitFor(() -> !shows(picker, "钱十"));
        // findBy returns null once the server has removed the record.
        assertEquals(null, server.store().findBy("members", "iDcard", "110101198808081234"));
    }

    @Test
    public void job35_applyToQuitTrip() {
        loginAs(DEMO);
        // insert hands back the stored object with its generated "id". The check near the end
        // reads "items" from this same object, so it sees the server's later change.
        JsonObject order = server.store().insert("orders", new JsonParser().parse("{\"userId\":\"1\",\"kind\":\"explore\",\"targetId\":\"1002\","
                + "\"orderStatus\":301010,\"items\":[{\"id\":\"1104\",\"name\":\"赵六\",\"status\":4,\"statusName\":\"报名成功\"}]}").getAsJsonObject());
        String orderId = order.get("id").getAsString();
        ApplyQuitActivity a = launch(ApplyQuitActivity.class, intentFor(ApplyQuitActivity.class).putExtra("orderId", orderId).putExtra("id", "1104")
                .putExtra("details", "{\"id\":\"1002\",\"title\":\"罗布泊科考之旅\",\"typeName\":\"科考\"}"));
        assertTrue(shows(a, "罗布泊科考之旅"));
        // Even without the "details" extra the screen still shows the apply button.
        ApplyQuitActivity withoutDetails = launch(ApplyQuitActivity.class, intentFor(ApplyQuitActivity.class).putExtra("orderId", orderId).putExtra("id", "1104"));
        assertTrue(withoutDetails.findViewById(R.id.btn_apply_out).isShown());
        // Applying before a reason is chosen only raises the choose-a-reason toast.
        tap(a.findViewById(R.id.btn_apply_out));
        assertEquals("请选择退出原因", toast());
        tap(a.findViewById(R.id.rl_quit_info));
        assertEquals(ExploreQuitDescActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a.findViewById(R.id.rl_quit_reason));
        // Picking reason 2 writes its text into the screen.
        tapInDialog(a, ChooseQuitReasonDialog.class, R.id.tv_dialog_quit_reason_2);
        assertTrue(shows(a, "本人因为身体原因不能参加了"));
        tap(a.findViewById(R.id.btn_apply_out));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent done = next(a);
        assertEquals("ok", done.getStringExtra("result"));
        // A successful quit moves the member's item from "报名成功" to "退款中" on the stored order.
        assertEquals("退款中", order.getAsJsonArray("items").get(0).getAsJsonObject().get("statusName").getAsString());
        ExploreQuitResultActivity result = launch(ExploreQuitResultActivity.class, done);
        assertTrue(result.findViewById(R.id.ll_explore_sign_success).isShown());
        // Both the title-bar back arrow and the hardware back key must lead to
        // ExploreListActivity.
        tap(result.findViewById(R.id.left_iv));
        assertEquals(ExploreListActivity.class.getName(), next(result).getComponent().getClassName());
        // A second screen is built from the same intent so the back-key path starts fresh. The key
        // is sent as a down-then-up pair, like a real press.
        ExploreQuitResultActivity backed = launch(ExploreQuitResultActivity.class, done);
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ExploreListActivity.class.getName(), next(backed).getComponent().getClassName());
        assertTrue(backed.isFinishing());

        // Choosing the "other" reason opens a free-text screen. Confirming there must show the
        // typed reason on the quit screen.
        tap(a.findViewById(R.id.rl_quit_reason));
        tapInDialog(a, ChooseQuitReasonDialog.class, R.id.tv_dialog_quit_reason_other);
        ApplyQuitOtherReasonActivity other = launch(ApplyQuitOtherReasonActivity.class, next(a));
        type(other, R.id.et_quit_reason_other, "家里有事");
        tap(other.findViewById(R.id.tv_title_right));
        assertTrue(shows(a, "家里有事"));
    }
}
