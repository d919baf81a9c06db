/*
 * Shows the goods' summary as a single row, or the empty row when the summary is null or empty,
 * since TextUtils.isEmpty treats both alike.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class SummaryView extends DetailSectionView {

    public SummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSummary(String summary) {
        List<String> rows = new ArrayList<>();
        if (!TextUtils.isEmpty(summary)) {
            rows.add(summary);
        }
        showRows(rows);
    }
}
