/*
 * Robolectric tests that open the goods screen the way the app does and check the section texts it
 * shows against the stubbed server. open() starts MainActivity, lets GoodsActivity.launch start
 * the screen from it, and builds GoodsActivity from the resulting intent. It then keeps laying out
 * the details list until a predicate accepts the window's texts, and returns the list's texts
 * alone.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.core.StubServerCase;
import com.weldemex.kuozhi.core.ui.main.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest extends StubServerCase {

    /**
     * Opens the goods as the app does and waits until its sections' texts are ready.
     */
    private List<String> open(int goodsId, int specsId, Predicate<List<String>> ready) {
        Activity top = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsActivity.launch(top, goodsId, specsId);
        // The intent is taken from top's shadow, so the screen receives the extras that launch()
        // put there.
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        RecyclerView details = activity.getBinding().rvDetails;
        // An exact 20000 px height makes the list create views for rows far below a phone screen,
        // so the lower sections also have texts to read.
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        // Measure and layout run inside the polled condition, so rows bound after the data arrive
        // get views before each check.
        waitFor(() -> {
            details.measure(width, height);
            details.layout(0, 0, 1080, 20000);
            return ready.test(texts(activity.getWindow().getDecorView()));
        });
        return texts(details);
    }

    /**
     * Only presence is tested; order and extra texts are ignored, which is why the test checks
     * order separately.
     */
    private static Predicate<List<String>> shows(String... expected) {
        return texts -> texts.containsAll(Arrays.asList(expected));
    }

    @Test
    public void courseAndClassroomGoodsShowEachSectionFromTheServer() {
        List<String> course = open(101, 201, shows("Java 入门", "课程介绍", "面向零基础的 Java 课程，从安装 JDK 讲到面向对象。",
                "教师风采", "张老师", "学习目录", "第一章 准备", "1.1 安装 JDK", "课程评价", "小李 5星：讲得很清楚",
                "猜你想学", "Java 进阶", "Java 全栈班"));
        // open() has already waited for all these texts, so indexOf cannot give -1 here.
        assertTrue(course.indexOf("课程介绍") < course.indexOf("教师风采"));
        assertTrue(course.indexOf("学习目录") < course.indexOf("课程评价"));
        List<String> classroom = open(103, 203, shows("学习课程", "Java 入门 · 标准版", "Java 进阶 · 标准版", "班级评价", "阿强 3星：节奏有点快"));
        assertTrue(!classroom.contains("课程评价") && !classroom.contains("学习目录"));
    }

    /**
     * The wait inside open() is the whole check: it needs the first lesson of the fallback spec
     * and exactly three 暂无内容 placeholders, one for each empty section.
     */
    @Test
    public void sectionsWithNoEntriesSaySo() {
        // summary, reviews and recommendations are empty; the spec falls back to the goods' first one
        open(104, 0, texts -> texts.contains("1.1 HTML 与 CSS 第1课") && Collections.frequency(texts, "暂无内容") == 3);
    }
}
