// Stand-in for ExoPlayer 2.9's media source type: a renderer's part that is not rebuilt here.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
