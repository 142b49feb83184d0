// Stand-in for ExoPlayer 2.9's log helper: it hands on to android.util.Log.
package com.google.android.exoplayer2.util;

public final class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
