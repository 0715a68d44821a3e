/*
 * A compact snapshot of the publish window. It shows a hint or text, accepts a click listener, and
 * opens the full publish window when allowed to.
 */
package com.ct.rantu.business.widget.comment.view;

import android.view.View;

public interface IPublishSnapshotWindow {

    boolean canOpenPublishWindow();

    void setCanOpenPublishWindow(boolean canOpen);

    void setSnapshotWindowClickListener(View.OnClickListener onClickListener);

    void showPublishWindow();

    void setHint(CharSequence charSequence);

    CharSequence getHint();

    void setText(CharSequence charSequence);

}
