package com.ct.rantu.business.pullup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.FragmentDispatcher;
import cn.brivovia.genericframework.basic.TestFramework;

import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.dynamicconfig.NoahConfigNet;
import com.ct.rantu.libraries.router.PageRouter;
import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.StatSetting;
import com.vellatia.commonlibrary.setting.ThreadSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Pull-up links: the link in the APK comment opens its page once per app version; a pushed
 * url_jump_target share link opens its page; both are reported with their source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullupManagerTest {

    /** Records every page start and lets none through. */
    static final class Starts extends FragmentDispatcher {
        final List<String> ids = new ArrayList<>();
        final List<Bundle> args = new ArrayList<>();

        @Override
        public boolean intercept(String fragmentID, Bundle bundle) {
            ids.add(fragmentID);
            args.add(bundle);
            return true;
        }

        @Override
        public void onBundlesReady(Bundle[] bundles) {
        }
    }

    private final Starts starts = new Starts();
    private final List<String> stats = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // as on Android, where fastjson reads by reflection and generates no bytecode
        com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().setAsmEnable(false);
        // AdapterRegistry fills these slots at start.
        TestSettings.setStatSetting();
        StatSetting.setStatSetting((StatSetting) EnvSetting.getInstance());
        ThreadSetting.setThreadSetting(new ThreadSetting() {
            @Override
            public boolean init() {
                return true;
            }
        });
        TestFramework.start(app, starts);
        // as LauncherApplication / AppInit.initCommData do at start
        DynamicConfigCenter.instance = new DynamicConfigCenter(app, new NoahConfigNet());
        AliasRegistry.init(app);
        PageRouter.nativePageInterceptor = null;
        PullupManager.apkPath = null;
        PullupManager.setStatListener(new PullupStatListener() {
            @Override
            public void statPullupAction(int source, String target, int exeCode) {
                stats.add(source + " " + target + " " + exeCode);
            }
        });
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
        String link = "http://m.host.example/share?pageType=ztxq&subjectId=3";
        installApkWithPullup(link);
        PullupManager.init(app);

        assertTrue(PullupManager.handleIntent(app, new Intent()));
        assertEquals("com.ct.rantu.business.homepage.index.subject.GameSubjectDetailFragment", starts.ids.get(0));
        assertEquals("1 " + link + " 1", stats.get(0));

        // the next start of the same version does not open it again
        assertFalse(PullupManager.handleIntent(app, new Intent()));
        assertEquals(1, starts.ids.size());
    }

    @Test
    public void pushedShareLinkOpensItsPage() {
        String link = "http://m.host.example/share?pageType=sz";
        assertTrue(PullupManager.handleIntent(app, new Intent().putExtra("url_jump_target", link)));
        assertEquals("com.ct.rantu.business.settings.fragment.MainSettingFragment", starts.ids.get(0));
        assertEquals("2 " + link + " 1", stats.get(0));

        assertFalse(PullupManager.handleIntent(app, new Intent().putExtra("url_jump_target", "http://elsewhere.example/a")));
    }
}
