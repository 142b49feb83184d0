// Replacement for LightCompressor's quality levels (the library is not served here): each level
// keeps this percent of the source picture's width and height.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    LOW(25), MEDIUM(50), HIGH(75);

    final int percent;

    VideoQuality(int percent) {
        this.percent = percent;
    }
}
