/*
 * Drives the "mine" page, refreshing the user header and plugin-dependent rows each time the
 * fragment becomes visible. When the user is logged out, fixed placeholders are shown. When logged
 * in, the user is fetched with the app token, saved, and rendered; only if the VIP plugin is on is
 * a VIP-level request made, and its success paints the VIP card. Click handlers for the header and
 * feature rows are wired once in initView, and most of them send logged-out users to
 * LoginActivity. EventBus messages of two types re-run the user refresh, and every request is
 * registered with mSubscriptions.
 */
package com.weldemex.kuozhi.core.ui.user.mine;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.school.SchoolConsult;
import com.weldemex.kuozhi.core.bean.setting.VIPSetting;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.databinding.FragmentMineBinding;
import com.weldemex.kuozhi.core.databinding.IncludeMineFeatureItem1Binding;
import com.weldemex.kuozhi.core.databinding.IncludeMineFeatureItem2Binding;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.plugin.service.IPluginService;
import com.weldemex.kuozhi.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.certificate.MyCertificateActivity;
import com.weldemex.kuozhi.core.ui.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.core.ui.study.download.v2.MineCacheActivity;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.user.mine.order.MyOrderActivity;
import com.weldemex.kuozhi.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.kuozhi.core.ui.widget.dialog.PhoneServicesDialog;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.FlutterRouterHelper;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding, IBasePresenter> {
    /**
     * Each fragment instance creates its own service objects.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IPluginService mPluginService = new PluginServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();

    private IncludeMineFeatureItem1Binding mIncludeMineFeatureItem1Binding;
    private IncludeMineFeatureItem2Binding mIncludeMineFeatureItem2Binding;

    @Override
    protected void initView() {
        super.initView();
        // Both include bindings are bound to the same root view, so their views are looked up
        // within this fragment's whole layout.
        mIncludeMineFeatureItem1Binding = IncludeMineFeatureItem1Binding.bind(getBinding().getRoot());
        mIncludeMineFeatureItem2Binding = IncludeMineFeatureItem2Binding.bind(getBinding().getRoot());
        //查询app版本是否支持证书
        if (CompatibleUtils.isSupportVersion(16)) {
            mIncludeMineFeatureItem1Binding.llMyCertificate.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItem1Binding.llMyCertificate.setVisibility(View.GONE);
        }
        if (CompatibleUtils.isSupportVersion(26)) {
            mIncludeMineFeatureItem1Binding.llMineCache.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItem1Binding.llMineCache.setVisibility(View.GONE);
        }
        // Listeners are attached only after both include bindings exist, because initEvents sets
        // handlers on their rows.
        initEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and onHiddenChanged refresh the page, since a fragment switched with
        // show/hide receives onHiddenChanged rather than a new onResume.
        initUserInfo();
        initPlugins();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initUserInfo();
            initPlugins();
        }
    }

    /**
     * 负责更新用户信息
     */
    private void initUserInfo() {
        // The login flag alone chooses the branch. The logged-in branch renders only after its
        // network call returns.
        if (!UserHelper.isLogin()) {
            updateNoLoginStatus();
        } else {
            updateLoginStatus();
        }
    }

    /**
     * The VIP card is shown here regardless of settings. However, initPlugins runs right after
     * initUserInfo in onResume and onHiddenChanged, so hideVipCard still wins when the VIP plugin
     * is off.
     */
    private void updateNoLoginStatus() {
        // 无论是否开启会员功能都显示会员信息
        showVipCard();
        getBinding().tvVipDeadline.setVisibility(View.GONE);

        getBinding().ivUserProfileEdit.setVisibility(View.GONE);

        getBinding().tvVipInfo.setText(R.string.not_login_vip_tips);
        getBinding().tvVipInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_t3));

        // 用户信息
        getBinding().ivUserAvatar.setImageResource(R.drawable.ic_default_head);
        getBinding().tvUsername.setText(R.string.label_logged_in_yet);
        getBinding().tvUsername.setOnClickListener(v -> LoginActivity.startLogin(getActivity()));
        getBinding().tvSignature.setVisibility(View.GONE);
    }

    /**
     * 已登录
     */
    private void updateLoginStatus() {
        // On success the fresh user is stored before rendering. On error the stored user is used
        // instead, and if that is null both render methods return without changing the view.
        mUserService.getLoginUser(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<User>(mSubscriptions) {
                    @Override
                    public void onNext(User user) {
                        mUserService.saveUserInfo(user);
                        initUserInfo(user);
                        getVIPLevels(user);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        User user = mUserService.getUserInfo();
                        initUserInfo(user);
                        getVIPLevels(user);
                    }
                });
    }

    /**
     * A null user leaves the header exactly as it was. Clearing the username click listener undoes
     * the login shortcut set by updateNoLoginStatus, and an empty signature is replaced by a fixed
     * placeholder text.
     */
    private void initUserInfo(User user) {
        if (user == null) {
            return;
        }
        getBinding().ivUserProfileEdit.setVisibility(View.VISIBLE);
        getBinding().tvUsername.setText(user.nickname);
        getBinding().tvUsername.setOnClickListener(null);
        getBinding().tvSignature.setVisibility(View.VISIBLE);
        getBinding().tvSignature.setText(StringUtils.isEmpty(user.signature) ? "暂无签名" : user.signature);
        GlideApp.with(this)
                .load(user.getAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(getBinding().ivUserAvatar);
    }

    /**
     * The returned level list is not read; only a successful response triggers initVipInfo. With
     * the VIP plugin off, the card keeps whatever state it had before.
     */
    private void getVIPLevels(final User user) {
        if (!getVIPPluginIsOn()) {
            return;
        }

        mPluginService.getVIPLevels(WeldemexApp.app.token).subscribe(new SimpleSubscriber<List<VipLevel>>(mSubscriptions) {
            @Override
            public void onSuccess(List<VipLevel> localLevels) {
                initVipInfo(user);
            }
        });
    }

    /**
     * The branches are tested in order, isVIP before isVIPExpired, so a user who passes isVIP
     * always gets the member layout with the formatted deadline. Every other case falls through to
     * the join prompt.
     */
    private void initVipInfo(User user) {
        if (user == null) {
            return;
        }
        //根据会员状态修改会员状态卡片的状态
        if (user.isVIP()) { // VIP
            // 会员相关
            getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            getBinding().tvVipInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_t2));
            getBinding().tvVipDeadline.setVisibility(View.VISIBLE);
            getBinding().tvVipInfo.setText(user.vip.name);
            getBinding().tvVipDeadline.setText(getString(R.string.vip_deadline, TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, user.vip.getDeadlineWithMillisecond())));
            getBinding().tvVipAction.setText(R.string.vip_action_renew_and_upgrade);
            getBinding().tvVipAction.setTextColor(ColorUtils.getColor(R.color.bg_FECFA0));
            getBinding().tvVipAction.setBackgroundResource(R.drawable.bg_vip_action_upgrade);
        } else if (user.isVIPExpired()) { // 会员过期
            getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            getBinding().tvVipDeadline.setVisibility(View.GONE);
            getBinding().tvVipInfo.setText(R.string.vip_expired2);
            getBinding().tvVipAction.setText(R.string.vip_action_renew_and_upgrade);
            getBinding().tvVipAction.setTextColor(ColorUtils.getColor(R.color.bg_FECFA0));
            getBinding().tvVipAction.setBackgroundResource(R.drawable.bg_vip_action_upgrade);
        } else { // 非 VIP （游客，普通用户）
            getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            getBinding().tvVipInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_t3));
            getBinding().tvVipDeadline.setVisibility(View.GONE);
            getBinding().tvVipInfo.setText(R.string.not_vip_tips);
            getBinding().tvVipAction.setText(R.string.vip_action_join);
            getBinding().tvVipAction.setTextColor(ColorUtils.getColor(R.color.bg_162923));
            getBinding().tvVipAction.setBackgroundResource(R.drawable.bg_vip_action_join);
        }
    }

    /**
     * Showing the card also reapplies the gradient, so the gradient's width follows the text the
     * label holds at this moment.
     */
    private void showVipCard() {
        getBinding().rlVipInfoPanel.setVisibility(View.VISIBLE);
        setTextViewStyles(getBinding().tvVipInfo);
    }

    private void hideVipCard() {
        getBinding().rlVipInfoPanel.setVisibility(View.GONE);
    }

    /**
     * The gradient runs horizontally from x=0 to text size × character count. For example, a 40px
     * font with 10 characters spans 400px, and CLAMP keeps the end colour beyond that point.
     */
    private void setTextViewStyles(TextView tv) {
        LinearGradient mLinearGradient = new LinearGradient(0, 0,
                tv.getPaint().getTextSize() * tv.getText().length(), 0,
                ColorUtils.getColor(R.color.bg_FFD8AF), ColorUtils.getColor(R.color.bg_FFB36C), Shader.TileMode.CLAMP);
        tv.getPaint().setShader(mLinearGradient);
        tv.invalidate();
    }

    /**
     * Visibility is recomputed on every refresh from the current settings and installed plugins,
     * so a change on the server side shows up on the next resume.
     */
    private void initPlugins() {
        //根据插件安装情况动态显示相关功能
        // 会员中心
        if (getVIPPluginIsOn()) {
            showVipCard();
        } else {
            hideVipCard();
        }
        // 兑换中心
        if (mSchoolService.getPluginInstalled().isBusinessDrainageInstalled()) {
            mIncludeMineFeatureItem1Binding.llExchangeCardVoucher.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItem1Binding.llExchangeCardVoucher.setVisibility(View.GONE);
        }
    }

    private void initEvents() {
        getBinding().ivUserAvatar.setOnClickListener(v -> {
            if (UserHelper.isLogin()) {
                FlutterRouterHelper.openUserProfile();
            } else {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });
        getBinding().rlUsername.setOnClickListener(v -> {
            if (!UserHelper.isLogin()) {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });
        getBinding().rlVipInfoPanel.setOnClickListener(v -> {
            // The VIP market can be opened only when logged in.
            if (UserHelper.isLogin()) {
                VIPMarketActivity.launch(getActivity());
            } else {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });
        getBinding().ivUserAvatar.setOnClickListener(v -> {
            if (UserHelper.isLogin()) {
                FlutterRouterHelper.openUserProfile();
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItem1Binding.llMineCollection.setOnClickListener(v -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyCollectActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItem1Binding.llMineOrder.setOnClickListener(v -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyOrderActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItem1Binding.llExchangeCardVoucher.setOnClickListener((v) -> {
            if (UserHelper.isLogin()) {
                RedeemCodeActivity.launch(getActivity());
            } else {
                // This row uses LoginActivity.launch with the "redeem_code" argument instead of
                // startLogin like the other rows.
                LoginActivity.launch(getActivity(), "redeem_code");
            }
        });
        mIncludeMineFeatureItem1Binding.llMyCertificate.setOnClickListener(v -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyCertificateActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItem1Binding.llMineCache.setOnClickListener(v -> {
            // The cache screen opens only when isLoginOrTarget returns true for this activity.
            if (UserHelper.isLoginOrTarget(mActivity)) {
                ActivityUtils.startActivity(MineCacheActivity.class);
            }
        });

        mIncludeMineFeatureItem2Binding.llSettingAndHelp.setOnClickListener(v -> {
            // Settings are opened by name through CoreEngine with no extra arguments.
            CoreEngine.create(mActivity).runNormalPlugin("SettingActivity", mActivity, null);
        });

        mIncludeMineFeatureItem2Binding.rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consult data is requested on every tap, and the dialog is built from its
                // phone list only when the request succeeds.
                mSchoolService.getSchoolConsult().subscribe(new SimpleSubscriber<SchoolConsult>(mSubscriptions) {
                    @Override
                    public void onSuccess(SchoolConsult consult) {
                        PhoneServicesDialog dialog = new PhoneServicesDialog(mContext, consult.getPhones());
                        dialog.show(getChildFragmentManager());
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }
                });
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
        // Only these two event types trigger a refresh, and they refresh the user section only;
        // plugin-dependent rows are left unchanged.
        if (event.getType() == 43
                || event.getType() == MessageEvent.LOGIN_SUCCESS) {
            initUserInfo();
        }
    }

    /**
     * A missing VIPSetting counts as disabled. The plugin is treated as on only when the setting
     * is enabled and the VIP plugin is also reported as installed.
     */
    private boolean getVIPPluginIsOn() {
        //如果会员开启
        VIPSetting vipSetting = mSchoolService.getSetting(VIPSetting.class);
        boolean vipSettingEnable = vipSetting != null && vipSetting.isEnabled();
        //如果会员插件安装
        boolean vipInstalled = mSchoolService.getPluginInstalled().isVipInstalled();

        return vipSettingEnable && vipInstalled;
    }
}
