// Stands in for com.bumptech.glide.RequestManager (Glide 4.x): starts a request for a bitmap or a
// drawable resource.
package com.bumptech.glide;

import android.graphics.Bitmap;

public class RequestManager {

    public RequestBuilder asDrawable() {
        return new RequestBuilder();
    }

    public RequestBuilder load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public RequestBuilder load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }
}
