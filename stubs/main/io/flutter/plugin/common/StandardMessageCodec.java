// Stand-in for the Flutter engine's StandardMessageCodec, which can't be had here: the stand-in
// engine passes values as they are, so the codec has nothing to encode.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
