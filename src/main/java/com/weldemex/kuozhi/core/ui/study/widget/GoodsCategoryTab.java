/*
 * Stands in for the filter tab of the category screen: a title followed by a small arrow, both
 * built in code. The tab starts normal, with the text given as android:text in the layout. The
 * selected (open) state colours title and arrow with main_color and points the arrow up; the
 * normal state colours them font_333333 and points it down.
 */
package com.weldemex.kuozhi.core.ui.study.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.core.R;

public class GoodsCategoryTab extends LinearLayout {
    private final TextView mTitle;
    private final TextView mArrow;
    private boolean mNormal;

    public GoodsCategoryTab(Context context) {
        this(context, null);
    }

    public GoodsCategoryTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsCategoryTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setSingleLine();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle.setText(a.getText(0));
        a.recycle();
        mArrow = new TextView(context);
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mArrow.setPadding(ConvertUtils.dp2px(4), 0, 0, 0);
        addView(mTitle);
        addView(mArrow);
        setNormal();
    }

    public void setTabText(String text) {
        mTitle.setText(text);
    }

    public void setNormal() {
        setState(true);
    }

    public void setSelected() {
        setState(false);
    }

    public boolean isNormal() {
        return mNormal;
    }

    private void setState(boolean normal) {
        mNormal = normal;
        int color = ColorUtils.getColor(normal ? R.color.font_333333 : R.color.main_color);
        mTitle.setTextColor(color);
        mArrow.setTextColor(color);
        mArrow.setText(normal ? "▼" : "▲");
    }
}
