package com.ct.rantu.business.brandguide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.fragment.HomeFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The brand guide under the app's start: after an app update the home screen opens it; the bundled
 * video plays; back and the button do nothing until it has ended; then the button leaves the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandGuideFragmentTest {

    @Test
    public void afterAnUpdateTheGuidePlaysAndBlocksBackUntilItEnds() throws Exception {
        // the device's decoder: the bundled guide video lasts 3 s
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // an updated install: installed earlier than it was last updated
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.firstInstallTime = 1000L;
        info.lastUpdateTime = 2000L;
        shadowOf(app.getPackageManager()).installPackage(info);

        BusinessActivity activity = AppTestSupport.openInFreshFramework(HomeFragment.class).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        BrandGuideFragment guide = (BrandGuideFragment) activity.getTopFragment();
        assertTrue(guide.videoView.isPlaying());

        activity.onBackPressed();
        activity.findViewById(R.id.v_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(guide, activity.getTopFragment());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(guide.playbackDone);
        activity.findViewById(R.id.v_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getTopFragment() instanceof HomeFragment);
    }
}
