/*
 * Puts the summary's nickname into a TextView, or the string form of the default value. toString
 * is called on the default, so the default must be non-null.
 */
package com.ct.rantu.business.modules.user.loader;

import android.widget.TextView;

import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.PropertyBinder;

final class UserSummaryNicknameBinder implements PropertyBinder<TextView, UserSummary, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(TextView textView, Object obj) {
        textView.setText(obj.toString());
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(TextView textView, UserSummary userSummary) {
        textView.setText(userSummary.getNickname());
    }

    @Override
    public final String toString() {
        return "NICKNAME > TextView";
    }
}
