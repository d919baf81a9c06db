/*
 * Hosts Flutter content in an activity and lets the Dart side open native course and classroom
 * screens over a method channel. The static builders create launch intents that target this
 * subclass, so the channel handler set up in configureFlutterEngine is active in whichever engine,
 * new or cached, the intent selects. Each call's argument map is unpacked, and absent IDs become
 * 0. A version check and the goods ID then decide whether a goods screen or the older course or
 * classroom screen opens.
 */
package com.weldemex.kuozhi.core.module.flutter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class MainFlutter extends FlutterActivity {

    /**
     * Must match the channel name used on the Dart side, or no calls arrive.
     */
    private static final String CHANNEL = "com.weldemex.kuozhi.flutter";
    private static final String OPEN_COURSE_SET = "openCourseSet";
    private static final String OPEN_CLASSROOM = "openClassroom";

    /**
     * Passing MainFlutter.class makes the intent start this subclass instead of the plain
     * FlutterActivity.
     */
    public static NewEngineIntentBuilder withNewEngine() {
        return new MyNewEngineIntentBuilder(MainFlutter.class);
    }

    public static CachedEngineIntentBuilder withCachedEngine(
            @NonNull String cachedEngineId
    ) {
        return new MyCachedEngineIntentBuilder(MainFlutter.class, cachedEngineId);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Keeps the default engine setup from FlutterActivity before adding the channel.
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    if (StringUtils.equals(call.method, OPEN_COURSE_SET)) {
                        Map<String, Object> arguments = call.arguments();
                        // courseId is unboxed with no null check, so it must be present; goodsId
                        // defaults to 0, which later sends the call to the course set screen.
                        launchCourseSet((int) arguments.get("courseId"), arguments.get("goodsId") != null ? (int) arguments.get("goodsId") : 0);
                        result.success(null);
                    } else if (StringUtils.equals(call.method, OPEN_CLASSROOM)) {
                        Map<String, Object> arguments = call.arguments();
                        // classroomId is required, while goodsId and specsId default to 0 when
                        // absent.
                        launchClassroom((int) arguments.get("classroomId"), arguments.get("goodsId") != null ? (int) arguments.get("goodsId") : 0, arguments.get("specsId") != null ? (int) arguments.get("specsId") : 0);
                        result.success(null);
                    } else {
                        result.notImplemented();
                    }
                });
    }

    /**
     * Lets the static factories create builders bound to a given activity class.
     */
    public static class MyNewEngineIntentBuilder extends NewEngineIntentBuilder {
        public MyNewEngineIntentBuilder(Class<? extends io.flutter.embedding.android.FlutterActivity> clazz) {
            super(clazz);
        }
    }

    public static class MyCachedEngineIntentBuilder extends CachedEngineIntentBuilder {
        protected MyCachedEngineIntentBuilder(Class<? extends io.flutter.embedding.android.FlutterActivity> clazz, String cachedEngineId) {
            super(clazz, cachedEngineId);
        }
    }

    private void launchCourseSet(int courseId, int goodsId) {
        // Both conditions must hold. For example, goodsId 5 with version support opens
        // GoodsActivity for goods 5 with 0 as the last argument, while goodsId 0 opens
        // CourseSetActivity for courseId.
        if (CompatibleUtils.isSupportVersion(17) && goodsId != 0) {
            GoodsActivity.launch(this, goodsId, 0);
            return;
        }
        CourseSetActivity.launch(this, courseId);
    }

    private void launchClassroom(int classroomId, int goodsId, int specsId) {
        // As for course sets, both conditions must hold; specsId is passed as received, even when
        // it defaulted to 0, and classroomId is used only on the fallback path.
        if (CompatibleUtils.isSupportVersion(17) && goodsId != 0) {
            GoodsActivity.launch(this, goodsId, specsId);
            return;
        }
        ClassroomActivity.launch(this, classroomId);
    }

}
