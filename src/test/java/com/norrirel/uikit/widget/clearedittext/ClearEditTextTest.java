/*
 * Checks two behaviours of the clearable text field. The right compound drawable (the clear icon)
 * is absent after text is set while the field is disabled, and present once the field is enabled,
 * focused and given text. A validator added to the field reports its message when focus leaves.
 * showField builds the field with the clear drawable attribute inside a real activity layout so
 * that focus requests can succeed.
 */
package com.norrirel.uikit.widget.clearedittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import com.norrirel.uikit.UiKitResources;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The clear icon shows only on an enabled, focused field with text; validators run when focus leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClearEditTextTest {

    /**
     * Rebuilt by showField in each test and null until then.
     */
    private ClearEditText field;

    private void showField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The clear drawable comes through the svgDrawableRight attribute, which is why the tests
        // check index 2 (right) of getCompoundDrawables.
        field = new ClearEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(UiKitResources.Attr.svgDrawableRight, "@drawable/input_icon_clear").build());
        LinearLayout page = new LinearLayout(activity);
        page.addView(field);
        activity.setContentView(page);
        // Runs the pending layout pass so the field is attached and can take focus.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textSetOnADisabledFieldShowsNoClearIcon() {
        showField();
        field.setEnabled(false);
        // This text would otherwise bring up the icon, so being disabled is what must keep it
        // hidden.
        field.setText("13800000000");
        assertNull(field.getCompoundDrawables()[2]);

        field.setEnabled(true);
        // Focus comes before the text so that all three conditions (enabled, focused, non-empty)
        // hold when the text changes.
        field.requestFocus();
        field.setText("1380000");
        assertNotNull(field.getCompoundDrawables()[2]);
    }

    @Test
    public void aValidatorOnTheFieldIsToldWhenFocusLeaves() {
        showField();
        final List<CharSequence> told = new ArrayList<>();
        Validator notEmpty = new Validator() {
            @Override public boolean isIllegal() { return field.getText().length() == 0; }
            @Override public CharSequence getMessage() { return "empty"; }
        };
        // Both outcomes write into the same list: onIllegal adds the validator's message and
        // onLegal adds a marker, so the first entry shows which verdict came first.
        notEmpty.callback = new Validator.OnVerifyCallback() {
            @Override public void onIllegal(CharSequence msg) { told.add(msg); }
            @Override public void onLegal() { told.add("legal"); }
        };
        field.validators.add(notEmpty);

        field.requestFocus();
        // Focus leaves while the field is empty, so isIllegal is true and the first entry must be
        // the validator's message, "empty".
        field.clearFocus();
        assertEquals("empty", told.get(0));
    }
}
