/*
 * Shows the rtId from the detail's summary in a TextView, or the string form of the default value.
 * The summary is read without a null check, so it must be present.
 */
package com.ct.rantu.business.modules.user.loader;

import android.widget.TextView;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.libraries.binding.PropertyBinder;

final class UserDetailRantuIdBinder implements PropertyBinder<TextView, UserDetail, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(TextView textView, Object obj) {
        textView.setText(obj.toString());
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(TextView textView, UserDetail userDetail) {
        textView.setText(userDetail.getSummary().getRtId());
    }

    @Override
    public final String toString() {
        return "RANTU_ID > TextView";
    }
}
