/*
 * Configures the one-tap phone-number login authorization page shown by the SecVerify library.
 * customizeUi fills a UiSettings through its builder, placing the logo, local number, slogan,
 * login button and privacy-agreement row. buildCustomView creates one extra right-aligned text
 * view for the same page. Both methods take their vertical positions from the shared
 * status_bar_height value, so the built-in widgets and the added view keep the same spacing
 * relative to each other. Neither method keeps state, and each call returns new objects.
 */
package com.weldemex.kuozhi.core.ui.user.moblogin.util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.mob.secverify.datatype.UiSettings;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomizeUtils {

  private static String url;
  /**
   * Subtracted from every top-based y offset here and in buildCustomView, so changing it moves all
   * of those elements by the same amount. Bottom-based offsets, such as the agreement row and the
   * switch-account row, do not use it.
   */
  private static int status_bar_height = 50;

  //构造授权页面的 UI 配置
  public static UiSettings customizeUi() {
    // With status_bar_height at 50, the top offsets resolve to logo 70, number 220, slogan 265 and
    // login button 303, so the elements stack in that order down the page. The agreement URL is
    // built from WeldemexApp.app.host on every call, so it uses whatever host is set when this
    // runs.
    return new UiSettings.Builder()

            //
            // 授权页背景相关设置
            //

            // 是否隐藏导航栏
          .setNavHidden(false)
            // 导航栏背景颜色id
          .setNavColorId(R.color.white)
            // 授权页是否处于沉浸式状态
          .setImmersiveTheme(true)
            // 状态栏是否黑色字体
          .setImmersiveStatusTextColorBlack(true)
            // 设置授权页背景图id
          .setBackgroundImgId(R.drawable.bg_login_activity)

            //
            // 导航栏关闭按钮相关设置
            //
            // 是否隐藏导航栏关闭按钮
          .setNavCloseImgHidden(true)

            //
            // logo区域设置
            //
            // 是否隐藏logo区域
          .setLogoHidden(false)
            // logo图片drawable
          .setLogoImgId(R.drawable.moblogo)
            // logo图片宽高
          .setLogoWidth(250).setLogoHeight(50)
            // logo图片在y轴偏移量
          .setLogoOffsetY(120 - status_bar_height)

            //
            // 本机号码栏相关设置
            //
            // 字体颜色id
          .setNumberColorId(R.color.sec_verify_demo_text_color_common_gray)
            // 字体大小id
          .setNumberSizeId(R.dimen.sec_verify_demo_text_size_m)
            // 本机号码在y轴偏移量
          .setNumberOffsetY(270 - status_bar_height)

            //
            // 切换账号栏相关设置
            //
            // 切换账号字体颜色id
          .setSwitchAccColorId(R.color.sec_verify_demo_text_color_blue)
            // 切换账号字体大小id
          .setSwitchAccTextSize(R.dimen.sec_verify_demo_text_size_s)
            // 是否隐藏切换账号栏
          .setSwitchAccHidden(true)
            // 切换账号栏底部在y轴偏移量
          .setSwitchAccOffsetBottomY(50)

            //
            // 登录按钮相关设置
            //
            // 登录按钮背景drawable
          .setLoginBtnImgId(R.drawable.bg_confirm_button)
            // 登录按钮文字
          .setLoginBtnTextId("本机号码一键登录")
            // 登录按钮字体颜色id
          .setLoginBtnTextColorId(R.color.white)
            // 登录按钮字体大小id
          .setLoginBtnTextSize(R.dimen.sec_verify_demo_text_size_s)
            // 登录按钮高度
          .setLoginBtnHeight(45)
            // 登录按钮右侧在x轴偏移量
          .setLoginBtnOffsetRightX(20)
            // 登录按钮在x轴偏移量
          .setLoginBtnOffsetX(20)
            // 登录按钮在y轴偏移量
          .setLoginBtnOffsetY(353 - status_bar_height)
            // 是否选中协议勾选框
          .setCheckboxDefaultState(false)

            //
            // 隐私协议栏相关设置
            //
            // 是否隐藏隐私协议栏
          .setAgreementHidden(false)
            // 隐私协议勾选框图片drawable
          .setCheckboxImgId(R.drawable.sel_login_protocol_check)

          .setCusAgreementNameId1(R.string.sec_verify_demo_mob_service2)
          .setCusAgreementUrl1(WeldemexApp.app.host + "/mapi_v2/School/getPrivacyPolicy")
          .setAgreementGravityLeft(true)

            //
            //  隐私协议条款设置
            //
            // 隐私条款默认字体颜色
          .setAgreementBaseTextColorId(R.color.font_999999)
            // 隐私协议栏在y轴偏移量
          .setAgreementOffsetBottomY(20)
          .setAgreementUncheckHintType(0)
          .setAgreementUncheckHintText("请阅读并勾选隐私协议")
          .setAgreementTextStart("同意")
          .setAgreementTextEnd("并授权本软件获取本机号码")
          .setAgreementCmccText("《移动统一认证服务条款》")
          .setAgreementCuccText("《联通统一认证服务条款》")
          .setAgreementCtccText("《电信统一认证服务条款》")
            .setCheckboxHidden(false)
            .setAgreementColorId(R.color.main_color)
            .setAgreementOffsetX(24)
            .setAgreementOffsetRightX(24)
            //
            //  品牌标签栏相关设置
            //
            // 标签字体大小id
          .setSloganTextSize(R.dimen.sec_verify_demo_text_size_xs)
            // 标签字体颜色id
          .setSloganTextColor(R.color.sec_verify_demo_text_color_common_gray)
            // 标签栏在y轴偏移量
          .setSloganOffsetY(315 - status_bar_height)
            //
            // 授权页切换动画
            //
            // 授权页启动动画
          .setStartActivityTransitionAnim(R.anim.down_to_up, R.anim.none)
            // 授权页关闭动画
          .setFinishActivityTransitionAnim(R.anim.none, R.anim.up_to_down)
          .build();
  }

  //构造自定义授权页面 View ,添加了一个自定义登录按钮。. 建议使用相对布局
    public static List<View> buildCustomView(Context context) {
        TextView otherLoginView = new TextView(context);
        // A fixed resource id lets this view be picked out from the page's other views, for
        // example when its taps are handled; setClickable makes it respond to those taps.
        otherLoginView.setId(R.id.customized_view_id);
        otherLoginView.setText("其它方式登录");
        otherLoginView.setTextColor(context.getResources().getColor(R.color.font_999999));
        otherLoginView.setClickable(true);
        // Wrap-content sizing with right and top alignment places the view against the page's
        // right edge instead of centring it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // 415 minus 50 gives 365 dp, which is converted to pixels for the screen density, so this
        // view sits below the login button at 303 dp.
        layoutParams.topMargin = ResHelper.dipToPx(context, 415 - status_bar_height);
        layoutParams.rightMargin = ResHelper.dipToPx(context, 20);
        otherLoginView.setLayoutParams(layoutParams);

        // The list return type lets more views be added next to this one; only this view is added
        // here.
        List<View> viewList = new ArrayList<>();
        viewList.add(otherLoginView);


      return viewList;
    }

}
