package com.ct.rantu.libraries.aclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AcLog upload under the real application start (which hands AcLog the persister and this
 * uploader): committed events are persisted, then gzipped, encrypted and POSTed to the backend
 * stand-in, which reads them back; once it answers ok the uploaded rows are removed. The init flow
 * starts AcLogUploadThread, which triggers the persisting and the upload on its ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class AcLogUploaderTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The log lines the stand-in decoded (it keeps them in its package-private state). */
    @SuppressWarnings("unchecked")
    private List<String> receivedLogs() throws Exception {
        Field apis = BackendServer.class.getDeclaredField("apis");
        apis.setAccessible(true);
        Object state = apis.get(server);
        Field logs = state.getClass().getDeclaredField("logs");
        logs.setAccessible(true);
        return (List<String>) logs.get(state);
    }

    @Test
    public void persistedEventsReachTheServerAndAreRemovedAfterUpload() throws Exception {
        AcLog.newEvent("svc_upload_check").setCategory("tech_android").setValue("42").commit();
        AcLog.triggerPersist();
        long now = System.currentTimeMillis();
        assertTrue(AcLog.getPersist().fetchByteArray(now).size() > 0);

        // as AcLogUploadThread runs it, off the main thread
        Thread upload = new Thread(AcLog::triggerUpload);
        upload.start();
        upload.join();

        String line = null;
        for (String received : receivedLogs()) {
            if (received.contains("ac_action=svc_upload_check`")) {
                line = received;
            }
        }
        assertTrue("event not received: " + receivedLogs(), line != null);
        assertEquals(0, AcLog.getPersist().fetchByteArray(now).size());

        // the start's init flow (AcLogMonitorTask) has the upload thread running
        boolean scheduled = false;
        for (int i = 0; i < 100 && !scheduled; i++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                scheduled |= thread.isAlive() && "AcLogUploadThread".equals(thread.getName());
            }
            Thread.sleep(50);
        }
        assertTrue(scheduled);
    }

    @Test
    public void eventsStayForTheNextUploadWhenTheServerCannotBeReached() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        int deadPort = closed.getLocalPort();
        closed.close();
        System.setProperty(BackendServer.HOST_PROPERTY, "localhost:" + deadPort);
        try {
            AcLog.newEvent("svc_upload_retry").setCategory("tech_android").commit();
            AcLog.triggerPersist();
            Thread upload = new Thread(AcLog::triggerUpload);
            upload.start();
            upload.join();
        } finally {
            System.setProperty(BackendServer.HOST_PROPERTY, server.host());
        }

        boolean kept = false;
        for (byte[] row : AcLog.getPersist().fetchByteArray(System.currentTimeMillis())) {
            kept |= new String(AesCipher.decrypt(row, AesCipher.KEY)).contains("ac_action=svc_upload_retry`");
        }
        assertTrue(kept);
        assertTrue(receivedLogs().isEmpty());
    }
}
