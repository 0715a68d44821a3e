/*
 * Defines a setting row that shows only a title from the button layout, plus a builder whose
 * public fields go straight to the constructor. If no click listener is passed but a fragment name
 * is, the item installs its own listener that opens that fragment. A listener that is passed in
 * takes precedence over the fragment name.
 */
package com.ct.rantu.business.settings.base.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.business.settings.base.SettingItem;
import com.ct.rantu.business.settings.base.widget.SettingLayout;

public final class ButtonSettingItem extends SettingItem {
    private TextView titleView;
    String fragmentName;

    public ButtonSettingItem(String id, CharSequence title, View.OnClickListener clickListener, String fragmentName) {
        super(id, title, clickListener);
        this.fragmentName = fragmentName;
        // When both are null, the constructor attaches no click action.
        if (fragmentName != null && clickListener == null) {
            setOnClickListener(new ButtonItemClickListener(this));
        }
    }

    @Override
    public final View createView(SettingLayout parent, LayoutInflater inflater) {
        // attachToRoot is false, so the parent only supplies layout params, and SettingLayout adds
        // the view itself.
        View view = inflater.inflate(R.layout.setting_item_button, parent, false);
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(title);
        return view;
    }

    public static final class Builder {
        public String fragmentName;

        public String id;
        public CharSequence title;
        public View.OnClickListener clickListener;

        public final ButtonSettingItem build() {
            return new ButtonSettingItem(id, title, clickListener, fragmentName);
        }
    }
}
