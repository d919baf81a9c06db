/*
 * Lists the teachers by nickname, one row each, in list order; a null list is treated as empty, so
 * the section shows its empty row.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;

import com.weldemex.kuozhi.core.bean.user.User;

import java.util.ArrayList;
import java.util.List;

public class TeachersView extends DetailSectionView {

    public TeachersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTeacher(List<User> teachers) {
        List<String> rows = new ArrayList<>();
        if (teachers != null) {
            for (User teacher : teachers) {
                rows.add(teacher.nickname);
            }
        }
        showRows(rows);
    }
}
