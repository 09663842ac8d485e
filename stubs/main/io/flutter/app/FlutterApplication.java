// Stand-in for the Flutter engine's io.flutter.app.FlutterApplication, which can't be had here:
// a plain Application, as the engine's own start-up work has nothing to run.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
