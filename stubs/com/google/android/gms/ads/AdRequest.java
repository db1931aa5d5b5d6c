package com.google.android.gms.ads;

/**
 * Plain stand-in for Google Mobile Ads (see NoAd): the targeting of a request.
 */
public class AdRequest {
    private final String mContentUrl;

    private AdRequest(String contentUrl) {
        mContentUrl = contentUrl;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public static class Builder {
        private String mContentUrl;

        public Builder setContentUrl(String contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mContentUrl);
        }
    }
}
