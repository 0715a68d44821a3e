/*
 * Lays out children either in flowing lines that wrap when the next child no longer fits or, when
 * numColumns is above zero, in a grid of equal-width columns, and can fill the gaps between cells
 * with a divider colour. Children can come from an Adapter: setAdapter registers an observer and
 * refreshChildren reuses, adds or trims child views to match the adapter count. onMeasure sizes
 * the children and stores visibleCount; onLayout then places only that many children line by line
 * and sets the rest GONE, and dispatchDraw paints the dividers after the children.
 */
package com.norrirel.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.norrirel.uikit.UiKitResources;

/**
 * <p>
 * 可支持标签流式布局的ViewGroup
 * </p>
 */
public class NGLineBreakLayout extends ViewGroup {

    /**
     * -1 means no line limit; only the flow branch of onMeasure reads it.
     */
    private int maxLine = -1;

    /**
     * A value above 0 selects grid mode in onMeasure; dispatchDraw also uses it to tell where a
     * row begins.
     */
    private int numColumns = -1;

    public Adapter adapter;

    private DataSetObserver dataSetObserver;

    private int verticalSpacing;

    private int horizontalSpacing;

    private int columnWidth;

    private Rect tempRect;

    private Rect tempRect2;

    private Paint dividerPaint;

    private Path dividerPath;

    private int gravity = Gravity.NO_GRAVITY;

    /**
     * Written by onMeasure and read by onLayout: the number of leading children that are laid out.
     */
    int visibleCount = 0;

    public NGLineBreakLayout(Context context) {
        super(context);
        initAttributes(null);
    }

