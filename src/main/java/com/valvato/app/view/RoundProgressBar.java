/*
 * Custom view that draws a ring, with an optional inner second ring, and a progress arc over each,
 * plus a centred percent label. All colours, widths, text size, max, style and flags are read once
 * from XML attributes with defaults. Only progress changes after construction, through
 * setProgress. Style 0 draws stroked arcs and the percent text; style 1 draws filled pie slices
 * and no text.
 */
package com.valvato.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valvato.app.R;

/**
 * 圆形进度条
 */
public class RoundProgressBar extends View {
    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 第一层圆环的颜色
     */
    private int roundColor;

    /**
     * 第二层圆环的颜色
     */
    private int secondRoundColor;

    /**
     * 第一层圆环的进度颜色
     */
    private int roundProgressColor;

    /**
     * 第二层圆环的进度颜色
     */
    private int secondRoundProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;

    /**
     * 第一层圆环的宽度
     */
    private float roundWidth;

    /**
     * 第二层圆环的宽度
     */
    private float secondRoundWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;

    /**
     * 是否显示第二层圆环
     */
    private boolean showSecondRound;

    /**
     * 进度的风格，0为空心，1为实心
     */
    private int style;

    /**
     * Delegates to the three-argument constructor, so every path reads attributes the same way.
     */
    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        // With null attrs (the one-argument constructor), every read below falls back to its
        // default.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor,
                Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
        // The defaults 15 and 5 are raw pixels, while XML values are converted to pixels by
        // getDimension.
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        showSecondRound = mTypedArray.getBoolean(R.styleable.RoundProgressBar_showSecondRound, false);
        secondRoundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_secondRoundWidth, 5);
        secondRoundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_secondRoundColor, Color.RED);
        secondRoundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_secondRoundProgressColor,
                Color.GREEN);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        // Recycling must come after the last read; the TypedArray is not usable afterwards.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 画最外层的大圆环
         */
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the view is drawn as a square; for
        // example, width 200 with roundWidth 10 gives centre 100 and radius 95, so the stroke
        // spans 90 to 100.
        int centre = getWidth() / 2; //获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2);// 圆环的半径

        paint.setColor(roundColor);// 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        paint.setStrokeWidth(roundWidth);// 设置圆环的宽度
        paint.setAntiAlias(true);// 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出第一层圆环

        Log.e("log", centre + "");

        //画二层圆环
        int secondRadius;
        if (showSecondRound == true) {
            // Sits just inside the first ring: with centre 100, roundWidth 10 and secondRoundWidth
            // 5, the radius is 87.5, truncated to 87.
            secondRadius = (int) (centre - roundWidth - secondRoundWidth / 2);// 第二层圆环的半径
            paint.setColor(secondRoundColor);// 设置圆环的颜色
            paint.setStyle(Paint.Style.STROKE);// 设置空心
            paint.setStrokeWidth(secondRoundWidth);// 设置圆环的宽度
            paint.setAntiAlias(true);// 消除锯齿
            canvas.drawCircle(centre, centre, secondRadius, paint); // 画出二层圆环

            Log.e("log", centre + "");
        } else {
            // Set to 0 only to satisfy definite assignment; it is used only when showSecondRound
            // is true.
            secondRadius = 0;
        }

        /**
         * 画进度百分比
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // For example, progress 37 of max 80 gives 46.25, which is cast down to 46.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        if (textIsDisplayable && style == 0) {
            // x is shifted left by half the measured width; y uses half the text size as a rough
            // offset so the baseline sits near the centre.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
        }

        /**
         * 画第一层圆弧
         */
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(roundProgressColor);  // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case 0: {
                paint.setStyle(Paint.Style.STROKE);
                // Integer maths: 360*37/80 = 166 degrees, drawn clockwise from the 3 o'clock
                // position.
                canvas.drawArc(oval, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case 1: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // With useCenter true the arc is drawn as a pie slice; nothing is drawn at zero
                // progress.
                if (progress != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  // 根据进度画圆弧
                break;
            }
        }

        /**
         * 画第二层圆弧
         */
        if (showSecondRound == true) {
            paint.setStrokeWidth(secondRoundWidth); // 设置圆环的宽度
            paint.setColor(secondRoundProgressColor);  // 设置进度的颜色
            // setAlpha after setColor so the alpha sticks; the next onDraw resets it through
            // setColor at the top.
            paint.setAlpha(200);  // 设置透明度

            RectF oval2 = new RectF(centre - secondRadius, centre - secondRadius, centre + secondRadius, centre + secondRadius); // 用于定义的圆弧的形状和大小的界限

            switch (style) {
                case 0: {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(oval2, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
                    break;
                }
                case 1: {
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (progress != 0)
                        canvas.drawArc(oval2, 0, 360 * progress / max, true, paint);  // 根据进度画圆弧
                    break;
                }
            }
        }
    }


    /**
     * Negative values throw and values above max are clamped to max, so the second check always
     * holds. postInvalidate lets this be called from any thread.
     */
    public final synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate(); //强制主线程刷新view
        }
    }
}
