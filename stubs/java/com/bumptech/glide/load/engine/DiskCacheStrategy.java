// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide 4.x): the strategy the
// app asks for, NONE; this stand-in keeps no disk cache.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
