/*
 * Holds the views of a page's error screen: on construction it inflates the error stub inside the
 * given view and finds the message text, and hide() sets the inflated view GONE.
 */
package com.zendavo.aligameweex.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zendavo.aligameweex.R;

public final class ErrorPanel {
    View.OnClickListener clickListener;
    TextView errorText = null;
    View errorView = null;
    Activity activity = null;

    public ErrorPanel(Activity activity, View view) {
        this.activity = activity;
        // The stub must still be in the view tree, because inflating a ViewStub replaces it with
        // the inflated layout.
        errorView = ((ViewStub)view.findViewById(R.id.wx_fragment_error)).inflate();
        errorText = (TextView)view.findViewById(R.id.wa_common_error_text);
    }

    public final void hide() {
        if(errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
