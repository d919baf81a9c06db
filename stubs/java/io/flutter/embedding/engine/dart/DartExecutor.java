/*
 * Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: runs no Dart, only gives
 * the engine's binary messenger.
 */
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {

    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
