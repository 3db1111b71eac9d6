/*
 * Drives the account screens end to end under Robolectric: phone and SMS login, the register link
 * reached from login, login input checks, the nickname dialog after interests, and WeChat sign-in.
 * Each test launches real activities through the AppTest helpers, types into fields, taps views,
 * and then checks the toast, the activity result, what PreferenceStore holds and what the test
 * server's store holds. Results between activities are handed back by hand with receiveResult. The
 * order inside a test matters, because each step reads the intent or toast the step before it left
 * behind.
 */
package com.pelvinia.liuda.activity;

import com.pelvinia.liuda.ScreenText;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.observer.LoginResultObserverManage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1.3 (phone + SMS login, register link), 1.4 (nickname), 1.5 (WeChat / Weibo / QQ login). */
public class AccountJobsTest extends AppTest {

    /**
     * Runs after every test so that a Platform user set by one test, as the WeChat test does, is
     * never seen by the next.
     */
    @After
    public void noSignInUser() {
        // Clearing both values puts sign-in back to failing, the state the WeChat test relies on
        // for its first attempt.
        Platform.setTestUser(null, null);
    }

    /**
     * The view is cast without a check, so the id must name an EditText in this activity's layout;
     * any other view type throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        ScreenText.tap(a.findViewById(id));
    }

    /**
     * Follows the path a logged-out user takes (home, then the Mine tab, then the nickname label)
     * and launches LoginActivity from the intent that home tried to start.
     */
    private static LoginActivity openLoginFromMineTab() {
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class));
        tap(home, R.id.ll_tab_mine);
        tap(home, R.id.tv_nickName); // "登录/注册"
        // getNextStartedActivity gives null when home started nothing, which is what happens if
        // the label tap did not lead to login.
        return launch(LoginActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Only the latest toast is compared, and it must match the text exactly, so an earlier toast
     * with the same text does not end the wait.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 1.3: the SMS code is sent, read as the user reads the SMS, and logs a new user in. */
    @Test
    public void job1_3_logInWithPhoneAndSmsCode() {
        String phone = "13900000013";
        // A one-element array lets the lambda below set a flag even though captured locals must be
        // effectively final.
        boolean[] told = {false};
        // The observer is added before login starts so that it is already registered when the
        // successful login notifies observers.
        LoginResultObserverManage.getInstance().add(() -> told[0] = true);
        LoginActivity login = openLoginFromMineTab();

        type(login, R.id.edt_phone_num, phone);
        tap(login, R.id.btn_get_verification_code);
        waitForToast("发送成功");
        // Only the prefix is checked, so whatever follows it on the button does not affect the
        // test.
        assertTrue(((TextView) login.findViewById(R.id.btn_get_verification_code)).getText().toString().startsWith("重新获取"));

        // The code is read from the server's record for this phone, the same code a user would
        // read in the SMS.
        type(login, R.id.edt_verification_code, server.lastCode(phone));
        tap(login, R.id.tv_login);
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        JsonObject user = server.store().findBy("users", "phone", phone);
        PreferenceStore prefs = PreferenceStore.getInstance();
        assertEquals(user.get("id").getAsString(), prefs.getSession().getUserid());
        assertEquals(phone, prefs.getUserInfo().getPhone()); // from GetMyPersonalFirst, not the login reply
        // The default nickname ends in the last four digits of the phone: 13900000013 gives 0013.
        assertEquals("蹓跶0013", prefs.getUserInfo().getNickName());
        // A brand-new account is expected to still count as a first launch.
        assertTrue("a new user has not entered the Jianghu yet", prefs.isFirstLaunch());
        assertTrue(told[0]);
    }

    /** Job 1.3, register link: from the Jianghu tab's login, a registered user comes back logged in, on the Jianghu tab. */
    @Test
    public void job1_3_registerFromLogin() {
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class));
        tap(home, R.id.ll_tab_jianghu);
        // With no user logged in, tapping the Jianghu tab starts login instead of switching tabs,
        // and it marks the intent with isJianghu.
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertTrue(toLogin.getBooleanExtra("isJianghu", false));
        LoginActivity login = launch(LoginActivity.class, toLogin);
        tap(login, R.id.tv_register);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        // The flag has to survive from login into register so that the final result can return the
        // user to the Jianghu tab.
        assertTrue(toRegister.getBooleanExtra("isJianghu", false));

        String phone = "13900000113";
        UserRegisterActivity register = launch(UserRegisterActivity.class, toRegister);
        type(register, R.id.edt_phone_num, phone);
        tap(register, R.id.btn_get_verification_code);
        // Register gives no toast to wait on here, so the test waits until the server has recorded
        // a code for the phone.
        waitFor(() -> server.lastCode(phone) != null);
        type(register, R.id.edt_verification_code, server.lastCode(phone));
        tap(register, R.id.tv_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // Passes the register screen's result to login by hand, and login then logs the new user
        // in and finishes.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, PreferenceStore.getInstance().getUserInfo().getPhone());

        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Idling the main looper runs the work home posted after receiving the login result, and
        // that work is what restarts home.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the tab value home is restarted with, the Jianghu tab in this flow.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("index", -1));
    }

    /** Login input checks in order, a bad phone for the code, and a wrong code refused by the server. */
    @Test
    public void job1_3_inputChecks() {
        // The checks run in a fixed order and stop at the first failure, so filling one field per
        // tap shows the next message: empty phone, then empty code, then phone format.
        LoginActivity login = launch(LoginActivity.class, intentFor(LoginActivity.class));
        tap(login, R.id.tv_login);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        // "1390000" has seven digits, so it passes the empty check but fails the format check once
        // a code is present.
        type(login, R.id.edt_phone_num, "1390000");
        tap(login, R.id.tv_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_verification_code, "123456");
        tap(login, R.id.tv_login);
        assertEquals("电话号码格式错误", ShadowToast.getTextOfLatestToast());
        // The get-code button applies its own phone check, with its own message, before any
        // request is sent.
        tap(login, R.id.btn_get_verification_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_phone_num, "13900000213");
        tap(login, R.id.btn_get_verification_code);
        waitForToast("发送成功");
        // "000000" differs from the code the server sent, so the server refuses it; login stays
        // open and no user info is stored.
        type(login, R.id.edt_verification_code, "000000");
        tap(login, R.id.tv_login);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals(null, PreferenceStore.getInstance().getUserInfo());
    }

    /** Job 1.4: after choosing interests, the home screen asks for a nickname and saves it. */
    @Test
    public void job1_4_setNicknameAfterChoosingInterests() {
        String phone = "13900000014";
        loginAs(phone);
        // Keeping the ActivityController lets the test deliver newIntent to the running home, and
        // visible() attaches the window that the dialog needs.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intentFor(HomeActivity.class)).setup().visible();
        // what ChooseInterestedActivity sends once the interests are saved
        home.newIntent(intentFor(HomeActivity.class).putExtra("index", 2).putExtra("showViewType", 2));
        // The intent with index 2 and showViewType 2 makes home open the nickname dialog,
        // prefilled from the stored user: phone 13900000014 gives 0014.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.ed_nickname);
        assertEquals("蹓跶0014", name.getText().toString());

        // An empty name is refused on the device, before any request to the server.
        name.setText("");
        ScreenText.tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入江湖人称", ShadowToast.getTextOfLatestToast());
        name.setText("江湖小虾");
        ScreenText.tap(dialog.findViewById(R.id.tv_confirm));
        // Waits for the saved preference and then confirms the server holds the same nickname.
        waitFor(() -> "江湖小虾".equals(PreferenceStore.getInstance().getUserInfo().getNickName()));
        assertEquals("江湖小虾", server.store().findBy("users", "phone", phone).get("nickName").getAsString());
    }

    /** Job 1.5: the installed-client check, a failed sign-in, then a WeChat sign-in creates the user. */
    @Test
    public void job1_5_logInWithWechat() {
        LoginActivity login = openLoginFromMineTab();
        // With no package of that name installed, the tap stops at the client check.
        tap(login, R.id.img_weixin);
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Registering a PackageInfo with this package name in the shadow PackageManager is enough
        // for the installed-client check to pass.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(login, R.id.img_weixin);
        waitForToast("登录异常"); // the sign-in stand-in answers an error unless a test gives it a user
        // Gives sign-in an openid and a nickname; the server then creates the user keyed by
        // wechatOpenid, and the nickname comes from sign-in.
        Platform.setTestUser("wx-openid-15", "微信游侠");
        tap(login, R.id.img_weixin);
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        JsonObject user = server.store().findBy("users", "wechatOpenid", "wx-openid-15");
        assertEquals(user.get("id").getAsString(), PreferenceStore.getInstance().getSession().getUserid());
        assertEquals("微信游侠", PreferenceStore.getInstance().getUserInfo().getNickName());
    }
}
