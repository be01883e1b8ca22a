/*
 * Stand-in for banner 1.4's image loader (com.youth.banner), which no registry serves: the app's
 * loaders fill each page's ImageView from an image path or URL.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * This stub omits the library's createImageView(Context) and implements no ImageLoaderInterface.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
