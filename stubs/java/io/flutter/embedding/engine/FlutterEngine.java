/*
 * Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (the host engine). It runs no
 * Dart; it only owns the DartExecutor whose messenger carries method-channel calls.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(@NonNull Context context) {
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