    public NGLineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public NGLineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered before being replaced; passing null stops observation
        // but keeps the current children.
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            dataSetObserver = new AdapterDataObserver(this);
            this.adapter.registerDataSetObserver(dataSetObserver);
            refreshChildren();
        }
    }

    /**
     * Needs a non-null adapter. Example: 5 children and a count of 3 remove children 3 and 4 and
     * rebind 0 to 2; a count of 7 rebinds 0 to 4 and asks for new views 5 and 6.
     */
    final void refreshChildren() {
        int childCount = getChildCount();
        int adapterCount = adapter.getCount();
        if (childCount > adapterCount) {
            removeViews(adapterCount, childCount - adapterCount);
        }
        for (int i = 0; i < adapterCount; i++) {
            if (i < getChildCount()) {
                View convertView = getChildAt(i);
                // onLayout may have set this child GONE, so it is made visible again; the view
                // getView returns is ignored, so the adapter has to bind into the convertView it
                // is given.
                convertView.setVisibility(VISIBLE);
                // reuse convert view.
                adapter.getView(i, convertView, this);
            } else {
                // create a new view.
                View view = adapter.getView(i, null, this);
                // A null view from the adapter is skipped, and only views added here get a click
                // listener bound.
                if (view != null) {
                    bindItemClick(view, i);
                    addView(view);
                }
            }
        }
    }

    private void initAttributes(AttributeSet attrs) {
        // These objects are created before any attribute is read, because setDivider below writes
        // to dividerPaint.
        tempRect = new Rect();
        tempRect2 = new Rect();
        dividerPaint = new Paint();
        dividerPath = new Path();
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.NGLineBreakLayout);

            setGravity(ta.getInteger(UiKitResources.Styleable.NGLineBreakLayout_android_gravity, Gravity.NO_GRAVITY));
            setVerticalSpacing(ta.getDimensionPixelSize(UiKitResources.Styleable.NGLineBreakLayout_android_verticalSpacing, 0));
            setHorizontalSpacing(ta.getDimensionPixelSize(UiKitResources.Styleable.NGLineBreakLayout_android_horizontalSpacing, 0));
            setNumColumns(ta.getInt(UiKitResources.Styleable.NGLineBreakLayout_android_numColumns, numColumns));
            setMaxLine(ta.getInt(UiKitResources.Styleable.NGLineBreakLayout_android_maxLines, maxLine));
            // The divider is enabled only when the attribute is present.
            if (ta.hasValue(UiKitResources.Styleable.NGLineBreakLayout_android_divider)) {
                setDivider(ta.getColor(UiKitResources.Styleable.NGLineBreakLayout_android_divider, 0));
            }

            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int lineCount = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();

        visibleCount = 0;

        int totalHeight;
        // Example: width 330, no padding, 4 columns and spacing 10 give a column width of (330 -
        // 30) / 4 = 75.
        if (numColumns > 0) {
            // grid mode: every child gets the same column width.
            columnWidth = (int) ((widthSize - getPaddingLeft() - getPaddingRight() - (numColumns - 1) * horizontalSpacing * 1f) / numColumns);
            // Counts whole rows only: 3 children in 4 columns give 0, which later makes the
            // measured width wrap the content.
            lineCount = (int) (childCount * 1f / numColumns);
            lineWidth = 0;
            totalHeight = 0;
            for (int i = 0; i < childCount; i++) {
                visibleCount++;
                View convertView = getChildAt(i);
                // -1 is MATCH_PARENT, so each child gets exactly columnWidth; its height is
                // measured against an UNSPECIFIED spec.
                int childWidth = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), 0, -1);
                int childHeight = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED), 0,
                        convertView.getLayoutParams().height);
                convertView.measure(childWidth, childHeight);
                int width = convertView.getMeasuredWidth();
                int height = convertView.getMeasuredHeight();
                // Example: 2 columns, spacing 4, heights 10, 20, 15, 5, 30: rows start at children
                // 0, 2 and 4, adding 0, then 20 + 4, then 15 + 4, so totalHeight is 43 with a last
                // row of 30.
                if (i % numColumns == 0) {
                    totalHeight += (i == 0 ? 0 : verticalSpacing) + lineHeight;
                } else {
                    height = Math.max(lineHeight, height);
                    width += lineWidth;
                }
                lineWidth = horizontalSpacing + width;
                lineHeight = height;
            }
        } else {
            // flow mode: wrap to a new line when the child does not fit.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // measureChildren does not measure GONE children; those take the else branch below.
            totalHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                if (child.getVisibility() != GONE) {
                    visibleCount++;
                    // Example: content width 100, spacing 10, widths 40, 40, 40: sums of 40 and 90
                    // fit, but 140 wraps the third child onto a new line.
                    lineWidth += width;
                    if (lineWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                        // The child that would start a line beyond maxLine, and every child after
                        // it, is left out of visibleCount; with maxLine 1 the example above keeps
                        // 2 children.
                        if (maxLine != -1 && lineCount >= maxLine - 1) {
                            visibleCount--;
                            break;
                        }
                        lineCount++;
                        totalHeight = verticalSpacing + lineHeight + totalHeight;
                    } else {
                        height = Math.max(lineHeight, height);
                        width = lineWidth;
                    }
                    lineWidth = width + horizontalSpacing;
                } else {
                    visibleCount++;
                    height = lineHeight;
                }
                lineHeight = height;
            }
        }

        // The last line's height is added here, because the loops add a line's height only when
        // the next line starts.
        totalHeight = totalHeight + lineHeight + (getPaddingTop() + getPaddingBottom());
        // A single line wraps its content width; more lines use the full width from the spec.
        int totalWidth = lineCount == 0 ? getPaddingLeft() + getPaddingRight() + lineWidth : widthSize;

        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : totalWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        // viewWidth is the rightmost x children may reach, and paddingTop is reused as the top of
        // the current line.
        int viewWidth = r - l - getPaddingRight();
        int paddingTop = getPaddingTop();
        int lineHeight = 0;
        int currentChildLeft = paddingLeft;
        for (int i = 0; i < this.visibleCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                if (child.getVisibility() == GONE) {
                    continue;
                }
                // The first child always starts a line; a later child stays on the line while its
                // right edge is within viewWidth.
                if (currentChildLeft + width <= viewWidth && i != 0) {
                    // the child still fits into the current line.
                    lineHeight = Math.max(lineHeight, height);
                } else {
                    // start a new line.
                    paddingTop += lineHeight + (i == 0 ? 0 : verticalSpacing);
                    tempRect.set(paddingLeft, paddingTop, viewWidth, paddingTop + height);

                    if (Gravity.isHorizontal(gravity)) {
                        // Sums the widths and spacings of the children from i onward that fit on
                        // this line.
                        int currentWidthInLine = 0;
                        int countChildCount = getChildCount();
                        int currentChildLeftInLine = paddingLeft;
                        // sum up the width of the children that fit into this line.
                        for (int j = i; currentChildLeftInLine < viewWidth && j < countChildCount; j++) {
                            View subChild = getChildAt(j);
                            int childWidthInLine = subChild.getMeasuredWidth();
                            if (subChild.getVisibility() == GONE) {
                                continue;
                            }
                            if (currentChildLeftInLine + childWidthInLine > viewWidth) {
                                break;
                            }
                            currentWidthInLine += horizontalSpacing + childWidthInLine;
                            currentChildLeftInLine += horizontalSpacing + childWidthInLine;
                        }

                        // Drops the spacing after the last child. Example: paddingLeft 0,
                        // viewWidth 100, widths 30 and 30, spacing 10 give 80 - 10 = 70, and
                        // center gravity puts the line's left edge at 15.
                        if (currentWidthInLine > 0) {
                            currentWidthInLine -= horizontalSpacing;
                        }

                        // place the line horizontally according to the gravity.
                        Gravity.apply(gravity, currentWidthInLine, height, tempRect, tempRect2);
                        currentChildLeft = tempRect2.left;
                        lineHeight = height;
                    } else {
                        lineHeight = height;
                        currentChildLeft = paddingLeft;
                    }
                }

                child.layout(currentChildLeft, paddingTop, currentChildLeft + width, height + paddingTop);
                currentChildLeft += horizontalSpacing + width;
            }
        }

        // set gone to the hide child view.
        if (getChildCount() > visibleCount) {
            // Children cut off by maxLine stay GONE until refreshChildren makes them visible
            // again.
            for (int i = visibleCount; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view != null) {
                    view.setVisibility(GONE);
                }
            }
        }

        if (onLayoutFinishListener != null) {
            // Posting runs layoutFinishTask after this layout pass returns, not during it.
            post(layoutFinishTask);
        }
    }

    private Runnable layoutFinishTask = new LayoutFinishRunnable(this);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerEnabled) {
            // The path is rebuilt from the children's current bounds on every draw.
            dividerPath.reset();
            int childCount = getChildCount();
            View prevChild = null;
            for (int i = 0; i < childCount; i++) {
                View convertView = getChildAt(i);
                if (prevChild != null) {
                    // A child that starts a row gets a band between rows from 0 to
                    // getWidth(). Otherwise, a child gets a band between it and its left
                    // neighbour.
                    if (i > 0 && i % numColumns == 0) {
                        // Example: a previous child bottom of 40 and a current top of 45 give a
                        // full-width band from 40 to 45.
                        dividerPath.addRect(0, prevChild.getBottom(), getWidth(), convertView.getTop(), Path.Direction.CW);
                    } else {
                        dividerPath.addRect(prevChild.getRight(), prevChild.getTop(), convertView.getLeft(), convertView.getBottom(), Path.Direction.CW);
                    }
                }
                prevChild = convertView;
            }
            dividerPath.close();
            canvas.drawPath(dividerPath, dividerPaint);
        }
    }

    /**
     * 设置最大行数
     *
     * @param maxLine 最大行数，-1表示不限制
     */
    public void setMaxLine(int maxLine) {
        // Stores the value only; it takes effect at the next measure pass, and none of these
        // setters requests one.
        this.maxLine = maxLine;
    }

    /**
     * 设置每行的对齐方式
     *
     * @param gravity the gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置行与行之间的竖直间距
     *
     * @param verticalSpacing 竖直间距
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 设置标签水平间距,同一行内标签左右间距
     *
     * @param horizontalSpacing 水平间距
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * 设置列数
     *
     * @param numColumns 列数
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Existing children are bound with their current index; passing null leaves listeners
        // already set on the children.
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                bindItemClick(view, i);
            }
        }
    }

    @Nullable
    OnLayoutFinishListener onLayoutFinishListener;

    public void setOnLayoutFinishListener(@Nullable OnLayoutFinishListener onLayoutFinishListener) {
        this.onLayoutFinishListener = onLayoutFinishListener;
    }

    private void bindItemClick(View view, int i) {
        if (onItemClickListener != null) {
            view.setOnClickListener(new ChildClickListener(this, view, i));
        }
    }

    /**
     * 类似GridView的属性：
     * numColumns:4
     * backgroundColor:white
     * verticalScrollBarEnabled:true
     * verticalSpacing:5
     * horizontalSpacing:3
     */
    public void setDefaultGridAttr() {
        setNumColumns(4);
        setBackgroundColor(0xFFFFFFFF);
        setVerticalScrollBarEnabled(true);
        // These spacings are in pixels, the same unit the attribute values are converted to.
        setVerticalSpacing(5);
        setHorizontalSpacing(3);
    }

    private boolean dividerEnabled = false;

    public void setDivider(int color) {
        // Turns divider drawing on and sets its colour; no redraw is requested here.
        dividerEnabled = true;
        dividerPaint.setColor(color);
    }

    public interface OnItemClickListener {

        /**
         * 用户单击了某一个Item
         *
         * @param layout     LineBreakLayout
         * @param child      单击的item
         * @param childIndex item在LineBreakLayout的位置
         */
        void onItemClick(NGLineBreakLayout layout, View child, int childIndex);
    }

    public interface OnLayoutFinishListener {

        void onLayoutFinish(int viewWidth, int viewHeight, boolean isLandscape);
    }
}
