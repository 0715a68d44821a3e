package com.ct.rantu.business.widget.toolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.business.homepage.badge.MessageBadgeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's toolbar under the app's start: the message badge shows when there are unread messages and fades with the bar. */
@RunWith(RobolectricTestRunner.class)
public class MainToolBarTest {

    @Test
    public void badgeShowsUnreadMessagesAndFadesWithTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainToolBar toolBar = new MainToolBar(activity);
        TextView badge = (TextView) toolBar.findViewById(R.id.toolbar_badge_txt);
        // the badge tree lives as long as the process: start from no unread messages
        MessageBadgeHelper.Holder.getInstance().updateBadgeDataCount(MessageBadgeHelper.MESSAGE_CENTER_ID, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());

        MessageBadgeHelper.Holder.getInstance().updateBadgeDataCount(MessageBadgeHelper.MESSAGE_CENTER_ID, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());

        toolBar.setBgAlpha(0.5f);
        assertEquals(0.5f, badge.getAlpha(), 0.001f);
    }
}
