/*
 * Robolectric tests of the category course screen against the stubbed server. They cover the
 * filter bar (category, type, sort), the paged list with load-more, drilling into subcategories,
 * where a tapped card leads, and how each card is bound. launch() starts the screen from
 * MainActivity and stores the activity, its binding and its list adapter in fields, and every test
 * uses these fields afterwards. items() turns the adapter's mixed rows into their shown names, so
 * the tests compare plain string lists. Some tests change the stubbed school settings with
 * restartWith and loadSchoolSetting before rebinding or tapping.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.StubServerCase;
import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryCourseNewBinding;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.ui.main.MainActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.NewCategoryCourseAdapter;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NewCategoryCourseActivityTest extends StubServerCase {
    private NewCategoryCourseActivity activity;
    private ActivityCategoryCourseNewBinding b;
    private NewCategoryCourseAdapter adapter;

    /** Starts the app, launches the screen from it and waits for the first shown page. */
    private void launch(int categoryId, String sort) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent is read from main's shadow below, so the test relies on main being the
        // activity that starts the screen; this wait lets main's first fragment attach before
        // that.
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        NewCategoryCourseActivity.launch(categoryId, sort);
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(NewCategoryCourseActivity.class, intent).setup().get();
        b = activity.getBinding();
        adapter = (NewCategoryCourseAdapter) b.rvGoodsItems.getAdapter();
        // An empty adapter means the first page has not arrived yet.
        waitFor(() -> !adapter.getData().isEmpty());
    }

    private List<String> items(List<CourseProjectNew.CourseProject> data) {
        List<String> names = new ArrayList<>();
        for (CourseProjectNew.CourseProject item : data) {
            // Each row is one of three CourseProject kinds: subcategory and category rows give
            // their name, course sets their title. Any other kind would throw ClassCastException
            // at the last cast.
            names.add(item instanceof CourseProjectNew.ChildrenCateBean ? ((CourseProjectNew.ChildrenCateBean) item).getName()
                    : item instanceof CourseProjectNew.CourseSetsBean ? ((CourseProjectNew.CourseSetsBean) item).getTitle()
                    : ((CourseProjectNew.AllCateBean) item).getName());
        }
        return names;
    }

    private void loadMoreToEnd(int size) {
        // This starts a load the way scrolling to the list's end would. The test then waits for
        // exactly size rows and requires End, the load-more status for no further page.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == size);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    private void tap(RecyclerView list, int position) {
        // Rows get views only after layout, so a row without a holder yet would make the click
        // throw NullPointerException.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void browsesPage1FiltersAndLoadsMoreToTheEnd() {
        launch(0, "recommend");
        List<String> shown = texts(b.getRoot());
        // With no category and the recommend sort, the screen starts with the back and title texts
        // and the three filter buttons, each followed by its ▼ arrow. After them come the first
        // two list rows, which are the subcategories.
        assertEquals(asList("返回", "所有课程", "全部", "▼", "类型", "▼", "推荐", "▼", "编程开发", "设计创意"), shown.subList(0, 10));
        assertTrue(b.rvGoodsItems.getLayoutManager() instanceof LinearLayoutManager);
        // GridLayoutManager extends LinearLayoutManager, so only this second check rules out the
        // grid, which the large-screen test expects.
        assertFalse(b.rvGoodsItems.getLayoutManager() instanceof GridLayoutManager);
        List<String> page1 = asList("编程开发", "设计创意", "Java 入门", "HTML 与 CSS", "Java 进阶", "JavaScript 基础",
                "Spring 直播课", "Figma 入门", "剪辑直播回放", "编程概论");
        assertEquals(page1, items(adapter.getData()));
        List<String> panel = new ArrayList<>(page1);
        // The category panel repeats page 1's rows with 全部 in front.
        panel.add(0, "全部");
        assertEquals(panel, items(b.llCategoryData.getData()));

        b.gctType.performClick();
        assertEquals(View.VISIBLE, b.llType.getVisibility());
        assertFalse(b.gctType.isNormal());
        // Opening the sort dropdown closes the type dropdown and resets its button; tapping the
        // sort button a second time closes its own dropdown.
        b.gctSort.performClick();
        assertEquals(View.GONE, b.llType.getVisibility());
        assertTrue(b.gctType.isNormal());
        assertEquals(View.VISIBLE, b.llSort.getVisibility());
        b.gctSort.performClick();
        assertEquals(View.GONE, b.llSort.getVisibility());
        assertTrue(b.gctSort.isNormal());

        // Page 1 holds 10 rows; one more load adds 4 and ends the list, so this filter has 14 rows
        // on the server.
        loadMoreToEnd(14);
        assertEquals(asList("Vue 实战直播", "Photoshop 直播", "交互设计原理", "Premiere 入门"), items(adapter.getData()).subList(10, 14));

        b.gctType.performClick();
        // Choosing 直播 closes the dropdown, labels the type button and recolours both options.
        b.tvTypeLive.performClick();
        assertEquals(View.GONE, b.llType.getVisibility());
        assertTrue(texts(b.gctType).contains("直播"));
        assertEquals(ColorUtils.getColor(R.color.main_color), b.tvTypeLive.getCurrentTextColor());
        assertEquals(ColorUtils.getColor(R.color.font_333333), b.tvTypeAll.getCurrentTextColor());
        // The reload gives the two subcategories plus four live courses, and it is already at End,
        // so the filtered result fits on one page.
        waitFor(() -> adapter.getData().size() == 6);
        assertEquals(asList("编程开发", "设计创意", "Spring 直播课", "剪辑直播回放", "Vue 实战直播", "Photoshop 直播"), items(adapter.getData()));
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        b.tvSortNew.performClick();
        assertTrue(texts(b.gctSort).contains("最新"));
        // The two subcategories stay first, so the wait watches the third row, where the newest
        // live course appears once the 最新 sort has applied.
        waitFor(() -> items(adapter.getData()).get(2).equals("Vue 实战直播"));
        assertEquals(asList("Vue 实战直播", "Photoshop 直播", "Spring 直播课", "剪辑直播回放"), items(adapter.getData()).subList(2, 6));
    }

    @Test
    public void switchesToTheLaunchSubcategoryAndDrillsIntoTappedOnes() {
        // Launching with category 1 and the hot sort puts that category's name and 最热 in the bar.
        // The panel still starts with the top-level categories, and the list shows category 1's
        // two subcategories before its courses.
        launch(1, "hot");
        assertTrue(texts(b.gctCategory).contains("编程开发"));
        assertTrue(texts(b.gctSort).contains("最热"));
        assertEquals(asList("全部", "编程开发", "设计创意"), items(b.llCategoryData.getData()).subList(0, 3));
        assertEquals(asList("Java 开发", "前端开发", "JavaScript 基础", "HTML 与 CSS", "编程概论", "Java 入门", "Java 进阶",
                "Vue 实战直播", "Spring 直播课"), items(adapter.getData()));

        // Row 0 is the subcategory Java 开发; tapping it replaces the list with that subcategory's
        // three courses.
        tap(b.rvGoodsItems, 0);
        waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(asList("Java 入门", "Java 进阶", "Spring 直播课"), items(adapter.getData()));
        // getChildAt(0) is the first laid-out card; its counter shows the student count.
        assertTrue(texts(b.rvGoodsItems.getChildAt(0)).contains("120人在学"));
        b.tvTypeLive.performClick();
        // The type filter stays inside the drilled subcategory. The wait ends once the list
        // differs from the unfiltered three rows, leaving only the live course.
        waitFor(() -> !items(adapter.getData()).equals(asList("Java 入门", "Java 进阶", "Spring 直播课")));
        assertEquals(asList("Spring 直播课"), items(adapter.getData()));
        b.tvTypeAll.performClick();
        waitFor(() -> adapter.getData().size() == 3);

        b.gctCategory.performClick();
        assertEquals(View.VISIBLE, b.llCategoryData.getVisibility());
        // In the panel's first list, position 0 is 全部 and 1 is 编程开发, so position 2 picks 设计创意. The
        // tap closes the panel, relabels the button and loads that category.
        tap(b.llCategoryData.findViewById(R.id.rv_category1), 2);
        assertEquals(View.GONE, b.llCategoryData.getVisibility());
        assertTrue(texts(b.gctCategory).contains("设计创意"));
        waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(asList("UI 设计", "视频剪辑", "Premiere 入门"), items(adapter.getData()).subList(0, 3));
    }

    @Test
    public void withoutASortThePageKeepsTheServersOrderAndSerializes() throws Exception {
        launch(0, null);
        // With a null sort the sort button keeps its 排序 placeholder, and the rows stay in the
        // server's order.
        assertTrue(texts(b.gctSort).contains("排序"));
        assertEquals(asList("编程开发", "设计创意", "Java 入门"), items(adapter.getData()).subList(0, 3));
        // The one-element array lets the subscriber lambda store the page. writeObject throws
        // NotSerializableException if any object reachable from the page is not Serializable,
        // which fails the test.
        CourseProjectNew[] page = {null};
        new CourseServiceImpl().getMobileCate(1, "", 0, "all", 0, "", 0, 10).subscribe(p -> page[0] = p);
        waitFor(() -> page[0] != null);
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(page[0]);
    }

    @Test
    @Config(qualifiers = "large")
    public void courseSetOpensGoodsFromLevel17ElseTheCourseSet() throws Exception {
        launch(0, "recommend");
        // The large qualifier makes the list a two-column grid.
        assertEquals(2, ((GridLayoutManager) b.rvGoodsItems.getLayoutManager()).getSpanCount());
        // Each entry is a list position, then the goods id and spec id that tapping it must pass.
        // Position 2 is Java 入门 and position 6 is Spring 直播课 on page 1.
        int[][] goods = {{2, 101, 201}, {6, 103, 203}};
        for (int[] g : goods) {
            // The listener is called directly, with a null view, so no layout is needed.
            adapter.getOnItemClickListener().onItemClick(adapter, null, g[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(GoodsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(g[1], intent.getIntExtra("goods_id", 0));
            assertEquals(g[2], intent.getIntExtra("specs_id", 0));
        }

        // With the server's apiLevel lowered to 16 and the settings reloaded, the same Java 入门 row
        // opens CourseSetActivity in learn mode instead.
        restartWith(data -> data.getAsJsonObject("settings").addProperty("apiLevel", 16));
        loadSchoolSetting();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseSetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("course_id", 0));
        assertEquals(1, intent.getIntExtra("course_set_id", 0));
        assertEquals("learn", intent.getStringExtra("mode"));
    }

    @Test
    public void cardsShowPriceBadgesAndTheSchoolsCounter() throws Exception {
        launch(0, "recommend");
        loadMoreToEnd(14);
        // One holder for every row, as the list recycles them.
        BaseViewHolder holder = adapter.onCreateViewHolder(b.rvGoodsItems, 0);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            // Each card's texts are joined with spaces, so a card's title, badges, price and
            // counter read as one line.
            adapter.onBindViewHolder(holder, i);
            cards.add(String.join(" ", texts(holder.itemView)));
        }
        assertEquals(asList("编程开发", "设计创意",
                "Java 入门 Java 入门 免费 120人在学",
                "HTML 与 CSS HTML 与 CSS 30.00学币 会员免费 300人在学",
                "Java 进阶 Java 进阶 99.00元 80人在学",
                "JavaScript 基础 JavaScript 基础 免费 500人在学",
                "直播中 Spring 直播课 Spring 直播课 50.00元起 45人在学",
                "Figma 入门 Figma 入门 49.00元 会员免费 打折 90人在学",
                "可回放 剪辑直播回放 剪辑直播回放 60.00元 会员免费 70人在学",
                "编程概论 编程概论 20.00元起 打折 150人在学",
                "即将开始 Vue 实战直播 Vue 实战直播 80.00元 打折 60人在学",
                "已结束 Photoshop 直播 Photoshop 直播 10.00学币起 30人在学",
                "交互设计原理 交互设计原理 20.00元起 15人在学",
                "Premiere 入门 Premiere 入门 免费 200人在学"), cards);
        // Binding the category row after the live-course row must leave none of that card's badge,
        // price or counter texts on the shared holder.
        adapter.onBindViewHolder(holder, 6);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("编程开发", String.join(" ", texts(holder.itemView)));

        restartWith(data -> data.getAsJsonObject("settings").getAsJsonObject("courseList").addProperty("showHitNum", true));
        loadSchoolSetting();
        // With showHitNum on, the counter shows views (300人浏览) instead of learners.
        adapter.onBindViewHolder(holder, 2);
        assertEquals("Java 入门 Java 入门 免费 300人浏览", String.join(" ", texts(holder.itemView)));

        restartWith(data -> data.getAsJsonObject("settings").getAsJsonObject("courseList").addProperty("showStudentNum", false));
        loadSchoolSetting();
        // With showStudentNum off, the card has no counter text.
        adapter.onBindViewHolder(holder, 2);
        assertEquals("Java 入门 Java 入门 免费", String.join(" ", texts(holder.itemView)));
    }
}
