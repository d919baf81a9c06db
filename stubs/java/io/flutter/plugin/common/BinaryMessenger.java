/*
 * Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the engine's channel between
 * Dart and the host). Here the "Dart side" (a test or runner) sends with invokeMethod: the call goes
 * to the handler registered for that channel name, and a channel with no handler answers
 * notImplemented().
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {

    private static final MethodChannel.Result NO_REPLY = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            if (result != null) result.notImplemented();
            return;
        }
        handler.onMethodCall(new MethodCall(method, arguments), result != null ? result : NO_REPLY);
    }
}
