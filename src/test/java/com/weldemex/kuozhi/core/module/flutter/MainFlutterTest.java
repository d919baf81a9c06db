/*
 * Robolectric checks that method calls from the Dart side on the app's channel open the matching
 * native screens. With the stub settings, a goodsId sends openCourseSet and openClassroom to
 * GoodsActivity, and without one they open CourseSetActivity or ClassroomActivity. At apiLevel 16
 * the goodsId is ignored and the older screens open through a cached engine, while an unknown
 * method starts nothing. The call helper plays the Dart side and returns whatever Activity the
 * call started.
 */
package com.weldemex.kuozhi.core.module.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldemex.kuozhi.core.StubServerCase;
import com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.study.goods.GoodsActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainFlutterTest extends StubServerCase {
    /**
     * Calls are sent on this channel name, so the handler MainFlutter sets up must listen on the
     * same name.
     */
    private static final String CHANNEL = "com.weldemex.kuozhi.flutter";

    private MainFlutter start(Intent intent) {
        return Robolectric.buildActivity(MainFlutter.class, intent).setup().get();
    }

    /**
     * Plays the Dart side: sends the call on the channel, answers the Activity it started.
     */
    private Intent call(MainFlutter activity, String method, Object... arguments) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value, so ("courseId", 11) becomes {courseId=11}. An odd
        // count throws, and a key that is not a String fails the cast.
        for (int i = 0; i < arguments.length; i += 2) {
            map.put((String) arguments[i], arguments[i + 1]);
        }
        // The reply is ignored and the started screen is read at once without idling, so the call
        // must be handled within invokeMethod.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().invokeMethod(CHANNEL, method, map, null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarted(Intent intent, Class<?> screen, String extra, int value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default of -1 tells an absent extra apart from 0.
        assertEquals(value, intent.getIntExtra(extra, -1));
    }

    @Test
    public void openCourseSetFromDartOpensTheGoodsAtLevel17() {
        loadSchoolSetting();
        MainFlutter activity = start(MainFlutter.withNewEngine().build(RuntimeEnvironment.getApplication()));
        Intent started = call(activity, "openCourseSet", "courseId", 11, "goodsId", 101);
        assertStarted(started, GoodsActivity.class, "goods_id", 101);
        // A goodsId with no specsId still passes specs_id, as 0.
        assertEquals(0, started.getIntExtra("specs_id", -1));
        assertStarted(call(activity, "openCourseSet", "courseId", 11), CourseSetActivity.class, "course_id", 11);
        started = call(activity, "openClassroom", "classroomId", 1, "goodsId", 103, "specsId", 203);
        assertStarted(started, GoodsActivity.class, "goods_id", 103);
        assertEquals(203, started.getIntExtra("specs_id", -1));
        assertStarted(call(activity, "openClassroom", "classroomId", 1), ClassroomActivity.class, "classroom_id", 1);
        // An unknown method starts no screen, so the queue gives null.
        assertNull(call(activity, "openOther", "courseId", 11));
    }

    @Test
    public void belowLevel17TheOlderScreensOpenThroughACachedEngine() throws Exception {
        // At apiLevel 16 the same calls that carry goods open the older course and classroom
        // screens.
        restartWith(data -> data.getAsJsonObject("settings").addProperty("apiLevel", 16));
        loadSchoolSetting();
        MainFlutter activity = start(MainFlutter.withCachedEngine("main").build(RuntimeEnvironment.getApplication()));
        assertStarted(call(activity, "openCourseSet", "courseId", 11, "goodsId", 101), CourseSetActivity.class, "course_id", 11);
        assertStarted(call(activity, "openClassroom", "classroomId", 1, "goodsId", 103, "specsId", 203), ClassroomActivity.class, "classroom_id", 1);
    }
}
