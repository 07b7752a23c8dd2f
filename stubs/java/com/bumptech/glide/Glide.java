// Stands in for com.bumptech.glide.Glide (Glide 4.x, whose AndroidX dependencies are not served here):
// the entry point of an image request.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        // Each call makes a fresh RequestManager tied to no lifecycle, unlike Glide.
        return new RequestManager();
    }
}
