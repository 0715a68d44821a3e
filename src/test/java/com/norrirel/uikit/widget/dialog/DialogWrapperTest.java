/*
 * Builds a dialog through DialogWrapper.Builder with a default title, a message and a positive
 * button, then shows it and checks the message view's text. It then presses the positive button
 * and checks that the listener ran once with BUTTON_POSITIVE and that the dialog was dismissed.
 */
package com.norrirel.uikit.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The dialog built by the wrapper shows its message and runs the chosen button's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogWrapperTest {

    @Test
    public void dialogShowsMessageAndRunsThePositiveButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the builder runs so the dialog is built with an AppCompat dialog theme.
        activity.setTheme(com.ct.rantu.R.style.Theme_AppCompat_Light_Dialog_Alert);
        final List<Integer> clicks = new ArrayList<>();
        DialogWrapper wrapper = new DialogWrapper.Builder(activity)
                .setDefaultTitle()
                .setMessage("Delete this review?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Records the which argument so the test can tell the positive button from
                        // the others.
                        clicks.add(which);
                    }
                })
                .create();
        wrapper.dialog.show();
        assertTrue(wrapper.dialog.isShowing());
        assertEquals("Delete this review?",
                ((TextView) wrapper.dialog.findViewById(android.R.id.message)).getText().toString());

        wrapper.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so that any dismissal queued by the click has happened before the
        // checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // One entry equal to BUTTON_POSITIVE (-1) prints as [-1]; a repeated call would show two
        // entries and fail.
        assertEquals("[" + DialogInterface.BUTTON_POSITIVE + "]", clicks.toString());
        assertFalse(wrapper.dialog.isShowing());
    }
}
