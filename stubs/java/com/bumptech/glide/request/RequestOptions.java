// Stands in for com.bumptech.glide.request.RequestOptions (Glide 4.x): the options of a request, here
// only the disk cache strategy (this stand-in keeps no cache).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {

    private final DiskCacheStrategy diskCacheStrategy;

    private RequestOptions(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions(strategy);
    }
}
