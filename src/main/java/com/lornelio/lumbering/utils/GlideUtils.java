/*
 * Wraps Glide image loading for one Context, putting a no_banner error image on most requests.
 * Instance methods start a request and send it straight into an ImageView, some with a fixed
 * RoundedCorners radius. The two static methods return an unfinished request with placeholder,
 * priority, caching and a GlideRoundTransform radius already set.
 */
package com.lornelio.lumbering.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.lumbering.R;

public class GlideUtils {

    /**
     * Every instance method passes this context to Glide.with.
     */
    private Context context;

    public GlideUtils(Context context) {
        this.context = context;
    }

    /**
     * Decodes as a bitmap and shows no_banner if loading fails.
     */
    public void load(String url,ImageView imageView){
        RequestOptions options = new RequestOptions()
                .error(R.drawable.no_banner);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);

    }
    /**
     * Always loads the post_photo mipmap; the url argument is not read.
     */
    public void loadAdd(String url,ImageView imageView){
        Glide.with(context)
                .load(R.mipmap.post_photo)
                .into(imageView);

    }

    /**
     * Loads a drawable or other resource by its integer id.
     */
    public void load(int id,ImageView imageView){
        RequestOptions options = new RequestOptions()
                .error(R.drawable.no_banner);

        Glide.with(context)
                .asBitmap()
                .load(id)
                .apply(options)
                .into(imageView);

    }

    /**
     * Accepts any model Glide can load, such as a String, Uri or File.
     */
    public void load(Object path,ImageView imageView){

        RequestOptions options = new RequestOptions()
                .error(R.drawable.no_banner);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(imageView);
    }

    public void loadCire(Object path , ImageView imageView){

        // RoundedCorners takes its radius in pixels, so this is 30 px whatever the screen density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        RequestOptions error = new RequestOptions()
                .error(R.drawable.no_banner);

        // Applying both option sets keeps the error drawable and the corner transform together.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(error)
                .apply(options)
                .into(imageView);

    }
    public void loadCireCom(Object path , ImageView imageView,int dpValue){

        // dpValue goes to RoundedCorners unchanged, so it is used as a pixel radius.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(dpValue));
        RequestOptions error = new RequestOptions()
                .error(R.drawable.no_banner);

        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(error)
                .apply(options)
                .into(imageView);

    }
    /**
     * Returns the builder without a target, so the caller must finish with into(). loading_banner
     * serves as both the placeholder and the error image.
     */
    public static RequestBuilder<Drawable> GlideWithPlaceHolder(Context context, Object url, int placeholder){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.loading_banner)
                .error(R.drawable.loading_banner)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(8));//圆角
        return Glide.with(context)
                .load(url)
                .apply(options);
    }
    /**
     * Same as GlideWithPlaceHolder except that it skips the disk cache and uses a 10 dp radius.
     */
    public static RequestBuilder<Drawable> GlideWithCireHolder(Context context,Object url,int placeholder){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.loading_banner)
                .error(R.drawable.loading_banner)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(10));//圆角
        return Glide.with(context)
                .load(url)
                .apply(options);
    }

}
