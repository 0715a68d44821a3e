/*
 * Runs the download manager singleton against an in-process HTTP server that serves 716923 seeded
 * random bytes on two paths: one honours a Range header with 206 and one ignores it. Each test
 * gets its config from taskConfig, which inits the manager, then creates and starts a task and
 * waits on the done latch; either completion or error releases that latch. The test then compares
 * the saved file with content. Both handlers record every Range header in ranges, so a test can
 * check what was fetched. holdLaterBlocks and gate let the stop test hold back later requests
 * until its restart, and tearDown uninits the manager and stops the server.
 */
package cn.uc.downloadlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.uc.downloadlib.logic.DownloadException;
import cn.uc.downloadlib.parameter.FileSignature;
import cn.uc.downloadlib.parameter.ITaskStateEvent;
import cn.uc.downloadlib.parameter.InitConfig;
import cn.uc.downloadlib.parameter.TaskConfig;
import cn.uc.downloadlib.parameter.TaskCreateOption;
import cn.uc.downloadlib.parameter.TaskInfo;
import cn.uc.downloadlib.util.GlobalConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A file downloads from a local HTTP server with range requests, in segments over several
 * threads, into the given path, through the manager as a caller uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UCDownloadManagerImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * 700 * 1024 + 123 = 716923 bytes, so the file does not end on a 1 KiB boundary; setUp fills
     * it from seed 7, so every run serves the same bytes.
     */
    private final byte[] content = new byte[700 * 1024 + 123];
    /**
     * The handlers run on pool threads at the same time, so the list must take concurrent adds; a
     * request without Range is stored as the string "null".
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Set by the test thread and read by server threads, hence volatile.
     */
    private volatile boolean holdLaterBlocks;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(content);
        // Port 0 lets the system pick a free port; taskConfig reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/files/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Only the "bytes=a-b" form with both ends is honoured; an open range such as
            // "bytes=100-" fails matches and gets the whole body with 200.
            Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(range);
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            int start = 0;
            int end = content.length;
            if (m != null && m.matches()) {
                start = Integer.parseInt(m.group(1));
                // While holdLaterBlocks is set, a request whose range starts at or past 0x40000
                // (262144) waits on gate for at most 20 s before any header is sent, so only the
                // first block can finish while held.
                if (holdLaterBlocks && start >= 0x40000) {
                    try {
                        gate.await(20, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                }
                // The header's end is inclusive, hence +1, and it is clamped to the length: the
                // probe bytes=0-1 gives end 2 and Content-Range bytes 0-1/716923, while
                // bytes=524288-786431 gives end 716923 and 192635 bytes.
                end = Math.min(content.length, Integer.parseInt(m.group(2)) + 1);
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + start + "-" + (end - 1) + "/" + content.length);
                exchange.sendResponseHeaders(206, end - start);
            } else {
                exchange.sendResponseHeaders(200, content.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, start, end - start);
            }
        });
        // Ignores Range and always answers 200 with the whole body, as a server without range
        // support would.
        server.createContext("/files/plain.apk", exchange -> {
            ranges.add(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        // With the default executor, requests run one at a time on the server's own thread, so a
        // held request would block the rest; a cached pool serves the segments in parallel.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() {
        // The manager is a singleton, and uninit lets the next test's init start from scratch.
        UCDownloadManagerImpl.getInstance().uninit();
        server.stop(0);
    }

    /**
     * Shared by the listener in taskConfig and the tests: onPause releases paused, and both
     * onComplete and onError release done, so after the wait failure[0] must still be checked.
     */
    private final CountDownLatch paused = new CountDownLatch(1);
    /**
     * A one-element array lets the anonymous listener store the error it receives.
     */
    private final Throwable[] failure = new Throwable[1];
    private CountDownLatch done = new CountDownLatch(1);

    /**
     * Each call inits the manager with the temporary folder as save path and expects 10000 back;
     * the task points at the ranged path and saves to game.apk in that folder.
     */
    private TaskConfig taskConfig() {
        UCDownloadManagerImpl manager = UCDownloadManagerImpl.getInstance();
        InitConfig init = new InitConfig();
        init.savePath = folder.getRoot().getPath();
        assertEquals(10000, manager.init(RuntimeEnvironment.getApplication(), init));
        TaskConfig config = new TaskConfig();
        config.url = "http://localhost:" + server.getAddress().getPort() + "/files/game.apk";
        config.filePath = folder.getRoot().getPath() + "/";
        config.fileName = "game.apk";
        config.taskFlag = new ListenerAdapter() {
            @Override
            public void onPause() {
                paused.countDown();
            }

            @Override
            public void onComplete(long downloadedBytes, long fileLength, int durationSeconds) {
                done.countDown();
            }

            @Override
            public void onError(long downloadedBytes, Throwable error, int responseCode) {
                failure[0] = error;
                done.countDown();
            }
        };
        return config;
    }

    @Test
    public void downloadsFileInSegments() throws Exception {
        UCDownloadManagerImpl manager = UCDownloadManagerImpl.getInstance();
        TaskConfig config = taskConfig();
        TaskCreateOption option = new TaskCreateOption();
        assertEquals(10000, manager.createTask(config, option));
        // A second create from the same config with a fresh option is expected to return 10003
        // instead of 10000; only option.taskId is started.
        assertEquals(10003, manager.createTask(config, new TaskCreateOption()));
        assertEquals(10000, manager.startTask(option.taskId));

        assertTrue("download did not finish", done.await(30, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);
        File file = new File(folder.getRoot(), "game.apk");
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        TaskInfo info = new TaskInfo();
        assertEquals(10000, manager.getTaskInfo(option.taskId, info));
        assertEquals(2, info.taskStatus);
        assertEquals(content.length, info.downloadedBytes);
        // the probe asks for two bytes, then each thread fetches its blocks by range
        assertEquals("bytes=0-1", ranges.get(0));
        assertTrue(ranges.toString(), ranges.size() >= 4);
    }

    @Test
    public void stoppedDownloadGoesOnFromTheSavedRanges() throws Exception {
        UCDownloadManagerImpl manager = UCDownloadManagerImpl.getInstance();
        holdLaterBlocks = true;
        TaskCreateOption option = new TaskCreateOption();
        assertEquals(10000, manager.createTask(taskConfig(), option));
        assertEquals(10000, manager.startTask(option.taskId));
        TaskInfo info = new TaskInfo();
        // Polls every 50 ms for at most 20 s until the first 0x40000 bytes are in; later requests
        // are held, so progress stalls there and the stop falls mid-download.
        long deadline = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(50);
            manager.getTaskInfo(option.taskId, info);
        } while (info.downloadedBytes < 0x40000 && System.currentTimeMillis() < deadline);
        assertTrue(info.downloadedBytes >= 0x40000);
        // The stop is expected to end in onPause, after which the .dat file beside game.apk must
        // exist.
        assertEquals(10000, manager.stopTask(option.taskId));
        assertTrue("not paused", paused.await(20, TimeUnit.SECONDS));
        assertTrue(new File(folder.getRoot(), "game.apk.dat").isFile());

        // Clearing the flag keeps new requests from waiting, and counting down gate frees those
        // already held before the restart; ranges is cleared so that only the second start's
        // requests are checked.
        holdLaterBlocks = false;
        gate.countDown();
        ranges.clear();
        assertEquals(10000, manager.startTask(option.taskId));
        assertTrue("download did not finish", done.await(30, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);
        assertArrayEquals(content, Files.readAllBytes(new File(folder.getRoot(), "game.apk").toPath()));
        // the first block, written before the stop, is not fetched again
        assertTrue(ranges.toString(), !ranges.contains("bytes=0-262143"));
    }

    @Test
    public void serverWithoutRangesIsReadInOneStream() throws Exception {
        TaskConfig config = taskConfig();
        config.url = config.url.replace("game.apk", "plain.apk");
        downloadsWhole(config);
        // A single recorded request means the whole body came from one stream, with no ranged
        // follow-up.
        assertEquals(1, ranges.size());
    }

    @Test
    public void aTailCrcOfZeroIsNotCheckedAgainstTheFile() throws Exception {
        TaskConfig config = taskConfig();
        // the head MD5 is known, the tail CRC is not ("0", as for the head)
        config.expectedSize = new FileSignature();
        // hashSize is 4, and the head digest is taken with a length argument of 4 * 1024, so the
        // two values are set to agree.
        config.expectedSize.hashSize = 4;
        config.expectedSize.headMd5 = GlobalConfig.md5(content, 4 * 1024);
        config.expectedSize.tailCrc = "0";
        downloadsWhole(config);
    }

    /** Creates and starts the task; it finishes with no error and the file holds the whole content. */
    private void downloadsWhole(TaskConfig config) throws Exception {
        UCDownloadManagerImpl manager = UCDownloadManagerImpl.getInstance();
        TaskCreateOption option = new TaskCreateOption();
        assertEquals(10000, manager.createTask(config, option));
        assertEquals(10000, manager.startTask(option.taskId));

        // Either onComplete or onError releases done, so a null failure[0] is what tells
        // completion from error.
        assertTrue("download did not finish", done.await(30, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);
        assertArrayEquals(content, Files.readAllBytes(new File(folder.getRoot(), "game.apk").toPath()));
    }

    @Test
    public void aFileThatCannotBeOpenedIsReportedOnTheFirstStart() throws Exception {
        UCDownloadManagerImpl manager = UCDownloadManagerImpl.getInstance();
        // a folder already holds the file's name
        assertTrue(new File(folder.getRoot(), "game.apk").mkdir());
        TaskCreateOption option = new TaskCreateOption();
        assertEquals(10000, manager.createTask(taskConfig(), option));
        assertEquals(10000, manager.startTask(option.taskId));

        assertTrue("no error reported", done.await(30, TimeUnit.SECONDS));
        // If the error is not a DownloadException, the cast fails the test with
        // ClassCastException; if done was released by onComplete, failure[0] is null and reading
        // code throws NullPointerException.
        assertEquals(306, ((DownloadException) failure[0]).code);
    }

    /**
     * Every callback has an empty body, so the listener in taskConfig overrides only onPause,
     * onComplete and onError.
     */
    static class ListenerAdapter implements ITaskStateEvent {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onReceiveFileLength(long downloadedBytes, long fileLength) {
        }

        @Override
        public void onProgressUpdate(long downloadedBytes, long fileLength, int speed) {
        }

        @Override
        public void onRetry(int retryCount, int delaySeconds) {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onError(long downloadedBytes, Throwable error, int responseCode) {
        }

        @Override
        public void onComplete(long downloadedBytes, long fileLength, int durationSeconds) {
        }
    }
}
