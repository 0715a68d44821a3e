package com.ct.rantu.libraries.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import backend.BackendServer;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.libraries.crash.state.AppStateHandler;
import com.uc.crashsdk.export.CrashApi;
import com.vellatia.commonlibrary.thread.task.TaskType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Crash reporting under the real application start: AppStateHandler.onAppStart puts the crash SDK
 * (stand-in) and CrashExceptionHandler in front of the default handler, so an uncaught exception
 * is written to RantuCrashLogs and passed on to the previous handler; on the next start the crash check
 * (CrashLogCompressTask, as CrashCheckTask hands it on) gzips the log and uploads it through
 * noah_log.log.upload to the backend stand-in, and the uploaded file is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @SuppressWarnings("unchecked")
    private static List<String> receivedLogs(BackendServer server) throws Exception {
        Field apis = BackendServer.class.getDeclaredField("apis");
        apis.setAccessible(true);
        Object state = apis.get(server);
        Field logs = state.getClass().getDeclaredField("logs");
        logs.setAccessible(true);
        return (List<String>) logs.get(state);
    }

    private static String gunzip(byte[] bytes) throws Exception {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void uncaughtExceptionIsRecordedAndUploadedOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the start's own crash check may run at any time on its pool: it uploads to the stand-in too
        BackendServer server = GatewayTestSupport.startGateway();
        // The SDK is made once per process (a static of CrashApiImpl); an earlier app start in this
        // Robolectric sandbox made it for that test's files dir: give this start the fresh process
        // state it would have.
        Field sdk = CrashApiImpl.class.getDeclaredField("crashSdkApi");
        sdk.setAccessible(true);
        sdk.set(null, null);
        AppStateHandler.getInstance().onAppStart(app);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashApi);

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("services2 crash check");
        }, "crashing-worker");
        worker.start();
        worker.join();

        File logDir = CrashLogFiles.getLogDirectory(app);

        // the next start: its crash check compresses and uploads the log
        new CrashLogCompressTask(CrashClient.getInstance(), "checkAndProcessCrash", TaskType.NETWORK).run();
        String uploaded = null;
        for (int i = 0; i < 100 && (uploaded == null || logDir.listFiles((dir, name) -> name.endsWith(".gz")).length > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (String line : receivedLogs(server)) {
                String log = line.startsWith("1002`") ? gunzip(Base64.decode(line.substring(5), Base64.DEFAULT)) : "";
                if (log.contains("java.lang.IllegalStateException: services2 crash check")) {
                    uploaded = log;
                }
            }
        }
        assertEquals(0, logDir.listFiles((dir, name) -> name.endsWith(".gz")).length);
        assertNotNull("crash log not received: " + receivedLogs(server), uploaded);
        assertTrue(uploaded, uploaded.contains("thread: crashing-worker"));
    }

    @Test
    public void uncaughtExceptionIsPassedOnToThePreviousHandler() throws Exception {
        // on a device the previous handler is the runtime's, which ends the crashed process
        CrashExceptionHandler handler = CrashExceptionHandler.getInstance();
        Thread.UncaughtExceptionHandler previous = handler.defaultHandler;
        List<Throwable> heard = new ArrayList<>();
        // the start's own background tasks may crash meanwhile; only the worker's crash is counted
        handler.defaultHandler = (thread, ex) -> {
            if (thread.getName().equals("crashing-worker")) heard.add(ex);
        };
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("passed on");
            }, "crashing-worker");
            worker.start();
            worker.join();
        } finally {
            handler.defaultHandler = previous;
        }
        assertEquals(1, heard.size());
        assertEquals("passed on", heard.get(0).getMessage());
    }
}
