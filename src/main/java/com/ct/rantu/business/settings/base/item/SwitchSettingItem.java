/*
 * Models a setting row with a title, an optional summary and an on/off switch, whose state lives
 * in the checked field. Row clicks go through the item's own toggle listener, which flips the
 * field and the switch; the switch itself is made non-clickable so it cannot be toggled
 * separately. The checked-change listener fires on these row toggles but is kept silent during
 * setChecked.
 */
package com.ct.rantu.business.settings.base.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.settings.base.SettingItem;
import com.ct.rantu.business.settings.base.widget.SettingLayout;

public final class SwitchSettingItem extends SettingItem {
    private CharSequence summary;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * This field holds the state; the switch view mirrors it once it has been created.
     */
    boolean checked = false;

    private TextView titleView;
    private TextView summaryView;
    Switch switchView;

    SwitchSettingItem(String id, CharSequence title, CharSequence summary, boolean checked, CompoundButton.OnCheckedChangeListener checkedListener) {
        super(id, title);
        this.summary = summary;
        this.checked = checked;
        this.checkedListener = checkedListener;
        // Every switch item gets the toggle listener; the builder offers no click listener field.
        setOnClickListener(new SwitchItemClickListener(this));
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        if (switchView != null) {
            // The listener is detached around the update, so changes made in code never reach
            // checkedListener and only row clicks do.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(checked);
            switchView.setOnCheckedChangeListener(checkedListener);
        }
    }

    @Override
    public final View createView(SettingLayout parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.setting_item_switch, parent, false);
        titleView = (TextView) ViewUtils.findRequiredView(view, R.id.title);
        summaryView = (TextView) ViewUtils.findRequiredView(view, R.id.summary);
        switchView = (Switch) ViewUtils.findRequiredView(view, R.id.switchView);

        titleView.setText(title);
        // A null or empty summary leaves the summary view in its layout's default state.
        if (!TextUtils.isEmpty(summary)) {
            summaryView.setText(summary);
            summaryView.setVisibility(View.VISIBLE);
        }
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(checkedListener);
        // Making the switch non-clickable sends taps to the row's toggle listener, which keeps
        // checked in step with the switch.
        switchView.setClickable(false);
        return view;
    }

    public static final class Builder {
        public String id;
        public CharSequence title;
        public CharSequence summary;
        public boolean checked = false;
        public CompoundButton.OnCheckedChangeListener checkedListener;

        public final SwitchSettingItem build() {
            return new SwitchSettingItem(id, title, summary, checked, checkedListener);
        }
    }
}
