/*
 * Builds a navigation-style setting row with a title, an optional tips text and an arrow. Views
 * are bound only in createView, so setTips and setArrowVisibility act on whatever views exist when
 * they are called. The builder collects fields and calls the package-private constructor.
 */
package com.ct.rantu.business.settings.base.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.business.settings.base.SettingItem;
import com.ct.rantu.business.settings.base.widget.SettingLayout;

public final class SimpleSettingItem extends SettingItem {
    String fragmentName;
    private CharSequence tips;
    private TextView titleView;
    private TextView tipsView;
    private View arrowView;

    SimpleSettingItem(String id, CharSequence title, View.OnClickListener clickListener,
                      CharSequence tips, String fragmentName) {
        super(id, title, clickListener);
        this.tips = tips;
        this.fragmentName = fragmentName;
        // A fragment name becomes the click action only when no listener was passed in.
        if (fragmentName != null && clickListener == null) {
            setOnClickListener(new SimpleItemClickListener(this));
        }
    }

    @SuppressWarnings({"UnusedReturnValue", "unused"})
    public final SimpleSettingItem setTips(CharSequence tips) {
        // The text is kept in the field so a later createView shows it; before any view exists,
        // only the field changes.
        this.tips = tips;
        if (tipsView != null) {
            tipsView.setText(tips);
        }
        return this;
    }

    @SuppressWarnings("unused")
    public final SimpleSettingItem setArrowVisibility(int visibility) {
        // Before createView has run there is no arrow view, so the call does nothing and the
        // visibility is not remembered.
        if (arrowView != null) {
            arrowView.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public final View createView(SettingLayout parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.setting_item_simple, parent, false);
        titleView = (TextView) view.findViewById(R.id.title);
        tipsView = (TextView) view.findViewById(R.id.tips);
        arrowView = view.findViewById(R.id.arrow);

        titleView.setText(title);
        // A null tips value clears the text view.
        tipsView.setText(tips != null ? tips : "");
        // INVISIBLE, unlike GONE, keeps the arrow's layout space.
        if (clickListener == null) {
            arrowView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public static final class Builder {
        public String id;
        public CharSequence title;
        public View.OnClickListener clickListener;
        public CharSequence tips;

        public String fragmentName;

        public final SimpleSettingItem build() {
            return new SimpleSettingItem(id, title, clickListener, tips, fragmentName);
        }
    }
}
