/*
 * Builds one Glide request per call: the URL load, then an optional placeholder, error image and
 * bitmap transformations, then into() the view, which starts the load tied to the context's
 * lifecycle.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

/**
 * Loads images from URLs into views with Glide; -1 means no placeholder or error image.
 */
public class ImageLoadUtil {

    @SafeVarargs
    public static void loadImage(Context context, String url, ImageView view, int placeholder, int error,
                                 Transformation<Bitmap>... transformations) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholder != -1) {
            request = request.placeholder(placeholder);
        }
        if (error != -1) {
            request = request.error(error);
        }
        // With an empty array the request keeps the transformation Glide gives it.
        if (transformations.length > 0) {
            request = request.bitmapTransform(transformations);
        }
        request.into(view);
    }

    /**
     * A user's head image.
     */
    public static void loadHeadImage(Context context, String url, ImageView view, int placeholder, int error) {
        // Passes no transformations, so the head image is shown as Glide loads it.
        loadImage(context, url, view, placeholder, error);
    }
}
