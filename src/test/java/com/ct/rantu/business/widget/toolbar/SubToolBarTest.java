/*
 * Checks the page toolbar under Robolectric, each test on a fresh SubToolBar made from the
 * application context after setUp has prepared the settings it reads the screen size through. A
 * RecordingListener stands in for the page and logs slot clicks in order, and the second test
 * works out the title's expected maximum width from the display metrics.
 */
package com.ct.rantu.business.widget.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.StatSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The page toolbar: back / more icons, slot clicks to the page's listener, a title kept clear of the icons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubToolBarTest {

    /**
     * Only the back and more slots are overridden and every other slot keeps the no-op behaviour,
     * so any entry in clicks came from one of these two.
     */
    static final class RecordingListener extends NoOpToolBarListener {
        final List<String> clicks = new ArrayList<>();

        @Override
        public void onLeft1SlotClick(View v) {
            clicks.add("back");
        }

        @Override
        public void onRight1SlotClick(View v) {
            clicks.add("more");
        }
    }

    @Before
    public void setUp() {
        // as the start does (AdapterRegistry): the screen size is read through the settings' context
        TestSettings.setStatSetting();
        EnvSetting.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void defaultIconsShowAndClicksReachTheListener() {
        SubToolBar toolBar = new SubToolBar(RuntimeEnvironment.getApplication());
        RecordingListener listener = new RecordingListener();
        // This click comes before any listener is attached, so it must go through without
        // recording anything or throwing.
        toolBar.leftSlot1.performClick();
        assertTrue(listener.clicks.isEmpty());

        toolBar.setDefaultIcons();
        toolBar.setActionListener(listener);
        assertEquals(View.VISIBLE, toolBar.leftSlot1.getVisibility());
        assertEquals(View.VISIBLE, toolBar.rightSlot1.getVisibility());
        assertTrue(toolBar.leftIcon1.getDrawable() != null);

        toolBar.leftSlot1.performClick();
        toolBar.rightSlot1.performClick();
        assertEquals("[back, more]", listener.clicks.toString());
    }

    @Test
    public void titleWidthLeavesRoomForTheWiderIconSide() {
        SubToolBar toolBar = new SubToolBar(RuntimeEnvironment.getApplication());
        toolBar.setDefaultIcons();
        // Reusing the more icon's drawable gives the right side two icons against the left side's
        // one.
        toolBar.setRightSlot2(toolBar.rightIcon1.getDrawable());
        toolBar.setTitle("游戏详情");

        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        int halfScreen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels / 2;
        // Each width is rounded to pixels on its own; at density 1.5 this is 63 + 59 = 122.
        int rightIcons = Math.round(42 * density) + Math.round(39 * density);
        assertEquals(View.VISIBLE, toolBar.titleText.getVisibility());
        assertEquals("游戏详情", toolBar.titleText.getText().toString());
        // The centred title gets twice the room between the screen centre and the wider side: on a
        // 480 px wide screen with the 122 above, (240 - 122) * 2 = 236.
        assertEquals((halfScreen - rightIcons) * 2, toolBar.titleText.getMaxWidth());
    }
}
