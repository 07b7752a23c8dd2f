// Stands in for com.google.android.gms.ads.RequestConfiguration (Google Mobile Ads SDK, not served
// here): built with its Builder; the test device ids are not kept.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
