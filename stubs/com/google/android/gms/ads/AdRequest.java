// Stand-in for Google Mobile Ads' ad request, an ad service that is not rebuilt here: no ad is
// requested with it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
