// Stand-in for ExoPlayer 2.9's data source factory, a renderer's part that is not rebuilt here.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
