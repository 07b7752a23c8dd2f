// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide 4.x): `a` is a renamed constant
// of a minified build (ALL or NONE); this stand-in keeps no disk cache, so the two are the same.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy a = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
