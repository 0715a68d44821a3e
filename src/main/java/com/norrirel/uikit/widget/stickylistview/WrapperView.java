/*
 * Stacks one list item under an optional header view or divider drawable. onMeasure adds up the
 * heights of the top band and the item, and onLayout places the band at the top with the item
 * below it, storing the band height in headerHeight. dispatchDraw paints the divider after the
 * children. A set header always wins over the divider. itemView is read without a null check, so
 * it must be assigned before any measure.
 */
package com.norrirel.uikit.widget.stickylistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.norrirel.uikit.widget.NGViewGroup;

/**
 * Wraps a list item and places either a header view or a divider above it.
 */
public class WrapperView extends NGViewGroup{
    View header;
    int headerHeight;
    Drawable divider;
    int dividerHeight;
    View itemView;

    WrapperView(Context c) {
        super(c);
    }

    /**
     * <p>当前是否有header view</p>
     */
    public final boolean hasHeader() {
        return this.header != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wrapper's width is always forced to EXACTLY, so the header and the item fill the
        // full width.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(w,
                MeasureSpec.EXACTLY);
        int h=0;
        if (header != null) {
            LayoutParams lp = header.getLayoutParams();
            // A positive fixed height is applied exactly, for example 48 gives 48. Wrap or match
            // values are negative, so they let the header choose its own height.
            if(lp!=null&&lp.height>0) {
                header.measure(widthSpec,
                        MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            } else {
                header.measure(widthSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            h+=header.getMeasuredHeight();
        } else if (divider != null&&itemView.getVisibility()!=View.GONE) {
            h+=dividerHeight;
        }

        ViewGroup.LayoutParams lp=itemView.getLayoutParams();
        // A GONE item is measured at zero height and adds nothing. With no header, the wrapper
        // then collapses to zero height.
        if(itemView.getVisibility()==View.GONE){
            itemView.measure(widthSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        } else if(lp!=null&&lp.height>=0) {
            itemView.measure(widthSpec,
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            h+=itemView.getMeasuredHeight();
        } else {//item没指定高度，按自身内容测量-wrap_content
            try {
                itemView.measure(widthSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }catch(Exception e){
            }
            h+=itemView.getMeasuredHeight();
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w=getWidth();
        int h=getHeight();
        if (header != null) {
            int bh=header.getMeasuredHeight();
            header.layout(0, 0, w, bh);
            // headerHeight is refreshed on every layout, so it always matches the band that is
            // currently placed.
            headerHeight=bh;
            itemView.layout(0,bh,w,h);
        } else if (divider != null) {
            divider.setBounds(0, 0, w, dividerHeight);
            headerHeight=dividerHeight;
            itemView.layout(0,dividerHeight,w,h);
        } else{
            headerHeight=0;
            itemView.layout(0,0,w,h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This condition matches the measure step, so the divider is drawn only in the space that
        // was reserved for it.
        if(header==null&&divider!=null&&itemView.getVisibility()!=View.GONE){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                canvas.clipRect(0, 0, getWidth(), dividerHeight);
            }
            divider.draw(canvas);
        }
    }
}
