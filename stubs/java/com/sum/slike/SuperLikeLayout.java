// Stand-in for SuperLike 0.2.x: launch(x, y) bursts a few random bitmaps up from (x, y), fading out over a second,
// with the level bitmap of the current combo (launches less than a second apart) rising above them.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SuperLikeLayout extends View {

    private static final long DURATION = 1000;
    private final List<Particle> particles = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint();
    private BitmapProvider.Provider provider;
    private int combo;
    private long lastLaunch;

    private static class Particle {
        Bitmap bitmap;
        float x, y, vx, vy;
        long start;
    }

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    public void launch(int x, int y) {
        if (provider == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        combo = now - lastLaunch < DURATION ? combo + 1 : 1;
        lastLaunch = now;
        for (int i = 0; i < 6; i++) {
            double angle = Math.PI * (0.15 + 0.7 * random.nextDouble());
            float speed = 0.4f + 0.4f * random.nextFloat();
            add(provider.getRandomBitmap(), x, y, (float) Math.cos(angle) * speed, -(float) Math.sin(angle) * speed, now);
        }
        add(provider.getLevelBitmap(combo - 1), x, y - getResources().getDisplayMetrics().density * 80, 0, -0.05f, now);
        invalidate();
    }

    private void add(Bitmap bitmap, float x, float y, float vx, float vy, long start) {
        if (bitmap == null) {
            return;
        }
        Particle p = new Particle();
        p.bitmap = bitmap;
        p.x = x;
        p.y = y;
        p.vx = vx;
        p.vy = vy;
        p.start = start;
        particles.add(p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle p = it.next();
            long t = now - p.start;
            if (t > DURATION) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (255 * (DURATION - t) / DURATION));
            canvas.drawBitmap(p.bitmap, p.x + p.vx * t - p.bitmap.getWidth() / 2f,
                    p.y + p.vy * t + 0.0008f * t * t - p.bitmap.getHeight() / 2f, paint);
        }
        if (!particles.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
