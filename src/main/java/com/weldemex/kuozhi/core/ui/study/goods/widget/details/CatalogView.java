/*
 * Fills the catalog section with one text row per entry: the titles of a course goods' catalog
 * items, or, for a classroom goods, each course as its course set title and course title joined by
 * a dot. A null list gives no rows, the same as an empty one, so showRows shows its single empty
 * row.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

public class CatalogView extends DetailSectionView {

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A course goods: the catalog items of its spec's course.
     */
    public void setCourseCatalogData(Goods goods, CourseProject courseProject, List<CourseItemBean> taskItems) {
        List<String> rows = new ArrayList<>();
        if (taskItems != null) {
            for (CourseItemBean item : taskItems) {
                rows.add(item.getTitle());
            }
        }
        showRows(rows);
    }

    /**
     * A classroom goods: its courses.
     */
    public void setClassroomCatalog(Goods goods, List<CourseProject> courses) {
        List<String> rows = new ArrayList<>();
        if (courses != null) {
            for (CourseProject course : courses) {
                // Example: course set title "Java" and course title "Basics" give the row "Java ·
                // Basics".
                rows.add(course.getCourseSetTitle() + " · " + course.getTitle());
            }
        }
        showRows(rows);
    }
}
