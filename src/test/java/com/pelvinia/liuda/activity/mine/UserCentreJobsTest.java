/*
 * Covers the user-centre tab, profile editing, phone binding, settings and logging out, each
 * against the in-test server. Screens are launched from the intents the previous screen recorded.
 * Where a child screen returns a result, the test hands that result back to the parent screen
 * itself. The server user record is looked up by phone, both to change data that only the server
 * knows and to check what the screens saved. PreferenceStore is checked to confirm what the app
 * cached locally after saving or logging out.
 */
package com.pelvinia.liuda.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.fragment.MineFragment;
import com.pelvinia.liuda.model.UserinfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 2.J14 (user-centre home), 2.J21 (edit profile, bind phone), 2.J34 (settings, log out). */
public class UserCentreJobsTest extends AppTest {

    private static View mineTab(HomeActivity home) {
        tap(home.findViewById(R.id.ll_tab_mine));
        // Taps the tab first so the fragment exists, and returns the view of the first
        // MineFragment the manager holds.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    private static JsonObject serverUser(String phone) {
        // Returns the stored record itself; the tests change it directly to put data on the server
        // that the app has not fetched.
        return server.store().findBy("users", "phone", phone);
    }

    /** J14: logged out the tab offers the login; logged in it shows the user from the server and signs in. */
    @Test
    public void j14_userCentreHome() {
        ActivityController<HomeActivity> ctl = Robolectric.buildActivity(HomeActivity.class, intentFor(HomeActivity.class)).setup().visible();
        HomeActivity home = ctl.get();
        View mine = mineTab(home);
        // When logged out, the tab must show the login entry and a zero coin count; a protected
        // entry opens a login dialog instead.
        assertTrue(ScreenText.of(home).containsAll(Arrays.asList("登录/注册", "蹓跶币: 0")));
        tap(mine.findViewById(R.id.ll_collect));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900000114");
        serverUser("13900000114").addProperty("nickName", "在别处改的名"); // only the server knows it
        // The nickname changed on the server record must appear after a pause and resume, which
        // shows the tab reloads the user from the server.
        ctl.pause().resume();
        waitFor(() -> ScreenText.of(home).contains("在别处改的名"));

        tap(mine.findViewById(R.id.tv_signin));
        waitFor(() -> ScreenText.of(home).contains("已签到"));
        // The sign-in reward comes from the server config, so both the shown coin count and the
        // server's currency must equal that configured value.
        int reward = server.store().config().getAsJsonObject("sign").get("currency").getAsInt();
        assertEquals("蹓跶币: " + reward, ((TextView) mine.findViewById(R.id.tv_coinCount)).getText().toString());
        assertEquals(reward, serverUser("13900000114").get("currency").getAsInt());
    }

