/*
 * Draws a 24-hour bar chart. It has hour labels along the bottom, a grid of five horizontal and
 * five vertical hairlines, and one green bar per hour, scaled so that a value of 60 reaches the
 * top gridline. setList supplies the values and asks for a redraw. onLayout and
 * onWindowVisibilityChanged cache sizes, but onDraw always calls init first, which rebuilds the
 * paints and resets the running x and y offsets that each drawing loop advances in place. A tap is
 * mapped to one of 24 equal columns and reported through getNumberListener.
 */
package com.melvivex.familyguardian.newcode.parent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HourSingleView extends View {
    private static final String TAG = HourSingleView.class.getSimpleName();

    /**
     * Reused on every draw to hold the measured bounds of each hour label.
     */
    private Rect mBound;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    private int lineColor;

    private Paint lineXPaint;
    /**
     * Running y of the next horizontal gridline; onDraw advances it and init sets it back to 0.
     */
    private int lineXHeight;
    private Paint lineYPaint;
    /**
     * Running x of the next vertical gridline; onDraw advances it by a quarter of the width and
     * init sets it back to 0.
     */
    private int lineYWidth;

    private int selectLeftColor;
    private int lefrColorBottom;
    private int leftColor;
    private int selectIndex = 0;
    /**
     * X of the first hour label, 13dp from the left edge.
     */
    private int mStartWidth;
    /**
     * Left edge of the next bar; it starts at 2dp and moves one 1/24 slot per bar while drawing.
     */
    private int mChartWidth;
    private Paint mChartPaint;

    /**
     * One value per hour. When it is non-empty, onDraw reads indexes 0 to 23, so it must hold at
     * least 24 entries.
     */
    private List<Float> list = new ArrayList<>();
    /**
     * Bar width, width/48, which is half of a 1/24 slot: a 480px view gives 10px bars in 20px
     * slots.
     */
    private int mSize;


    public HourSingleView(Context context,
                          AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndexCount counts only the attributes actually set, so any color not given in XML
        // stays 0, which is transparent. The switch keys on the styleable position: 0 gives
        // leftColor, 1 gives lefrColorBottom, 4 gives selectLeftColor and 6 gives lineColor. Any
        // other set attribute calls bringToFront().
        TypedArray arry = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        int n = arry.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = arry.getIndex(i);
            switch (attr) {
                case 0:
                    leftColor = arry.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    lefrColorBottom = arry.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    selectLeftColor = arry.getColor(attr, Color.BLACK);
                    break;

                case 6:
                    lineColor = arry.getColor(attr, Color.BLACK);
                    break;
                default:
                    bringToFront();
                    break;
            }
        }
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        arry.recycle();
    }

    /**
     * Keeps the caller's list itself, with no copy; invalidate schedules onDraw.
     */
    public void setList(List<Float> list) {
        this.list = list;
        invalidate();
    }

    public HourSingleView(Context context) {
        this(context, null);
    }

    public HourSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY width is kept, and any other mode takes half the offered size. An EXACTLY
        // height is cut to 60%, and other modes take half: exact 300px gives 180px, AT_MOST 400px
        // gives 200px. With UNSPECIFIED the offered size can be 0.
        if (widthMode == MeasureSpec.EXACTLY) {
        } else {
            widthSize = widthSize * 1 / 2;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = (int) (heightSize * 0.6);
        } else {
            heightSize = heightSize * 1 / 2;
        }


        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mWidth = getWidth();
        mHeight = getHeight();
        mStartWidth = DisplayUtil.dip2px(getContext(), 13);
        // Recomputed here because the width is only known after layout.
        mSize = mWidth / 48;

        mChartWidth = DisplayUtil.dip2px(getContext(), 2);
    }

    /**
     * Runs at the start of every onDraw. Besides making fresh paints, it resets mChartWidth,
     * lineXHeight and lineYWidth, which the loops advance in place. Without this reset, a second
     * draw would start where the previous one ended, beyond the view's edges.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBound = new Rect();
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        lineXPaint = new Paint();
        lineXPaint.setAntiAlias(true);
        lineYPaint = new Paint();
        lineYPaint.setAntiAlias(true);

        // Before layout getWidth() is 0, so mSize is 0 until the view has a size.
        mSize = getWidth() / 48;

        mStartWidth = DisplayUtil.dip2px(getContext(), 13);
        mChartWidth = DisplayUtil.dip2px(getContext(), 2);
        lineXHeight = 0;
        lineYWidth = DisplayUtil.dip2px(getContext(), 0);


    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);


    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Refreshes sizes whenever the window becomes visible; the width is still 0 if layout has
        // not yet run.
        if(visibility == View.VISIBLE) {
            mSize = getWidth() / 48;
            mStartWidth = DisplayUtil.dip2px(getContext(), 13);
            mChartWidth = DisplayUtil.dip2px(getContext(), 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must come first, so the paints exist and the running offsets are reset before any
        // drawing.
        init();

        mPaint.setColor(lineColor);
        int count = 0;
        for (int i = 0; i < 24; i++) {
            // Only hours 0, 6, 12 and 18 get a label, and count gives their slot, 0 to 3. Each
            // label is centered at 13dp plus count times (width/4 + labelWidth/16) in integer
            // pixels. For a 480px width and a 32px label the step is 122. Its baseline sits 3dp
            // above the bottom.
            if (i % 6 == 0) {
                mPaint.setTextSize(DisplayUtil.sp2px(getContext(), 12));
                mPaint.setColor(getResources().getColor(R.color.cBBBBBB));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.getTextBounds(i + "时", 0, (i + "时").length(), mBound);
                canvas.drawText(i + "时", mStartWidth + (getWidth() / 4 + mBound.width() / 16) * count, mHeight - DisplayUtil.dp2px(getContext(), 3), mPaint);

                count++;
            }

        }

        // 绘制平行线
        for (int i = 0; i < 5; i++) {
            lineXPaint.setStyle(Paint.Style.FILL);
            lineXPaint.setColor(getResources().getColor(R.color.cE1E1E1));
            RectF chartRectF2 = new RectF();
            chartRectF2.left = 0;
            ;
            chartRectF2.right = getWidth();
            chartRectF2.bottom = lineXHeight;
            // Each line is a 0.5dp band that starts at the current lineXHeight.
            chartRectF2.top = chartRectF2.bottom + DisplayUtil.dip2px(getContext(), 0.5f);
            canvas.drawRoundRect(chartRectF2, 0, 0, lineXPaint);
            // The spacing is (height − 20dp)/4 in whole pixels, so the five lines run from y 0
            // down to the bar baseline. A 220px height at density 1 gives lines at 0, 50, 100, 150
            // and 200.
            lineXHeight += (mHeight - DisplayUtil.dip2px(getContext(), 20)) / 4;
            Log.e(TAG, "onDraw: " + DisplayUtil.px2dip(getContext(), (mHeight - DisplayUtil.dip2pxFloat(getContext(), DisplayUtil.dip2px(getContext(), 20))) / 4));
        }

        // 绘制平行线
        for (int i = 0; i < 5; i++) {
            lineYPaint.setStyle(Paint.Style.FILL);
            lineYPaint.setColor(getResources().getColor(R.color.cE1E1E1));
            RectF chartRectF4 = new RectF();
            chartRectF4.left = lineYWidth;
            chartRectF4.right = chartRectF4.left + DisplayUtil.dip2px(getContext(), 0.5f);
            chartRectF4.bottom = 0;
            chartRectF4.top =  getHeight() - DisplayUtil.dip2px(getContext(), 5);
            canvas.drawRoundRect(chartRectF4, 0, 0, lineYPaint);
            // Vertical lines fall at 0, w/4, w/2, 3w/4 and w, which for w = 480 is 0, 120, 240,
            // 360 and 480. Each is 0.5dp wide and reaches down to 5dp above the bottom.
            lineYWidth += getWidth() / 4;
        }

            for (int j = 0; j < 24; j++) {
                // Pixels per unit, chosen so that a value of 60 fills the plot height of height −
                // 20dp. At 220px and density 1 this gives 3.33px per unit, so a value of 30 draws
                // a 100px bar.
                float maxY = (this.mHeight - DisplayUtil.dip2px(getContext(), 20)) / 60f;

                // A fresh paint for each bar keeps the previous bar's shader from carrying over to
                // a bar whose value is not positive.
                mChartPaint = new Paint();
                mChartPaint.setAntiAlias(true);
                mChartPaint.setStyle(Paint.Style.FILL);

                // With an empty list nothing is drawn and mChartWidth never moves.
                if (list.size() > 0) {
                    if (list.get(j) > 0) {
                        // Both gradient ends use color_13bc41, so the bar is solid green. A value
                        // of 0 or less leaves the paint with no shader and its default color.
                        Shader mShader = new LinearGradient(mChartWidth, mHeight - DisplayUtil.dip2px(getContext(), 20), mChartWidth + mSize, mHeight - DisplayUtil.dip2px(getContext(), 20) - list.get(j) * maxY, getResources().getColor(R.color.color_13bc41), getResources().getColor(R.color.color_13bc41), Shader.TileMode.REPEAT);
                        mChartPaint.setShader(mShader);

                    }

                    // A bar taller than 2dp gets a square-cornered 2dp strip at its base, which
                    // fills in the lower rounded corners of the 2dp-radius bar drawn next. A
                    // shorter bar gets a square rectangle half its height instead. A value of 0
                    // gives zero height and nothing visible.
                    if ((list.get(j) * maxY) > DisplayUtil.dip2px(getContext(), 2)) {
                        RectF chartRectF = new RectF();
                        chartRectF.left = mChartWidth;
                        chartRectF.right = mChartWidth + mSize;
                        chartRectF.bottom =mHeight - DisplayUtil.dip2px(getContext(), 20);
                        chartRectF.top = mHeight - DisplayUtil.dip2px(getContext(), 20) - DisplayUtil.dip2px(getContext(), 2);
                        canvas.drawRoundRect(chartRectF, 0, 0, mChartPaint);
                    }else{
                        RectF chartRectF = new RectF();
                        chartRectF.left = mChartWidth;
                        chartRectF.right = mChartWidth+mSize;
                        chartRectF.bottom =mHeight - DisplayUtil.dip2px(getContext(), 20);
                        chartRectF.top = mHeight -DisplayUtil.dip2px(getContext(), 20) - (list.get(j) * maxY/2.0f);
                        canvas.drawRoundRect(chartRectF, 0, 0, mChartPaint);
                    }
                    RectF chartRectF = new RectF();
                    chartRectF.left =   mChartWidth;
                    chartRectF.right =   mChartWidth + mSize;
                    chartRectF.bottom = mHeight - DisplayUtil.dip2px(getContext(), 20);
                    chartRectF.top = mHeight -DisplayUtil.dip2px(getContext(), 20)- (list.get(j) * maxY);
                    // The full bar, with its top at baseline − value × maxY and corners rounded by
                    // 2dp.
                    canvas.drawRoundRect(chartRectF, DisplayUtil.dip2px(getContext(), 2), DisplayUtil.dip2px(getContext(), 2), mChartPaint);
                    // Moves one 1/24 slot: at 480px wide, the bars start at 2dp, 2dp+20, 2dp+40
                    // and so on.
                    mChartWidth += getWidth() / 24;

                }

            }


    }

    private int number = 1000;


    /**
     * Receives the tapped column index, 0 to 23, and the touch point in view pixels.
     */
    public interface getNumberListener {
        public void getNumber(int position, int x, int y);

    }

    private getNumberListener listener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();//获取相对于自己左上角的坐标
        int eventY = (int) event.getY();

        int selectLeft = 0;
        int selectright = mWidth / 24;
        // Columns are mWidth/24 wide. Because mHeight equals getHeight() after layout, the hit
        // area covers only the top 80% of the view: 176px of a 220px view. The label strip is left
        // out.
        int endWidth = mHeight - getHeight() / 5;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 24; i++) {
                Rect tagRectOne = new Rect(selectLeft, 0, selectright, endWidth);
                selectLeft += mWidth / 24;
                selectright += mWidth / 24;
                // Rect.contains excludes the right and bottom edges, so a point on a shared border
                // matches only the right-hand column. At 480px wide, x = 40 is column 2. At most
                // one column can match.
                if (tagRectOne.contains(eventX, eventY)) {
                    // With no listener set, a tap selects nothing.
                    if (listener != null) {
                        listener.getNumber(i, eventX, eventY);
                        number = i;
                        selectIndex = i;
                        invalidate();
                    }
                }

            }


        }
        // Returning true claims every event, so the rest of the gesture keeps coming here, though
        // only ACTION_DOWN acts.
        return true;
    }

    public void setListener(getNumberListener listener) {
        this.listener = listener;
    }
}
