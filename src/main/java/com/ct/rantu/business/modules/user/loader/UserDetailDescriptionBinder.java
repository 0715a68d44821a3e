/*
 * Fills a TextView with the user's description. The text is the name of the first subtitle-type
 * equipment in the detail, found by a linear scan. setDefaultProperty just shows the string form
 * of the supplied object.
 */
package com.ct.rantu.business.modules.user.loader;

import android.widget.TextView;

import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.libraries.binding.PropertyBinder;

import java.util.Collection;
import java.util.Iterator;

final class UserDetailDescriptionBinder implements PropertyBinder<TextView, UserDetail, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(TextView textView, Object obj) {
        textView.setText(obj.toString());
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(TextView textView, UserDetail userDetail) {
        Collection<Equipment> equipments = userDetail.getEquipments();
        // the first equipment of type 4 holds the description text
        Equipment equipment = null;
        // A null collection is handled the same way as one with no match.
        if (equipments != null) {
            Iterator<Equipment> it = equipments.iterator();
            while (true) {
                if (it.hasNext()) {
                    Equipment next = it.next();
                    if (next.getType() == Equipment.TYPE_SUBTITLE) {
                        equipment = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (equipment != null) {
            textView.setText(equipment.getName());
        } else {
            // Clearing the text when nothing matches means a view that is bound again does not
            // keep an earlier user's description.
            textView.setText("");
        }
    }

    @Override
    public final String toString() {
        return "DESCRIPTION > TextView";
    }
}
