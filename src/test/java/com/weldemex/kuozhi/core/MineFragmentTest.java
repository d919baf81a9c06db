/*
 * Robolectric checks of the Mine page for VIP, expired, plain and logged-out users, all against
 * the stub school server. Each test runs start() to set the token, launch MainActivity and wait
 * for a chosen text. It then reads texts, visibility and the intents that clicks start. Tests that
 * change school settings restart the server before start(), and one test stops it to force the
 * offline path.
 */
package com.weldemex.kuozhi.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.databinding.FragmentMineBinding;
import com.weldemex.kuozhi.core.databinding.IncludeMineFeatureItem1Binding;
import com.weldemex.kuozhi.core.databinding.IncludeMineFeatureItem2Binding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.main.MainActivity;
import com.weldemex.kuozhi.core.ui.user.mine.MineFragment;
import com.weldemex.kuozhi.core.ui.user.moblogin.MobLoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends StubServerCase {
    /**
     * These three fields are replaced on every start(), so a test may start the app more than once
     * and must read them afterwards.
     */
    private MainActivity activity;
    private FragmentMineBinding binding;
    /**
     * Binds the included row layout by looking up its ids within the whole page root.
     */
    private IncludeMineFeatureItem1Binding rows;

    /**
     * Starts the app logged in with the token (none when empty) and waits until the page shows the text.
     */
    private void start(String token, String shown) {
        // Set before the activity is built, so the page reads it on creation; an empty token means
        // no login.
        WeldemexApp.app.token = token;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        binding = (FragmentMineBinding) ((MineFragment) activity.getSupportFragmentManager().getFragments().get(0)).getBinding();
        rows = IncludeMineFeatureItem1Binding.bind(binding.getRoot());
        // Waiting only for the fragment is not enough, because the user fetch answers on io
        // threads; the chosen text marks that the answer has been drawn.
        waitFor(() -> texts(binding.getRoot()).contains(shown));
    }

    private Intent click(View view) {
        view.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue and gives null when the
        // click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks the view and opens the screen it starts: the texts that screen shows.
     */
    private List<String> open(View view) throws Exception {
        Intent intent = click(view);
        // Rebuilds the started screen from the intent's class name. A click that started nothing
        // fails here with a null intent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return texts(Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView());
    }

    @Test
    public void vipMemberSeesTheFetchedUserAndTheMemberCard() {
        start("token-vip", "续费升级");
        // The expected deadline is formatted at run time from the same millis, with the JVM's
        // default locale and time zone, instead of a fixed string.
        String deadline = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(1924963200000L));
        // Comparing the whole list also checks order. Any extra visible text, such as a row that
        // should be hidden, breaks the assertion.
        assertEquals(List.of("会员小王", "学无止境", "续费升级", "钻石会员", "有效期至 " + deadline,
                "我的收藏", "我的订单", "兑换中心", "我的证书", "我的缓存", "设置与帮助", "联系客服"), texts(binding.getRoot()));
        assertEquals(View.VISIBLE, binding.ivUserProfileEdit.getVisibility());
        // The fetched user was also stored locally, since the service returns it after the page
        // loads.
        assertEquals("会员小王", new UserServiceImpl().getUserInfo().nickname);
    }

    @Test
    public void expiredAndPlainMembersGetTheirCards() {
        // For an expired member the deadline line is hidden, even though the card still offers
        // renewal.
        start("token-expired", "会员已过期");
        assertTrue(texts(binding.getRoot()).containsAll(List.of("过期会员", "好久不见", "续费升级")));
        assertEquals(View.GONE, binding.tvVipDeadline.getVisibility());

        // A second start in the same test builds a new activity and replaces the fields.
        start("token-plain", "开通会员，畅学好课");
        assertTrue(texts(binding.getRoot()).containsAll(List.of("普通用户", "暂无签名", "开通会员")));
        assertEquals(View.GONE, binding.tvVipDeadline.getVisibility());
    }

    @Test
    public void whenTheFetchFailsTheSavedUserIsShown() {
        // Settings are fetched while the server still runs, because the page needs them once the
        // server is stopped.
        loadSchoolSetting();
        User saved = new User();
        saved.nickname = "离线用户";
        new UserServiceImpl().saveUserInfo(saved);
        // With the server down the fetch fails without an HTTP response. BaseSubscriber then keeps
        // code 0 and its general message, which the last assertion reads from the toast.
        server.stop();
        start("token-vip", "离线用户");
        assertTrue(texts(binding.getRoot()).contains("暂无签名"));
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsFollowThePluginsAndTheServerLevel() throws Exception {
        // apiLevel 16 with the businessDrainage and vip plugins off: the VIP card, the exchange
        // row and the cache row hide, while the certificate row shows.
        restartWith(data -> {
            data.getAsJsonObject("settings").addProperty("apiLevel", 16);
            data.getAsJsonObject("settings").getAsJsonObject("plugins").addProperty("businessDrainage", false);
            data.getAsJsonObject("settings").getAsJsonObject("plugins").addProperty("vip", false);
        });
        start("token-vip", "会员小王");
        assertEquals(View.GONE, binding.rlVipInfoPanel.getVisibility());
        assertEquals(View.GONE, rows.llExchangeCardVoucher.getVisibility());
        assertEquals(View.VISIBLE, rows.llMyCertificate.getVisibility());
        assertEquals(View.GONE, rows.llMineCache.getVisibility());

        // restartWith rereads the original file, so the plugins are back at their stub values and
        // only apiLevel 15 differs. At level 15 the certificate row hides.
        restartWith(data -> data.getAsJsonObject("settings").addProperty("apiLevel", 15));
        start("", "未登录，点击登录");
        assertEquals(View.GONE, rows.llMyCertificate.getVisibility());
        assertEquals(View.VISIBLE, rows.llExchangeCardVoucher.getVisibility());
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() throws Exception {
        start("token-vip", "续费升级");
        // The second include holds the settings and customer-service rows, bound from the same
        // root.
        IncludeMineFeatureItem2Binding more = IncludeMineFeatureItem2Binding.bind(binding.getRoot());
        assertTrue(open(rows.llMineCollection).contains("我的收藏"));
        assertTrue(open(rows.llMineOrder).contains("我的订单"));
        assertTrue(open(rows.llExchangeCardVoucher).contains("兑换中心"));
        assertTrue(open(rows.llMyCertificate).contains("我的证书"));
        assertTrue(open(rows.llMineCache).contains("我的缓存"));
        assertTrue(open(binding.rlVipInfoPanel).contains("会员中心"));
        assertTrue(open(binding.ivUserAvatar).contains("/user_profile"));
        assertTrue(open(more.llSettingAndHelp).contains("设置与帮助"));

        // The phone row opens a list dialog, not a screen. That dialog is awaited and its items
        // compared in order.
        more.rlPhone.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertArrayEquals(new CharSequence[]{"400-000-0001", "010-0000-0002"}, shadowOf(dialog).getItems());
    }

    @Test
    public void loggedOutThePlaceholdersAndEachEntryGoFirstToTheLogin() {
        start("", "未登录，点击登录");
        assertTrue(texts(binding.getRoot()).contains("登录后查看会员权益"));
        assertEquals(View.GONE, binding.ivUserProfileEdit.getVisibility());
        // Logged out, each of these entries starts MobLoginActivity instead of its own screen.
        for (View entry : new View[]{binding.tvUsername, binding.rlUsername, binding.ivUserAvatar, binding.rlVipInfoPanel,
                rows.llMineCollection, rows.llMineOrder, rows.llMyCertificate, rows.llMineCache}) {
            assertEquals(MobLoginActivity.class.getName(), click(entry).getComponent().getClassName());
        }
        Intent exchange = click(rows.llExchangeCardVoucher);
        assertEquals(MobLoginActivity.class.getName(), exchange.getComponent().getClassName());
        // The exchange entry also passes the target extra, so the login screen knows where the
        // user was going.
        assertEquals("redeem_code", exchange.getStringExtra("target"));
    }

    @Test
    public void theLoginEventRefreshesTheHeaderFromTheServer() {
        start("", "未登录，点击登录");
        UserResult result = new UserResult();
        result.token = "token-plain";
        result.user = new User();
        result.user.nickname = "旧昵称";
        // The result carries a stale nickname. Waiting for the server's nickname shows that the
        // login event makes the page fetch the user again rather than reuse the result.
        UserHelper.executeLoginAction(result);
        waitFor(() -> texts(binding.getRoot()).contains("普通用户"));
        assertEquals(View.VISIBLE, binding.ivUserProfileEdit.getVisibility());
    }
}
