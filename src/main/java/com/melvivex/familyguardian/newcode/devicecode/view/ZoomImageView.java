/*
 * Shows a drawable through one Matrix that holds its scale and offset. fit resets the matrix to
 * the whole picture, centred, and records that scale as fitScale; it runs when the drawable or the
 * view size changes. Touches go to a scale detector that zooms relative to fitScale, and to a
 * gesture detector that pans and turns a confirmed tap into performClick. Both detectors then call
 * apply, which clamps the position before the matrix is shown.
 */
package com.melvivex.familyguardian.newcode.devicecode.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the whole picture centred; two fingers zoom it (up to 4 times), one finger moves a zoomed
 * picture, and a tap is a click.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The scale at which the whole picture fits; a zoom level is the current scale divided by
     * this.
     */
    private float fitScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: fitScale 0.5 and scale 1.0 give zoom 2. A pinch factor of 3 asks for 6,
                // which is clamped to 4, so the matrix is scaled by 4 / 2 = 2 around the fingers'
                // focus.
                float zoom = scale() / fitScale;
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                matrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's movement reversed, so negating them moves the
                // picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, and both detectors
        // need it.
        return true;
    }

    /** The whole drawable, centred (the matrix is null while the super constructor runs). */
    private void fit() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fitScale = scale();
        setImageMatrix(matrix);
    }

    private float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only scaling and translation are ever applied to the matrix, so the x scale entry is the
        // picture's scale.
        return values[Matrix.MSCALE_X];
    }

    /** Keeps a picture smaller than the view centred and a larger one covering the view, then shows it. */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // A picture smaller than the view is centred. Example: size 100, start 10 and end 50
            // give (100 - 50 - 10) / 2 = 20, which moves the picture to 30..70.
            return (size - end - start) / 2;
        }
        // A picture larger than the view is moved so that any gap at the start or end closes to
        // that edge; otherwise it stays put.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
