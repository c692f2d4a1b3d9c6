// Stand-in for SuperLike 0.2.x (com.sum.slike): hands out the bitmaps of the given drawables for SuperLikeLayout.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import java.util.Random;

public class BitmapProvider {

    public interface Provider {

        Bitmap getRandomBitmap();

        Bitmap getLevelBitmap(int level);
    }

    public static class Builder {

        private final Context context;
        private int[] drawableArray = {};
        private int[] levelDrawableArray = {};

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDrawableArray(int[] drawableArray) {
            this.drawableArray = drawableArray;
            return this;
        }

        public Builder setLevelDrawableArray(int[] levelDrawableArray) {
            this.levelDrawableArray = levelDrawableArray;
            return this;
        }

        public Provider build() {
            final SparseArray<Bitmap> cache = new SparseArray<>();
            final Random random = new Random();
            return new Provider() {
                private Bitmap get(int[] ids, int index) {
                    if (ids.length == 0) {
                        return null;
                    }
                    int id = ids[Math.min(index, ids.length - 1)];
                    if (cache.get(id) == null) {
                        cache.put(id, BitmapFactory.decodeResource(context.getResources(), id));
                    }
                    return cache.get(id);
                }

                @Override
                public Bitmap getRandomBitmap() {
                    return get(drawableArray, random.nextInt(Math.max(1, drawableArray.length)));
                }

                @Override
                public Bitmap getLevelBitmap(int level) {
                    return get(levelDrawableArray, level);
                }
            };
        }
    }
}
