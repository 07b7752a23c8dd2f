// Stands in for com.bumptech.glide.RequestBuilder (Glide 4.x): puts the loaded bitmap or drawable
// resource into an ImageView at once, on the calling thread, with no cache.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {

    private Object model;

    public RequestBuilder load(Bitmap bitmap) {
        model = bitmap;
        return this;
    }

    public RequestBuilder load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        // The options are dropped here, where Glide merges them into the request.
        return this;
    }

    public void into(ImageView view) {
        if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
        } else {
            view.setImageResource((Integer) model);
        }
    }
}