    /** J21: new avatar (picked and uploaded), gender and nickname are saved on the server. */
    @Test
    public void j21_editProfile() throws Exception {
        String phone = "13900000121";
        loginAs(phone);
        // what HomePageActivity's "编辑资料" sends
        Intent edit = intentFor(HomePageSettingActivity.class).putExtra("USER", PreferenceStore.getInstance().getUserInfo());
        HomePageSettingActivity page = launch(HomePageSettingActivity.class, edit);

        tap(page.findViewById(R.id.iv_portrait));
        Intent toModify = shadowOf(page).getNextStartedActivity();
        MyIMGModifyActivity modify = launch(MyIMGModifyActivity.class, toModify);
        assertTrue(ScreenText.of(modify).contains("更换个人主页头像"));
        tap(modify.findViewById(R.id.rl_pic));
        // the gallery stand-in opens nothing: the picked photo comes back as the picker's result
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picker's result intent carries one temporary file, and it is delivered to the modify
        // screen as the result of request code 1. That screen must then upload the photo and
        // finish.
        Intent picked = PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(photo.getPath(), photo.getPath(), 1, 1)));
        shadowOf(modify).callOnActivityResult(1, Activity.RESULT_OK, picked);
        waitFor(modify::isFinishing);
        // The finished child's result code and intent are passed back to the settings page, as the
        // system would do on return.
        shadowOf(page).receiveResult(toModify, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());

        tap(page.findViewById(R.id.ll_sex));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sexDialog = ShadowDialog.getLatestDialog();
        tap(sexDialog.findViewById(R.id.tv_sex_man));
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
        ((EditText) page.findViewById(R.id.et_nickname)).setText("  ");
        // A nickname made only of spaces must be refused with the empty-name toast; the next save
        // uses a real name.
        tap(page.findViewById(R.id.tv_right));
        assertEquals("用户昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_nickname)).setText("新名字");
        tap(page.findViewById(R.id.tv_right));
        waitFor(page::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = serverUser(phone);
        assertEquals("新名字", user.get("nickName").getAsString());
        assertEquals(1, user.get("gender").getAsInt());
        assertTrue(user.get("headUrl").getAsString().startsWith(server.baseUrl() + "/files/"));
        // The uploaded avatar URL must lie under the server's files path and must also be written
        // to the cached user info.
        assertEquals(user.get("headUrl").getAsString(), PreferenceStore.getInstance().getUserInfo().getHeadUrl());
    }

    /** J21: a user without a phone (signed in by WeChat) binds one with an SMS code. */
    @Test
    public void j21_bindPhone() {
        loginAs("13900000221");
        serverUser("13900000221").addProperty("phone", "");
        UserinfoEntity me = PreferenceStore.getInstance().getUserInfo();
        // The phone is cleared on both the server and the cached user, so the settings page treats
        // this user as having none.
        me.setPhone("");
        HomePageSettingActivity page = launch(HomePageSettingActivity.class, intentFor(HomePageSettingActivity.class).putExtra("USER", me));
        tap(page.findViewById(R.id.ll_phone));
        Intent toBind = shadowOf(page).getNextStartedActivity();
        BindPhoneActivity bind = launch(BindPhoneActivity.class, toBind);

        tap(bind.findViewById(R.id.btn_bind));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        String phone = "13900000321";
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        // The code button sends an SMS code for the typed phone; the code is then read back from
        // the server by phone.
        tap(bind.findViewById(R.id.btn_code));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        // Binding must finish the screen and store the new phone on the server record.
        tap(bind.findViewById(R.id.btn_bind));
        waitFor(bind::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, serverUser(phone).get("phone").getAsString());
        // Handing the bind screen's result back must make the settings page show the new phone.
        shadowOf(page).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(phone, ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
    }

    /** J34: settings clears the cache, and log out clears the session and asks for the login again. */
    @Test
    public void j34_settingsAndLogOut() {
        loginAs("13900000134");
        ActivityController<HomeActivity> ctl = Robolectric.buildActivity(HomeActivity.class, intentFor(HomeActivity.class)).setup().visible();
        HomeActivity home = ctl.get();
        tap(mineTab(home).findViewById(R.id.tv_setting));
        SettingActivity settings = launch(SettingActivity.class, shadowOf(home).getNextStartedActivity());

        tap(settings.findViewById(R.id.ll_clearCache));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogConfirm));
        // Confirming the dialog must empty the cache, and the size label then reads 0.00M.
        assertEquals("0.00M", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());

        tap(settings.findViewById(R.id.tv_exitLogin));
        assertTrue(settings.isFinishing());
        assertNull(PreferenceStore.getInstance().getSession());
        assertNull(PreferenceStore.getInstance().getUserInfo());
        // Logging out must finish settings and clear both the session and the user. The intent
        // settings started is delivered to the running home screen, which must then start the
        // login screen.
        ctl.newIntent(shadowOf(settings).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ctl.pause().resume();
        // After resuming, the tab must again show the login entry, because the cached user is
        // gone.
        assertTrue(ScreenText.of(home).contains("登录/注册"));
    }
}
