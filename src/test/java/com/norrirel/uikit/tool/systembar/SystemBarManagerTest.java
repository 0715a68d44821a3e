/*
 * Checks that mode 1 on the Marshmallow bar adds the light-status-bar flag to the decor view's
 * system UI flags and that mode 0 removes it. A layout-fullscreen flag set beforehand must survive
 * both calls. The test sets the manager's activity and bar fields directly instead of going
 * through its own setup.
 */
package com.norrirel.uikit.tool.systembar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On Marshmallow and later the bar manager darkens the status-bar icons for light pages and back, leaving other UI flags alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemBarManagerTest {

    @Test
    public void lightModeSetsAndClearsOnlyTheLightStatusBarFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // A flag unrelated to the status-bar icons, set first so the asserts can show it is kept
        // and not overwritten.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        SystemBarManager manager = SystemBarManager.SingletonHolder.getInstance();
        manager.activity = activity;
        manager.systemBar = new MarshmallowSystemBar();

        manager.setMode(1);
        // The expected value is the old flags OR'd with the light flag, so the mode change has to
        // set a single bit and not assign the whole value.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());

        manager.setMode(0);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.getSystemUiVisibility());
    }
}
