/*
 * Stand-in for Flutter's io.flutter.plugin.common.MethodCall: a method name and its arguments as
 * sent on a MethodChannel.
 */
package io.flutter.plugin.common;

public class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }
}
