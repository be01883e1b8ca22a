/*
 * Banner image loader that shows each banner image with 30 px rounded corners through the
 * application's shared GlideUtils.
 */
package com.lornelio.lumbering.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lornelio.lumbering.ProjectApplication;
import com.youth.banner.loader.ImageLoader;

public class HomeImageLoade extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The context argument is not used; the request runs on the helper that
        // ProjectApplication.getGlide returns.
        ProjectApplication.getGlide().loadCire(path,imageView);

    }

}
