/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.datatype.UiSettings: the look of the
 * authorisation page. The Builder keeps every value the app sets (ids are resource ids, offsets
 * dp); the stand-in page uses the background, the number and the login button ones.
 */
package com.mob.secverify.datatype;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

public class UiSettings {

    @Getter
    private final Builder values;

    private UiSettings(Builder values) {
        this.values = values;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class Builder {
        private boolean navHidden;
        private int navColorId;
        private boolean immersiveTheme;
        private boolean immersiveStatusTextColorBlack;
        private int backgroundImgId;
        private boolean navCloseImgHidden;
        private boolean logoHidden;
        private int logoImgId;
        private int logoWidth;
        private int logoHeight;
        private int logoOffsetY;
        private int numberColorId;
        private int numberSizeId;
        private int numberOffsetY;
        private int switchAccColorId;
        private int switchAccTextSize;
        private boolean switchAccHidden;
        private int switchAccOffsetBottomY;
        private int loginBtnImgId;
        private String loginBtnTextId = "一键登录";
        private int loginBtnTextColorId;
        private int loginBtnTextSize;
        private int loginBtnHeight;
        private int loginBtnOffsetRightX;
        private int loginBtnOffsetX;
        private int loginBtnOffsetY;
        private boolean checkboxDefaultState;
        private boolean agreementHidden;
        private int checkboxImgId;
        private int cusAgreementNameId1;
        private String cusAgreementUrl1;
        private boolean agreementGravityLeft;
        private int agreementBaseTextColorId;
        private int agreementOffsetBottomY;
        private int agreementUncheckHintType;
        private String agreementUncheckHintText;
        private String agreementTextStart;
        private String agreementTextEnd;
        private String agreementCmccText;
        private String agreementCuccText;
        private String agreementCtccText;
        private boolean checkboxHidden;
        private int agreementColorId;
        private int agreementOffsetX;
        private int agreementOffsetRightX;
        private int sloganTextSize;
        private int sloganTextColor;
        private int sloganOffsetY;
        private int[] startActivityTransitionAnim;
        private int[] finishActivityTransitionAnim;

        public Builder setStartActivityTransitionAnim(int enterAnim, int exitAnim) {
            startActivityTransitionAnim = new int[]{enterAnim, exitAnim};
            return this;
        }

        public Builder setFinishActivityTransitionAnim(int enterAnim, int exitAnim) {
            finishActivityTransitionAnim = new int[]{enterAnim, exitAnim};
            return this;
        }

        public UiSettings build() {
            return new UiSettings(this);
        }
    }
}
