/*
 * Produces a Glide bitmap transformation that center-crops an image to the requested size and then
 * redraws it with rounded corners. Glide calls transform, which hands the cropped bitmap to
 * roundCrop; roundCrop paints it through a clamped BitmapShader onto a fresh ARGB_8888 bitmap. The
 * corner radius sits in one static field that every constructor call overwrites, so all instances
 * share the radius from the most recent construction.
 */
package com.lornelio.lumbering.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Radius in pixels, shared by all instances; a later constructor call changes it for earlier
     * transforms too.
     */
    private static float radius = 0f;

    /**
     * Defaults to a 4 dp radius.
     */
    public GlideRoundTransform() {
        this(4);
    }

    /**
     * Converts dp to pixels with the system display density, e.g. dp 8 at density 2.0 gives radius
     * 16 px.
     */
    public GlideRoundTransform(int dp) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Crops first, so roundCrop always gets a bitmap of exactly outWidth by outHeight.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when one is available, otherwise allocates a new
        // one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the drawn shapes with the source pixels at their own coordinates, so
        // drawing a shape copies that region.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        // Pixels outside the rounded rectangle are never painted.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //下方两个直角
        canvas.drawRect(new RectF(0, 100, source.getWidth(), source.getHeight()), paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
