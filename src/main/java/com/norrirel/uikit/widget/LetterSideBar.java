/*
 * Draws a fixed column of index labels (an arrow, A to Z, and #), one per equal slot of the padded
 * height, and turns touches into a selected slot. Every touch goes through dispatchTouchEvent,
 * which updates selectedIndex and the optional hint TextView, swaps the background, and calls
 * invalidate so that onDraw repaints the selected label in fake bold. Styling comes from XML
 * attributes read by the two attribute constructors; the one-argument constructor keeps the field
 * defaults.
 */
package com.norrirel.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.norrirel.uikit.R;
import com.norrirel.uikit.tool.ViewUtils;

public class LetterSideBar extends NGView {
    /**
     * Its length, 28, sets the slot count in both onDraw and dispatchTouchEvent, so the drawing
     * and the hit test agree because both read this same array.
     */
    public static final String[] letters = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private TextView hintView;
    private OnTouchingLetterChangedListener listener;
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    private int textColor = 0xff000000;
    private float textSize = 10.0f;

    /**
     * Stays null unless the attribute is set; it is used as the background while a touch is in
     * progress.
     */
    private Drawable highlightDrawable = null;

    public LetterSideBar(Context context) {
        super(context);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetterSideBar);

            // These defaults match the field initializers, so a missing attribute gives the same
            // look as the one-argument constructor.
            textColor = a.getColor(R.styleable.LetterSideBar_sidebar_textColor, 0xff000000);
            textSize = a.getDimension(R.styleable.LetterSideBar_sidebar_textSize, 10.0f);
            highlightDrawable = a.getDrawable(R.styleable.LetterSideBar_sidebar_highlightDrawable);

            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();// 获取对应高度
        int width = getWidth(); // 获取对应宽度

        // Integer division drops the remainder, so leftover pixels collect below the last label;
        // for example, 570 px of padded height gives 20 px slots and 10 spare px.
        int singleHeight = height / letters.length;// 获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of each slot: with 20 px slots and 10 px top
            // padding, "C" (index 3) is drawn at y = 20 * 3 + 20 + 10 = 90.
            float yPos = singleHeight * i + singleHeight + getPaddingTop();

            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset also clears fake bold, which is why color, anti-aliasing and size are set
            // again at the top of every iteration.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        // The index uses the same padded slots as onDraw. For example, with 10 px top padding and
        // 20 px slots, y = 300 gives (300 - 10) / 20 = 14.
        final int slotHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
        final int index = (int) Math.floor((y - getPaddingTop()) / slotHeight);

        switch (action) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            ViewUtils.setBackgroundCompat(this, new ColorDrawable(Color.TRANSPARENT));
            selectedIndex = -1;
            // 把点击的颜色，还原
            invalidate();
            // 移除字母的浮动显示
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
            break;
        // Every other action, including down and move, lands here. The highlight background is
        // applied on each such event, but the hint and the selection change only when the finger
        // enters a new in-range slot.
        default:
            ViewUtils.setBackgroundCompat(this, highlightDrawable);
            if (oldSelected != index) {
                // A touch in the padding or past the last slot leaves the previous selection and
                // hint as they were.
                if (index >= 0 && index < letters.length) {
                    if (hintView != null) {
                        hintView.setText(letters[index]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    selectedIndex = index;
                    invalidate();
                }
            }
            break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
    }
}
