// Stands in for com.bumptech.glide.request.RequestOptions (Glide 4.x): the options of a request, here
// only the disk cache strategy, which is not kept (this stand-in keeps no cache).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {

    private RequestOptions() {
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions();
    }
}
