package com.weldemex.kuozhi.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.core.R;

import java.util.List;

/**
 * A section of the goods detail page: its label, then one text row per entry (or "nothing yet").
 * Each section's layout has this view's subclass as its root, with tv_label and ll_content.
 */
public abstract class DetailSectionView extends LinearLayout {

    public DetailSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String label) {
        ((TextView) findViewById(R.id.tv_label)).setText(label);
    }

    protected void showRows(List<String> rows) {
        LinearLayout content = findViewById(R.id.ll_content);
        content.removeAllViews();
        if (rows.isEmpty()) {
            rows.add(getContext().getString(R.string.label_empty));
        }
        for (String row : rows) {
            TextView tv = new TextView(getContext());
            tv.setText(row);
            tv.setTextColor(getResources().getColor(R.color.font_333333, null));
            tv.setPadding(0, 8, 0, 8);
            content.addView(tv);
        }
    }
}
