/*
 * Exercises MainToolBar in a plain Activity. The badge test sets counts in the process-wide badge
 * tree through MessageBadgeHelper and idles the main looper so the toolbar can update. The avatar
 * test starts the gateway and a fresh framework, signs in through AccountController and out
 * through RTLogin, and reads the avatar's URL after each.
 */
package com.ct.rantu.business.widget.toolbar;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import account.AccountController;
import cn.brivovia.maso.GatewayTestSupport;

import com.alralix.export.NGImageView;
import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.badge.MessageBadgeHelper;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page's toolbar under the app's start: the message badge shows when there are unread
 * messages and fades with the bar; the avatar follows each sign-in and sign-out at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MainToolBarTest {

    @Test
    public void badgeShowsUnreadMessagesAndFadesWithTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainToolBar toolBar = new MainToolBar(activity);
        TextView badge = (TextView) toolBar.findViewById(R.id.toolbar_badge_txt);
        // the badge tree lives as long as the process: start from no unread messages
        MessageBadgeHelper.Holder.getInstance().updateBadgeDataCount(MessageBadgeHelper.MESSAGE_CENTER_ID, 0);
        // Badge count changes reach the toolbar through the main looper, so it must idle before
        // the visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());

        MessageBadgeHelper.Holder.getInstance().updateBadgeDataCount(MessageBadgeHelper.MESSAGE_CENTER_ID, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Three unread messages are enough to show the badge.
        assertEquals(View.VISIBLE, badge.getVisibility());

        toolBar.setBgAlpha(0.5f);
        // Setting the bar's alpha sets the badge's alpha at once, with no looper step.
        assertEquals(0.5f, badge.getAlpha(), 0.001f);
    }

    @Test
    public void avatarFollowsSignInAndSignOut() throws Exception {
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.freshFramework();
        MainToolBar toolBar = new MainToolBar(Robolectric.buildActivity(Activity.class).setup().get());
        NGImageView avatar = (NGImageView) toolBar.leftSlot1;
        // The signed-out avatar is a drawable resource in the image URI scheme, compared as the
        // wrapped string.
        String noUser = ImageUriScheme.DRAWABLE.wrap("2130837688");
        assertEquals(noUser, avatar.getURL());

        AccountController.signIn(app);
        // After sign-in the avatar URL arrives from the gateway's profile some time later, so the
        // test waits for it.
        runUntil(200, 0, 25, () -> avatar.getURL().endsWith("/files/avatar.png"));
        assertTrue(avatar.getURL(), avatar.getURL().endsWith("/files/avatar.png"));

        RTLogin.logout(null);
        // Sign-out resets the avatar at once, without any wait.
        assertEquals(noUser, avatar.getURL());
    }
}
