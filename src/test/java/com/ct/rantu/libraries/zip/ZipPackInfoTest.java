/*
 * Builds small zip archives in a temporary folder and checks two readers against them:
 * ZipPackInfo, which pulls the c and pullup properties out of an archive's zip comment, and
 * ZipExtractor, which unpacks an archive while reporting to an IZipListener through
 * ZipListenerProxy. The zip helper writes one fixed entry and can splice a raw comment onto the
 * archive's end, and both tests build their archives through it. Extraction events are gathered in
 * order into a list, so a whole run can be compared as one string.
 */
package com.ct.rantu.libraries.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;

import com.ct.rantu.libraries.zip.core.ZipExtractor;
import com.ct.rantu.libraries.zip.exception.ZipCodeException;
import com.ct.rantu.libraries.zip.listener.ZipListenerProxy;
import com.vellatia.commonlibrary.setting.StatSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The channel and pull-up values come out of the APK's zip comment (header 0x4D98, length,
 * properties); an APK without comment has none. The extractor unpacks an archive and reports to
 * the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipPackInfoTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the file names used
     * here never clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // the start fills this slot; the readers' debug log (StatLog) reads it
        TestSettings.setStatSetting();
    }

    /**
     * Writes an archive with the single entry lib/libv9uc.so; a null comment leaves the archive as
     * ZipOutputStream wrote it, with an empty comment.
     */
    private File zip(String name, byte[] comment) throws Exception {
        File file = folder.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("lib/libv9uc.so"));
            out.write("native code".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        if (comment != null) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                // An archive written without a comment ends with the two-byte comment length of
                // its end-of-central-directory record, set to zero; this overwrites that length,
                // low byte first, and the comment bytes are appended right after it.
                raf.seek(raf.length() - 2);
                raf.write(comment.length & 0xFF);
                raf.write(comment.length >> 8);
                raf.write(comment);
            }
        }
        return file;
    }

    @Test
    public void readsChannelAndPullupFromComment() throws Exception {
        // The comment is laid out as the header 0x4D98 low byte first, then the property text's
        // length low byte first, then the text. This text is 30 bytes, so the spliced comment is
        // 34 bytes and its length goes into the archive as 0x22, 0x00.
        byte[] props = "c=20450\npullup=rantu://game/7\n".getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream comment = new ByteArrayOutputStream();
        comment.write(0x98);
        comment.write(0x4D);
        comment.write(props.length & 0xFF);
        comment.write(props.length >> 8);
        comment.write(props);
        String apk = zip("app.apk", comment.toByteArray()).getPath();

        assertEquals("20450", ZipPackInfo.getPropertyC(apk));
        assertEquals("rantu://game/7", ZipPackInfo.getPullup(apk));
        // An archive with an empty comment yields null rather than an error.
        assertNull(ZipPackInfo.getPropertyC(zip("plain.apk", null).getPath()));
    }

    private List<String> extract(File archive, File dir) throws Exception {
        final List<String> events = new ArrayList<>();
        new ZipExtractor(archive, new ZipListenerProxy(new IZipListener() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(int errorCode) {
                events.add("error " + errorCode);
            }

            @Override
            public void onPrepare() {
                events.add("prepare");
            }

            @Override
            public void onProgressUpdate(double progress) {
                events.add("progress " + progress);
            }
        })).extractTo(dir.getPath() + "/");
        return events;
    }

    @Test
    public void extractsArchiveAndReportsCompletion() throws Exception {
        File dir = folder.newFolder("weex");
        // With only one entry, the listener sees a single progress report of 1.0 between prepare
        // and complete.
        assertEquals("[prepare, progress 1.0, complete]", extract(zip("libv9uc.zip", null), dir).toString());
        File so = new File(dir, "lib/libv9uc.so");
        assertTrue(so.isFile());
        assertArrayEquals("native code".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(so.toPath()));

        File broken = folder.newFile("broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        // A file that is not a zip makes extractTo throw ZipCodeException to the caller; reaching
        // fail means the call returned normally.
        try {
            extract(broken, dir);
            fail("a broken archive must not extract");
        } catch (ZipCodeException expected) {
            // the callers turn it into their error result
        }
    }
}
