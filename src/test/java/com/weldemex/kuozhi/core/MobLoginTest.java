/*
 * Robolectric checks of one-tap login through SecVerify, with the device number passed in the
 * secverify.phone system property. The start helper loads the school settings, runs a
 * LoginActivity entry from MainActivity and builds the MobLoginActivity it started. The
 * authorisation page then appears as the latest dialog, which tap() clicks. The tests assert
 * result code 1003 and the sticky MessageEvent type, the forced phone binding, the old-cache
 * notice, the fallback to the account form with its callback_code, and how WeldemexApp.mTarget is
 * kept or cleared.
 */
package com.weldemex.kuozhi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.mob.secverify.SecVerify;
import com.mob.tools.utils.ResHelper;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.databinding.ActivityBindPhoneBinding;
import com.weldemex.kuozhi.core.databinding.ActivityLoginBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.main.MainActivity;
import com.weldemex.kuozhi.core.ui.study.download.v2.cachedatamigration.CacheDataMigrationNoticeDialogFragment;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.user.login.bindphone.BindPhoneActivity;
import com.weldemex.kuozhi.core.ui.user.moblogin.MobLoginActivity;

import java.io.File;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobLoginTest extends StubServerCase {

    /**
     * StubServerCase resets only the server, the EventBus and the SharedPreferences cache. The
     * phone property, any open authorisation page and mTarget would otherwise carry into the next
     * test.
     */
    @After
    public void clearDevice() {
        System.clearProperty("secverify.phone");
        SecVerify.finishOAuthPage();
        WeldemexApp.mTarget = "";
    }

    /** The device number set, the start screen up, a LoginActivity entry called: the one-tap screen it starts. */
    private MobLoginActivity start(String phone, Consumer<Activity> entry) {
        // A null phone leaves the property unset, which is the no-device-number case.
        if (phone != null) System.setProperty("secverify.phone", phone);
        // Settings come first because the login path depends on them, for example mobileBindMode
        // and apiLevel in the tests below.
        loadSchoolSetting();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry.accept(main);
        // Whatever the entry started is built as MobLoginActivity, and its component is not
        // checked here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        MobLoginActivity mob = Robolectric.buildActivity(MobLoginActivity.class, intent).setup().get();
        // Idling lets the page that the activity posts be shown before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return mob;
    }

    /** Taps a view of the authorisation page (the latest dialog), which it answers. */
    private static Dialog tap(Object tagOrId) {
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        (tagOrId instanceof Integer ? page.getWindow().getDecorView().findViewById((Integer) tagOrId)
                : page.getWindow().getDecorView().findViewWithTag(tagOrId)).performClick();
        return page;
    }

    private static Intent next(Activity activity, Class<?> type) {
        // Takes the intent off the queue, so a second call sees the next started screen or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int sticky() {
        // Returns 0 when no sticky MessageEvent exists. A sticky event lasts until StubServerCase
        // drops the default bus after the test.
        MessageEvent<?> event = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        return event == null ? 0 : event.getType();
    }

    /** Logs in through the account form that the intent opens. */
    private static LoginActivity accountLogin(Intent intent, String username, String password) {
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ActivityLoginBinding b = form.getBinding();
        b.etUsername.setText(username);
        b.etPassword.setText(password);
        b.btnLogin.performClick();
        return form;
    }

    @Test
    public void oneTapFromStartLoginSavesTheUserWithThatNumber() {
        MobLoginActivity mob = start("13800000003", LoginActivity::startLogin);
        View login = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(SecVerify.LOGIN_BUTTON_TAG);
        // The login button's left margin must be 20dp converted for the test device's density.
        assertEquals(ResHelper.dipToPx(mob, 20), ((ViewGroup.MarginLayoutParams) login.getLayoutParams()).leftMargin);
        tap(SecVerify.LOGIN_BUTTON_TAG);
        waitFor(mob::isFinishing);
        assertEquals(4, new UserServiceImpl().getUserInfo().id);
        assertTrue(UserHelper.isLogin());
        // Result 1003, no further screen and no sticky event: a plain startLogin success only
        // finishes with that result.
        assertEquals(1003, shadowOf(mob).getResultCode());
        assertNull(shadowOf(mob).getNextStartedActivity());
        assertEquals(0, sticky());
    }

    @Test
    public void accountFormRefusesEmptyAndWrongThenSavesAndPostsTheCode() {
        loadSchoolSetting();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // moblaunch opens the account form directly, and code 5 comes back later as the sticky
        // event's type.
        LoginActivity.moblaunch(main, 5);
        Intent intent = next(main, LoginActivity.class);
        LoginActivity form = accountLogin(intent, "plain", "");
        // This is read without waiting, so the empty field is refused on the main thread before
        // any request.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        form.getBinding().etPassword.setText("wrong");
        form.getBinding().btnLogin.performClick();
        // The wrong password is refused by the server, and its message reaches the toast through
        // BaseSubscriber, so the test must wait.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.isLogin());
        form.getBinding().etPassword.setText("plain123");
        form.getBinding().btnLogin.performClick();
        waitFor(form::isFinishing);
        assertEquals("普通用户", new UserServiceImpl().getUserInfo().nickname);
        assertEquals(1003, shadowOf(form).getResultCode());
        assertEquals(5, sticky());
    }

    @Test
    public void anUnboundUserBindsAPhoneBeforeTheLoginIsSaved() throws Exception {
        // With the constraint bind mode, a user with no bound phone is sent to BindPhoneActivity
        // before anything is saved.
        restartWith(data -> data.getAsJsonObject("settings").addProperty("mobileBindMode", "constraint"));
        MobLoginActivity mob = start("13900000009", LoginActivity::startLogin);
        tap(SecVerify.LOGIN_BUTTON_TAG);
        // peek leaves the intent queued so that next() can check and take it.
        waitFor(() -> shadowOf(mob).peekNextStartedActivity() != null);
        Intent intent = next(mob, BindPhoneActivity.class);
        assertTrue(intent.getBooleanExtra("force", false));
        // The pending login result travels in the intent, and the login is not saved until the
        // bind succeeds.
        assertEquals("用户0009", ((UserResult) intent.getSerializableExtra("user")).user.nickname);
        assertFalse(UserHelper.isLogin());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ActivityBindPhoneBinding b = bind.getBinding();
        b.etMobile.setText("13800000003");
        b.btnBind.performClick();
        // A number that is already bound is refused with the server's message, and the bind screen
        // stays open.
        waitFor(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        b.etMobile.setText("13900000009");
        b.btnBind.performClick();
        waitFor(bind::isFinishing);
        assertEquals(BindPhoneActivity.RESULT_BOUND, shadowOf(bind).getResultCode());

        // Feeds the bind screen's result code into the one-tap screen, whose handler then saves
        // the login and finishes with 1003.
        shadowOf(mob).receiveResult(intent, shadowOf(bind).getResultCode(), null);
        waitFor(mob::isFinishing);
        assertEquals("用户0009", new UserServiceImpl().getUserInfo().nickname);
        assertEquals(1003, shadowOf(mob).getResultCode());
    }

    @Test
    public void noBindScreenWhenTheSchoolClosesItOrTheServerIsOlder() throws Exception {
        for (String change : new String[]{"mode", "level"}) {
            restartWith(data -> {
                // The closed bind mode and apiLevel 26 each skip the bind screen for the same
                // unbound user.
                if (change.equals("mode")) data.getAsJsonObject("settings").addProperty("mobileBindMode", "closed");
                else data.getAsJsonObject("settings").addProperty("apiLevel", 26);
            });
            MobLoginActivity mob = start("13900000009", LoginActivity::startLogin);
            tap(SecVerify.LOGIN_BUTTON_TAG);
            waitFor(mob::isFinishing);
            assertNull(shadowOf(mob).getNextStartedActivity());
            assertEquals("用户0009", new UserServiceImpl().getUserInfo().nickname);
            // Logging out lets the next pass start from no login.
            UserHelper.logout();
        }
    }

    @Test
    public void cachedDownloadsOfTheOlderLayoutAreToldBeforeTheScreenCloses() throws Exception {
        File old = new File(Utils.getApp().getFilesDir(), "download_v1");
        // A file in download_v1 under the app's files dir stands for cache in the older layout.
        assertTrue(new File(old, "lesson.mp4").getParentFile().mkdirs() && new File(old, "lesson.mp4").createNewFile());
        MobLoginActivity mob = start("13800000003", LoginActivity::startLogin);
        tap(SecVerify.LOGIN_BUTTON_TAG);
        waitFor(() -> !mob.getSupportFragmentManager().getFragments().isEmpty());
        Dialog notice = ((CacheDataMigrationNoticeDialogFragment) mob.getSupportFragmentManager().getFragments().get(0)).getDialog();
        assertEquals("发现旧版本的缓存数据，需要迁移后才能继续使用", shadowOf((AlertDialog) notice).getMessage().toString());
        assertTrue(UserHelper.isLogin());
        // After login the screen shows the migration notice and stays open until the notice is
        // dismissed.
        assertFalse(mob.isFinishing());
        notice.dismiss();
        // Idling runs the dismissal handling, which then finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mob.isFinishing());
    }

    @Test
    public void everyFailureFallsBackToTheAccountForm() {
        // no device number; a pre-verify that cannot fetch the number; a token the server refuses
        for (String phone : new String[]{null, "unknown", "12345"}) {
            MobLoginActivity mob = start(phone, LoginActivity::startLogin);
            // Only the refused token reaches the authorisation page. The null and unknown cases
            // fail during start() and have already finished.
            if ("12345".equals(phone)) {
                tap(SecVerify.LOGIN_BUTTON_TAG);
                waitFor(mob::isFinishing);
                assertEquals("一键登录凭证无效", ShadowToast.getTextOfLatestToast());
            }
            assertTrue(mob.isFinishing());
            // The fallback form gets callback_code 0; the default of -1 would show an absent
            // extra.
            assertEquals(0, next(mob, LoginActivity.class).getIntExtra("callback_code", -1));
            // Exactly one screen is started in every failing case.
            assertNull(shadowOf(mob).getNextStartedActivity());
            assertFalse(UserHelper.isLogin());
        }
    }

    @Test
    public void otherWayOpensTheAccountFormWith71AndItsLoginClosesTheOneTapScreen() {
        MobLoginActivity mob = start("13800000003", LoginActivity::startLogin);
        // The customised view opens the account form with 71 while the one-tap screen and its page
        // stay open.
        Dialog page = tap(R.id.customized_view_id);
        Intent intent = next(mob, LoginActivity.class);
        assertEquals(71, intent.getIntExtra("callback_code", 0));
        assertFalse(mob.isFinishing());
        assertTrue(page.isShowing());
        LoginActivity form = accountLogin(intent, "vip", "vip123");
        waitFor(form::isFinishing);
        // After the form logs in, the sticky event carries 71. By then the one-tap screen has
        // finished and its page has closed.
        assertEquals(71, sticky());
        assertTrue(mob.isFinishing());
        assertEquals("会员小王", new UserServiceImpl().getUserInfo().nickname);
        assertFalse(page.isShowing());
    }

    @Test
    public void redeemCodeTargetIsKeptWhileLoggingInAndClearedWhenCancelled() {
        // launch stores the target on WeldemexApp before the page shows.
        MobLoginActivity mob = start("13800000003", a -> LoginActivity.launch(a, "redeem_code"));
        assertEquals("redeem_code", WeldemexApp.mTarget);
        // Cancelling the page finishes the screen and clears the target.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mob.isFinishing());
        assertEquals("", WeldemexApp.mTarget);

        // This time the login succeeds and the target is kept for whatever the login was for.
        mob = start("13800000003", a -> LoginActivity.launch(a, "redeem_code"));
        tap(SecVerify.LOGIN_BUTTON_TAG);
        waitFor(mob::isFinishing);
        assertEquals("redeem_code", WeldemexApp.mTarget);
    }
}
