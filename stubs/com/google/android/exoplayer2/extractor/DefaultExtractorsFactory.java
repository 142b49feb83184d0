// Stand-in for ExoPlayer 2.9's extractors factory, a renderer's part that is not rebuilt here.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
