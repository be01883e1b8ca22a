/*
 * Banner image loader that shows each image unrounded, falling back to no_banner, through the
 * application's shared GlideUtils.
 */
package com.lornelio.lumbering.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lornelio.lumbering.ProjectApplication;
import com.youth.banner.loader.ImageLoader;

public class ImageLoade extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // Uses the Object overload, so any model type the banner supplies is passed to Glide.
        ProjectApplication.getGlide().load(path,imageView);

    }

}
