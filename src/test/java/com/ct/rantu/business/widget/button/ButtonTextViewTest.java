/*
 * Builds a ButtonTextView from attributes that give its fill and stroke text colours and
 * backgrounds. The test then checks that setButtonText(text) gives the fill look at 14 sp and
 * setButtonText(text, false) gives the stroke look at 12 sp. The plain Application keeps the app's
 * own start out of this test.
 */
package com.ct.rantu.business.widget.button;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ct.rantu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The state button (base of the download button): label, text size, colour and background follow the state. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonTextViewTest {

    @Test
    public void labelAndLookFollowTheState() {
        // Only these four attributes are set, so the colours and backgrounds checked below can
        // come only from them.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fillTextColor, "#FFFFFFFF")
                .addAttribute(R.attr.strokeTextColor, "#FFFF9F4C")
                .addAttribute(R.attr.fillStyleBackground, "@drawable/bg_game_tag")
                .addAttribute(R.attr.strokeStyleBackground, "@drawable/bg_game_tag_dash")
                .build();
        ButtonTextView button = new ButtonTextView(RuntimeEnvironment.getApplication(), attrs);

        button.setButtonText("下载");
        assertEquals("下载", button.getText().toString());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(R.drawable.bg_game_tag, shadowOf(button.getBackground()).getCreatedFromResId());
        // getTextSize is in pixels and depends on screen density, so it is converted to sp before
        // comparing.
        assertEquals(14f, spOf(button.getTextSize()), 0.01f);

        button.setButtonText("已安装", false);
        assertEquals(0xFFFF9F4C, button.getCurrentTextColor());
        // With false, both the background and the text colour switch to the stroke attributes.
        assertEquals(R.drawable.bg_game_tag_dash, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(12f, spOf(button.getTextSize()), 0.01f);
    }

    /**
     * Divides pixels by the pixels in one sp. At a scale of 2.0, 28 px gives 14 sp; at 1.0, 14 px
     * gives 14 sp.
     */
    private static float spOf(float px) {
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }
}
