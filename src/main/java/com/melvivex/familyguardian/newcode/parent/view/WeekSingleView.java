/*
 * Draws a seven-day bar chart with day labels along the bottom, five horizontal gridlines and one
 * 9dp-wide bar per list entry. Bars are scaled so that a value equal to max reaches the top
 * gridline. setList supplies the values, the selected day and the scale maximum together; the
 * selected day gets a darker label and a green bar, and the other days use leftColor. As in the
 * hour chart, onDraw begins with init, which resets the running offsets its loops advance. A tap
 * on one of seven equal columns selects and reports that day only when it holds a non-zero value.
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
import android.view.MotionEvent;
import android.view.View;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class WeekSingleView extends View {
    private static final String TAG = WeekSingleView.class.getSimpleName();

    private Rect mBound;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    private int lineColor;

    private Paint linePaint;
    /**
     * Running y of the next gridline. It is an int, so each float step added to it is truncated;
     * init sets it back to 0.
     */
    private int lineHeight;

    private int selectLeftColor;
    private int lefrColorBottom;
    private int leftColor;
    /**
     * The highlighted day. onDraw uses it for both the label color and the bar color.
     */
    private int selectIndex = 0;
    /**
     * Height in dp kept free below the plot for the day labels.
     */
    private int textHeight = 20;
    /**
     * Running x of the next day label, starting at 17dp and moving one seventh of the width per
     * day.
     */
    private int mStartWidth;
    /**
     * Left edge of the next bar, starting at 17dp and moving one seventh of the width per bar.
     */
    private int mChartWidth;
    private Paint mChartPaint;

    private List<Float> list = new ArrayList<>();
    /**
     * Holds width/15 while the labels are placed, then 9dp as the bar width.
     */
    private int mSize;

    public WeekSingleView(Context context,
                          AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset colors stay 0, which is transparent. Styleable positions 0, 1, 4 and 6 set
        // leftColor, lefrColorBottom, selectLeftColor and lineColor; any other set attribute calls
        // bringToFront().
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
        arry.recycle();
    }

    /**
     * A max of 0 makes every bar flat, since onDraw then uses a scale of 0. A selectIndex outside
     * 0 to 6 leaves no day highlighted.
     */
    public void setList(List<Float> list, int selectIndex, float max) {
        this.list = list;
        this.selectIndex = selectIndex;
        this.max = max;
        invalidate();
    }

    public WeekSingleView(Context context) {
        this(context, null);
    }

    public WeekSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Same sizing as the hour chart: an EXACTLY width is kept, other modes halve it, and the
        // height becomes 60% when EXACTLY and half otherwise.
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
        mStartWidth = DisplayUtil.dip2px(getContext(), 17);
        mChartWidth = DisplayUtil.dip2px(getContext(), 17);

        // Recomputed once the width is known; before layout getWidth() is 0.
        mSize = mWidth / 15;
    }

    /**
     * Called at the top of every onDraw. It resets mStartWidth, mChartWidth, lineHeight and mSize
     * so that each frame's loops start from the left and top edges again.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBound = new Rect();
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);


        mSize = getWidth() / 15;

        mStartWidth = DisplayUtil.dip2px(getContext(), 17);
        mChartWidth = DisplayUtil.dip2px(getContext(), 17);
        lineHeight =0;


    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);


    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE) {
            mSize = getWidth() / 15;

            mStartWidth = DisplayUtil.dip2px(getContext(), 17);
            mChartWidth = DisplayUtil.dip2px(getContext(), 17);
        }
    }

    /**
     * The value that fills the whole plot height; set only through setList.
     */
    private float max;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init();

        mPaint.setColor(lineColor);
        // Labels come from DateTransUtils.getWeek for 1 to 7. Each is centered at mStartWidth −
        // labelWidth/4 + mSize/2, where mSize is still width/15 here. At 700px wide and density 1
        // with a 24px label, the first label sits at 17 − 6 + 23 = 34, and the rest follow every
        // 100px.
        for (int i = 0; i < 7; i++) {
            mPaint.setTextSize(DisplayUtil.sp2px(getContext(), 12));
            if(selectIndex == i){
                mPaint.setColor(getResources().getColor(R.color.c666666));

            }else{
                mPaint.setColor(getResources().getColor(R.color.cBBBBBB));

            }
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.getTextBounds(DateTransUtils.getWeek(i+1), 0, (DateTransUtils.getWeek(i+1)).length(), mBound);
            canvas.drawText(DateTransUtils.getWeek(i+1), mStartWidth - mBound.width()*1/4 + mSize/2, mHeight - DisplayUtil.dip2px(getContext(), 3), mPaint);
            mStartWidth += getWidth() / 7;

        }

        // 绘制平行线
        for (int i = 0; i < 5; i++) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(getResources().getColor(R.color.cE1E1E1));
            RectF chartRectF2 = new RectF();
            chartRectF2.left = 0;
            ;
            chartRectF2.right = getWidth();
            chartRectF2.bottom = Math.round(lineHeight);
            chartRectF2.top = Math.round(chartRectF2.bottom + DisplayUtil.dip2pxFloat(getContext(), 0.5f));
            canvas.drawRoundRect(chartRectF2, 0, 0, linePaint);
            // A float spacing of (height − 20dp)/4 is added to an int, so each sum is truncated.
            // At 203px and density 1 the spacing is 45.75, which gives lines at 0, 45, 90, 135 and
            // 180.
            lineHeight += (getHeight() - DisplayUtil.dip2pxFloat(getContext(), textHeight)) / 4;

        }
        // The bar width is fixed at 9dp only after the labels are drawn. init restores width/15 on
        // the next frame, so label placement always uses width/15.
        mSize =  DisplayUtil.dip2px(getContext(), 9);

        // Iterates over the list's own size, not a fixed seven.
        for (int j = 0; j < list.size(); j++) {
            float maxY;
            // Guards the division; with max 0 the scale is 0 and every bar has zero height.
            if(max != 0){
                maxY = (getHeight() - DisplayUtil.dip2pxFloat(getContext(), textHeight)) / max;

            }else{
                maxY = 0;
            }


            mChartPaint = new Paint();
            mChartPaint.setAntiAlias(true);
            mChartPaint.setStyle(Paint.Style.FILL);

            if (list.size() > 0) {
                if (list.get(j) > 0) {
                    // Start and end colors are equal in both branches: the selected day is solid
                    // color_13bc41 and the others are solid leftColor. A value of 0 or less gets
                    // no shader and keeps the paint's default color.
                    if(selectIndex ==j){
                        Shader mShader = new LinearGradient(mChartWidth,  getHeight() - DisplayUtil.dip2pxFloat(getContext(), textHeight), mChartWidth + mSize,  getHeight() - DisplayUtil.dip2pxFloat(getContext(), textHeight) - list.get(j) * maxY,
                                getResources().getColor(R.color.color_13bc41),
                                getResources().getColor(R.color.color_13bc41),
                                Shader.TileMode.REPEAT);
                        mChartPaint.setShader(mShader);

                    }else{
                        Shader mShader = new LinearGradient(mChartWidth,  getHeight()  - DisplayUtil.dip2pxFloat(getContext(), textHeight), mHeight - getHeight() / 5,  getHeight() - DisplayUtil.dip2pxFloat(getContext(), textHeight)- list.get(j) * maxY,
                                leftColor, leftColor, Shader.TileMode.MIRROR);
                        mChartPaint.setShader(mShader);

                    }
                }


                // Bars taller than 2dp get a square 2dp base strip that fills in the lower rounded
                // corners of the bar drawn next. Shorter bars get a square rectangle half their
                // height.
                if ((list.get(j) * maxY) > DisplayUtil.dip2pxFloat(getContext(),2)) {
                    RectF chartRectF = new RectF();
                    chartRectF.left = mChartWidth;
                    chartRectF.right = mChartWidth + mSize;
                    chartRectF.bottom = getHeight() -  DisplayUtil.dip2pxFloat(getContext(), textHeight);
                    chartRectF.top = getHeight() - DisplayUtil.dip2pxFloat(getContext(), textHeight) - DisplayUtil.dip2px(getContext(), 2);
                    canvas.drawRoundRect(chartRectF, 0, 0, mChartPaint);
                }else{
                    RectF chartRectF = new RectF();
                    chartRectF.left = mChartWidth;
                    chartRectF.right = mChartWidth+mSize;
                    chartRectF.bottom = getHeight() -  DisplayUtil.dip2pxFloat(getContext(), textHeight);
                    chartRectF.top =  getHeight() -  DisplayUtil.dip2pxFloat(getContext(), textHeight)- (list.get(j) * maxY/2.0f);
                    canvas.drawRoundRect(chartRectF, 0, 0, mChartPaint);
                }

                RectF chartRectF = new RectF();
                chartRectF.left =   mChartWidth;
                chartRectF.right =   mChartWidth + mSize;
                // Edges are rounded to whole pixels, so the bar's top and bottom line up with the
                // truncated gridline positions.
                chartRectF.bottom = Math.round(getHeight() -  DisplayUtil.dip2pxFloat(getContext(), textHeight));
                chartRectF.top =  Math.round(getHeight() -  DisplayUtil.dip2pxFloat(getContext(), textHeight) - list.get(j) * maxY);
                canvas.drawRoundRect(chartRectF, DisplayUtil.dip2pxFloat(getContext(), 2), DisplayUtil.dip2pxFloat(getContext(), 2), mChartPaint);
                // At 700px wide the bars start at 17, 117, 217 and so on, in pixels at density 1.
                mChartWidth += getWidth() / 7;

            }

        }


    }

    private int number;


    public interface getNumberListener {
        public void getNumber(int position, int x, int y);

    }

    private getNumberListener listener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();//获取相对于自己左上角的坐标
        int eventY = (int) event.getY();

        int selectLeft = 0;
        // Columns are mWidth/7 wide, and only the top 80% of the height responds, which leaves out
        // the label strip.
        int selectright = mWidth / 7;
        int endWidth = mHeight - getHeight() / 5;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 7; i++) {
                Rect tagRectOne = new Rect(selectLeft, 0, selectright, endWidth);
                selectLeft += mWidth / 7;
                selectright += mWidth / 7;
                if (tagRectOne.contains(eventX, eventY)) {
                    // Ignore touches on days that have no data yet
                    if (listener != null && i < list.size() && list.get(i) != 0) {
                        // Checking i < list.size() first keeps a list shorter than seven days from
                        // being read past its end. Setting selectIndex moves the darker label and
                        // the green bar to this day on the redraw.
                        listener.getNumber(i, eventX, eventY);
                        number = i;
                        selectIndex = i;
                        invalidate();
                    }

                }

            }


        }
        // Every event is claimed, but only ACTION_DOWN selects a day.
        return true;
    }

    public void setListener(getNumberListener listener) {
        this.listener = listener;
    }
}
