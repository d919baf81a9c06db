/*
 * Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (the activity that hosts a
 * Flutter engine). No Dart runs here: the activity takes a new or cached engine as its launch
 * intent says, hands it to configureFlutterEngine, and shows the initial route as plain text.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {

    private static final String EXTRA_ROUTE = "route";
    private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedEngineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            // A cached id with no engine in the cache makes a new engine and caches it here, while
            // Flutter's FlutterActivity throws an IllegalStateException for it.
            if (flutterEngine == null) {
                flutterEngine = new FlutterEngine(this);
                FlutterEngineCache.getInstance().put(cachedEngineId, flutterEngine);
            }
        } else {
            flutterEngine = new FlutterEngine(this);
        }
        TextView route = new TextView(this);
        route.setText(getIntent().getStringExtra(EXTRA_ROUTE));
        setContentView(route);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty in this stub, while Flutter's default registers the app's generated plugins on the
     * engine.
     */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private String initialRoute = "/";

        protected NewEngineIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder initialRoute(@NonNull String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Intent build(@NonNull Context context) {
            return new Intent(context, activityClass).putExtra(EXTRA_ROUTE, initialRoute);
        }
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;

        protected CachedEngineIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass,
                                            @NonNull String cachedEngineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = cachedEngineId;
        }

        public Intent build(@NonNull Context context) {
            return new Intent(context, activityClass).putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId);
        }
    }
}
