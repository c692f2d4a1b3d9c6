/*
 * A Glide transformation that rounds bitmap corners, turning the dp radius into pixels with the
 * system display density each time it runs. equals, hashCode and updateDiskCacheKey all depend
 * only on the radius. Glide's memory and disk caches therefore reuse results between instances
 * with the same radius and keep a separate result for each radius.
 */
package com.melvivex.familyguardian.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the image's corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final byte[] ID_BYTES = GlideRoundTransform.class.getName().getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Adding 0.5f before the int cast rounds to the nearest pixel: 5 dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, which becomes 14 px.
        return TransformationUtils.roundedCorners(pool, toTransform, (int) (radius * Resources.getSystem().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return GlideRoundTransform.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as four big-endian bytes after the class name.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
