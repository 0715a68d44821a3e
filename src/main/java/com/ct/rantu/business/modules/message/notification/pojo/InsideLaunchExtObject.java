/*
 * Extra display options attached to an in-app launch notification, a show type and a button label,
 * printed by its toString.
 */
package com.ct.rantu.business.modules.message.notification.pojo;

import android.support.annotation.Keep;

@Keep
public class InsideLaunchExtObject {
    public int showType;
    public String btnText;

    @Override
    public String toString() {
        return "{" +
                "showType='" + showType + '\'' +
                ", btnText='" + btnText + '\'' +
                '}';
    }
}
