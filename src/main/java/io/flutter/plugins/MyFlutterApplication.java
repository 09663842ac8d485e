/*
 * Starts an analytics agent when the Flutter application process is created, with
 * uncaught-exception reporting switched on.
 */
package io.flutter.plugins;

import com.tendcloud.tenddata.TCAgent;

import io.flutter.app.FlutterApplication;

public class MyFlutterApplication extends FlutterApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the Flutter application's own setup is done first.
        TCAgent.init(getApplicationContext(),"YOUR_TALKINGDATA_APP_ID","Vivo");
        TCAgent.setReportUncaughtExceptions(true);
    }

}
