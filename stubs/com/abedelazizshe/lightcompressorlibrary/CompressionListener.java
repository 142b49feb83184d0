// Replacement for LightCompressor's listener (the library is not served here); see VideoCompressor.
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float progressPercent);

    void onCancelled();
}
