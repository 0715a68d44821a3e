/*
 * Shows the summary's rtId in a TextView, or the string form of the default value. Both are passed
 * straight to setText with no formatting.
 */
package com.ct.rantu.business.modules.user.loader;

import android.widget.TextView;

import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.PropertyBinder;

final class UserSummaryRantuIdBinder implements PropertyBinder<TextView, UserSummary, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(TextView textView, Object obj) {
        textView.setText(obj.toString());
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(TextView textView, UserSummary userSummary) {
        textView.setText(userSummary.getRtId());
    }

    @Override
    public final String toString() {
        return "RANTU_ID > TextView";
    }
}
