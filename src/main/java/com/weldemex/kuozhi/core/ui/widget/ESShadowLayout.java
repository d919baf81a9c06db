/*
 * Stands in for the app's shadow container: a plain FrameLayout that lifts its content with a
 * small elevation (2dp), so the framework draws the shadow under it.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ESShadowLayout extends FrameLayout {

    public ESShadowLayout(Context context) {
        this(context, null);
    }

    public ESShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setElevation(2 * getResources().getDisplayMetrics().density);
    }
}
