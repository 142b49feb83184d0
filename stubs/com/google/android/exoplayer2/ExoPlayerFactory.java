// Stand-in for ExoPlayer 2.9's factory: a video player is a renderer and is not rebuilt here.
package com.google.android.exoplayer2;

import android.content.Context;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer();
    }
}
