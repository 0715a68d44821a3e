package com.ct.rantu.business.pullup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.launcher.LauncherActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Pull-up links under the app's own start: a shared link opened from outside (through the
 * manifest's VIEW filter), a pushed url_jump_target and the link in the APK comment each open their
 * page in front, in BusinessActivity, on a cold or a warm start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PullupManagerTest {

    private Application app;

    @Before
    public void setUp() {
        // a fresh framework, as at a start (an earlier test in this sandbox may have set up its own)
        Framework.getInstance().initialized = false;
        app = RuntimeEnvironment.getApplication();
        BusinessActivity.isRunning = false;
        PullupManager.pullupUrl = null;
    }

    /** Runs the main looper's clock while the start's worker threads work (InitManager's flows). */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
    }

    /** Starts the activity as the system does, then each one the activity in front starts. */
    private static ActivityController<? extends Activity> follow(Intent launch) throws Exception {
        ActivityController<? extends Activity> front = null;
        for (int step = 0; launch != null && step < 5; step++) {
            front = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            idle();
            launch = shadowOf(front.get()).getNextStartedActivity();
        }
        return front;
    }

    private static String pageInFront(ActivityController<? extends Activity> front) {
        return ((BusinessActivity) front.get()).getTopFragment().getClass().getName();
    }

    @Test
    public void sharedLinkOpensItsPageOnColdStart() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.host.example/share?pageType=wdxh"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // as a browser does: the link goes to the activity that the manifest's filter names
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals(LauncherActivity.class.getName(), link.getComponent().getClassName());

        assertEquals("com.ct.rantu.business.mygame.favorite.MyLikeGameFragment", pageInFront(follow(link)));
    }

    @Test
    public void pushedLinkOpensItsPageOnWarmStart() throws Exception {
        ActivityController<? extends Activity> business = follow(new Intent(Intent.ACTION_MAIN)
                .setClassName(app, LauncherActivity.class.getName()));
        business.pause().stop();

        Activity splash = Robolectric.buildActivity(LauncherActivity.class, new Intent(app, LauncherActivity.class)
                .putExtra("url_jump_target", "http://m.host.example/share?pageType=sz")).setup().get();
        idle();
        business.newIntent(shadowOf(splash).getNextStartedActivity()).restart().resume();
        idle();
        assertEquals("com.ct.rantu.business.settings.fragment.MainSettingFragment", pageInFront(business));
    }

    /** Installs an APK whose zip comment carries the given pull-up link, as a channel package does. */
    private void installApkWithPullup(String link) throws Exception {
        File apk = new File(app.getFilesDir(), "base.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.closeEntry();
        }
        byte[] props = ("pullup=" + link + "\n").getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream comment = new ByteArrayOutputStream();
        comment.write(0x98);
        comment.write(0x4D);
        comment.write(props.length & 0xFF);
        comment.write(props.length >> 8);
        comment.write(props);
        try (RandomAccessFile raf = new RandomAccessFile(apk, "rw")) {
            raf.seek(raf.length() - 2);
            raf.write(comment.size() & 0xFF);
            raf.write(comment.size() >> 8);
            raf.write(comment.toByteArray());
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void channelLinkOpensItsPageOncePerVersion() throws Exception {
        installApkWithPullup("http://m.host.example/share?pageType=ztxq&subjectId=3");
        assertEquals("com.ct.rantu.business.homepage.index.subject.GameSubjectDetailFragment",
                pageInFront(follow(new Intent(Intent.ACTION_MAIN).setClassName(app, LauncherActivity.class.getName()))));

        // the next start of the same version does not open it again
        PullupManager.init(app);
        assertFalse(PullupManager.handleIntent(app, new Intent()));
    }
}
