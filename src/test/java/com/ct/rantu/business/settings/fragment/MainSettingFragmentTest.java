/*
 * Drives the settings page inside a BusinessActivity. Setup starts the gateway and rebuilds the
 * framework; the test then waits for the reloaded dynamic config to hold the feedback account and
 * opens the page by its alias. Rows are found by their visible titles and clicked. Each click is
 * checked by what it causes: the clipboard's contents, the fragment on top of the stack, or the
 * values NotificationSwitches reads back.
 */
package com.ct.rantu.business.settings.fragment;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.business.modules.message.control.NotificationSwitches;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings page opened by its alias "sz": the feedback row copies the feedback account, the
 * notification row opens the notification page, whose upgrade-reminder switch is what the message
 * module then reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSettingFragmentTest {

    /**
     * The gateway comes up before the framework is rebuilt, so the config reload in the test has a
     * server to read from.
     */
    @Before
    public void setUp() throws Exception {
        GatewayTestSupport.startGateway();
        AppTestSupport.freshFramework();
    }

    /**
     * Depth-first search for the TextView whose text equals the title. If the path to it passes
     * through a SettingLayout, the search returns that layout's child on the path instead, which
     * is the whole row, so clicks reach the row's listener and findViewById can see the row's
     * switch. Nested SettingLayouts repeat this, so the outermost one decides. Example:
     * SettingLayout > row > TextView("Feedback") returns the row.
     */
    private static View rowWithTitle(View view, String title) {
        // contentEquals compares the characters, so a styled CharSequence still matches the plain
        // title string.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithTitle(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found.getParent() instanceof ViewGroup && view instanceof com.ct.rantu.business.settings.base.widget.SettingLayout
                            ? ((ViewGroup) view).getChildAt(i) : found;
                }
            }
        }
        // There is no TextView with this title in this subtree.
        return null;
    }

    @Test
    public void rowsDoWhatTheirListenersSay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the server stand-in's config names the feedback account
        AppTestSupport.reloadConfig();
        // The feedback row copies this config value, so the clicks must wait until the config has
        // arrived.
        runUntil(400, 0, 25, () -> DynamicConfigCenter.getInstance().getString("setting_feedback_wechat_account") != null);
        // the page names no host activity of its own: it opens in the app's current one
        BusinessActivity host = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        // The alias is mapped back to its registered key. startFragment places the page in
        // whatever activity is current, which is why the host is built first.
        Framework.getInstance().getEnvironment().startFragment(AliasRegistry.getKeyByValue("sz"));
        // The fragment transaction is posted to the main looper, and getTopFragment sees the new
        // page only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof MainSettingFragment);
        View page = host.getTopFragment().getView();

        View feedback = rowWithTitle(page, app.getString(R.string.setting_item_feedback));
        assertNotNull(feedback);
        feedback.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text is the account named by the reloaded config.
        assertEquals("rantu_feedback", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        rowWithTitle(page, app.getString(R.string.setting_title_notification)).performClick();
        // The notification page is opened through the same posted transaction, so the looper idles
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof NotificationSettingFragment);
        // The upgrade reminder is on before the switch is touched.
        assertTrue(NotificationSwitches.isUpgradeRemindEnabled(app));
        View upgradeRow = rowWithTitle(host.getTopFragment().getView(), app.getString(R.string.setting_label_notification_upgrade_remind));
        // This works only because rowWithTitle returned the whole row: the switch sits beside the
        // title, not inside it.
        Switch upgradeSwitch = (Switch) upgradeRow.findViewById(R.id.switchView);
        upgradeSwitch.setChecked(false);
        // No idle is needed. setChecked runs the switch's listener at once, and the listener
        // writes the setting.
        assertFalse(NotificationSwitches.isUpgradeRemindEnabled(app));
        // The appreciate-review setting is unchanged, so the switch writes only its own setting.
        assertTrue(NotificationSwitches.isAppreciateReviewEnabled(app));
    }
}
