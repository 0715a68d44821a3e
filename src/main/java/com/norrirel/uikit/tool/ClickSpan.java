/*
 * A text span that, when tapped, clears the pressed state of the tapped view's parent and then
 * passes its stored data to an optional listener.
 */
package com.norrirel.uikit.tool;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickSpan<T>
        extends ClickableSpan {
    private OnClickListener<T> listener;
    private T mData;

    /**
     * Leaves the listener and data null, so a tap only resets the parent's pressed state.
     */
    public ClickSpan() {
    }

    public ClickSpan(OnClickListener<T> listener, T data) {
        this.listener = listener;
        this.mData = data;
    }

    public interface OnClickListener<U> {

        void onClick(U data);
    }

    @Override
    public final void onClick(View view) {
        //  防止点击前按下状态被保存下来
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.setPressed(false);
        }
        if (listener != null) {
            listener.onClick(mData);
        }
    }
}
