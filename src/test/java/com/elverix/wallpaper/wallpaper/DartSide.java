/*
 * Plays the Flutter engine's part in tests. It launches MainActivity through Robolectric, sends a
 * MethodCall to a named channel on the activity's Flutter view, collects the answer in a Reply,
 * and creates platform views by type. Handlers and ad loads that answer through the main looper
 * are paired with waitFor, which idles that looper in real time until a condition holds. serve
 * starts a throwaway local HTTP server for code that fetches over the network.
 */
package com.elverix.wallpaper.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elverix.wallpaper.wallpaper.sdks.PangolinSDK;
import com.sun.net.httpserver.HttpServer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Plays the Flutter side of the app under Robolectric: launches it, calls its channels, makes its views. */
public final class DartSide {
    public static final String WALLPAPER = "hito.com.wallpaper/wallpaper";
    public static final String SDK = "plugins_flutter_sdk";

    /** What a channel call replied. */
    public static final class Reply implements MethodChannel.Result {
        public Object value;
        public String error;
        public boolean notImplemented;
        /**
         * Tells success(null) apart from no reply at all, since value is null in both cases.
         */
        private boolean replied;

        @Override
        public void success(Object result) {
            replied = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            replied = true;
            // Only the error code is kept; the message and details are dropped.
            error = errorCode;
        }

        @Override
        public void notImplemented() {
            replied = true;
            notImplemented = true;
        }

        @Override
        public String toString() {
            // The order of checks is no reply, then notImplemented, then error, then the value as
            // text. So success(null) prints "null".
            return !replied ? "no reply" : notImplemented ? "not implemented"
                    : error != null ? "error " + error : String.valueOf(value);
        }
    }

    /** Launches MainActivity as Android does, with the ad SDK's singleton as a fresh process has it. */
    public static MainActivity launch() throws ReflectiveOperationException {
        // The ad SDK wrapper keeps a static singleton that would otherwise survive across launches
        // in the same test JVM. Clearing it by reflection makes every launch initialise the SDK
        // afresh. If the field is renamed, every launch fails with NoSuchFieldException.
        Field single = PangolinSDK.class.getDeclaredField("m_single");
        single.setAccessible(true);
        single.set(null, null);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Reply call(MainActivity activity, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // The Reply is returned at once. A handler that answers later fills it in only after the
        // main looper has run.
        activity.getFlutterView().send(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    public static View view(MainActivity activity, String type, int id, Map<String, Object> params) {
        // Platform view types are registered under this prefix plus the type name, for example
        // "plugins.android.view/HeView".
        return activity.getFlutterView().createPlatformView("plugins.android.view/" + type, id, params).getView();
    }

    /**
     * Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException, and a key
     * that is not a String throws ClassCastException.
     */
    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Runs the main looper, in real time, until the condition holds or the time is up. */
    public static boolean waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once after each idle pass, with 20 ms sleeps in between. A
        // millis of zero or less returns false without checking even once.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** A local HTTP server answering every request with this status and body. */
    public static HttpServer serve(int status, byte[] body) throws IOException {
        // Port 0 lets the system choose a free port, which callers read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is read in full before the answer is sent.
            exchange.getRequestBody().readAllBytes();
            // To HttpServer a length of 0 means chunked transfer, so an empty body is sent chunked
            // and not with Content-Length 0.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private DartSide() {
    }
}
