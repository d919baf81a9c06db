/*
 * Robolectric checks of the app's first screen against the stub school server. They cover the
 * logged-out Mine page, the EventBus index the app installs, a refused saved token that logs the
 * user out, and the VIP card disappearing when the school's settings switch VIP off. Each test
 * starts MainActivity through start() and inspects the binding of the Mine fragment it shows.
 */
package com.weldemex.kuozhi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.weldemex.kuozhi.core.databinding.FragmentMineBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.main.MainActivity;
import com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.user.mine.MineFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StubServerCase {

    /**
     * Returns the first fragment's binding, assuming the Mine fragment is the only one added. Any
     * other fragment at index 0 would fail the cast.
     */
    private FragmentMineBinding start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragments are added after setup returns, so waitFor idles the main looper until one is
        // present.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        MineFragment fragment = (MineFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (FragmentMineBinding) fragment.getBinding();
    }

    @Test
    public void startShowsTheLoggedOutMinePageWithTheSchoolsVipCard() {
        FragmentMineBinding binding = start();
        List<String> texts = texts(binding.getRoot());
        // The message lists every visible text, so a failure shows what the page showed instead.
        assertTrue(texts.toString(), texts.contains("未登录，点击登录"));
        assertTrue(texts.contains("登录后查看会员权益"));
        assertEquals(View.VISIBLE, binding.rlVipInfoPanel.getVisibility());
        assertEquals(View.GONE, binding.tvSignature.getVisibility());
    }

    @Test
    public void theAppInstallsTheIndexThatNamesTheBaseClassesAndMinePageSubscribers() {
        // StubServerCase nulls the default bus after each test, so exactly one index here comes
        // from this test's app start.
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));
        ESEventBusIndex index = new ESEventBusIndex();
        for (Class<?> subscriber : new Class<?>[]{BaseActivity.class, BaseFragment.class, BaseDialogFragment.class,
                MineFragment.class, LoginActivity.class, CourseSetActivity.class, ClassroomActivity.class}) {
            // Each listed class must have at least one indexed subscriber method; a class left out
            // of the index fails here.
            assertTrue(index.getSubscriberInfo(subscriber).getSubscriberMethods().length > 0);
        }
    }

    @Test
    public void aRefusedTokenClearsTheSavedLogin() {
        // The token is both saved and placed on the app, so the start sends it and also has a
        // saved login that can be cleared.
        SPUtils.getInstance().put("token", "token-unknown");
        WeldemexApp.app.token = UserHelper.getSavedToken();
        start();
        // The server's refusal reaches BaseSubscriber as a 401, and the test polls until the login
        // state has gone.
        waitFor(() -> !UserHelper.isLogin());
        assertEquals("", UserHelper.getSavedToken());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startHidesTheVipCardWhenTheSchoolTurnsVipOff() throws Exception {
        // restartWith edits a copy of the stub data and points the app at the new server, so only
        // vip.enabled differs.
        restartWith(data -> data.getAsJsonObject("settings").getAsJsonObject("vip").addProperty("enabled", false));
        assertEquals(View.GONE, start().rlVipInfoPanel.getVisibility());
    }
}
