package com.ct.rantu.business.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import account.AccountController;
import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.R;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.business.download.DownloadController;
import com.ct.rantu.business.modules.message.control.NotificationSwitches;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.vellatia.commonlibrary.setting.EnvSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings page opened by its alias "sz": the feedback row copies the feedback account, the
 * notification row opens the notification page, whose upgrade-reminder switch is what the message
 * module then reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainSettingFragmentTest {

    public static class HostActivity extends BaseActivity {
    }

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{AccountController.class.getName(), DownloadController.class.getName()};
        }
    }

    @Before
    public void setUp() throws Exception {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        TestSettings.setStatSetting();
        EnvSetting.context = RuntimeEnvironment.getApplication();
        GatewayTestSupport.startGateway();
        DynamicConfigCenter.instance = new DynamicConfigCenter(RuntimeEnvironment.getApplication(), null);
    }

    private static View rowWithTitle(View view, String title) {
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
        return null;
    }

    @Test
    public void rowsDoWhatTheirListenersSay() {
        Application app = RuntimeEnvironment.getApplication();
        Environment env = TestFramework.start(app, new DefaultFragmentDispatcher(), new Controllers());
        AliasRegistry.init(app);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

        env.startFragment(AliasRegistry.getKeyByValue("sz"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof MainSettingFragment);
        View page = host.getTopFragment().getView();

        View feedback = rowWithTitle(page, app.getString(R.string.setting_item_feedback));
        assertNotNull(feedback);
        feedback.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例应用", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        rowWithTitle(page, app.getString(R.string.setting_title_notification)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof NotificationSettingFragment);
        assertTrue(NotificationSwitches.isUpgradeRemindEnabled(app));
        View upgradeRow = rowWithTitle(host.getTopFragment().getView(), app.getString(R.string.setting_label_notification_upgrade_remind));
        Switch upgradeSwitch = (Switch) upgradeRow.findViewById(R.id.switchView);
        upgradeSwitch.setChecked(false);
        assertFalse(NotificationSwitches.isUpgradeRemindEnabled(app));
        assertTrue(NotificationSwitches.isAppreciateReviewEnabled(app));
    }
}
