// Stand-in for the Flutter engine's BinaryMessenger, which can't be had here: messages pass as
// MethodCalls, without encoding.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
