package com.ct.rantu.libraries.upload;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import backend.BackendServer;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.init.InitManager;
import com.ct.rantu.libraries.init.initlib.ICallback;
import com.ct.rantu.libraries.init.initlib.IInitTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An image upload through the UploadContext that the app start builds (UploadEngineInitTask: the
 * file server from the dynamic config that DynamicConfigTask fetched, source "noah", the image
 * processor): it runs off the main thread, the processor adds the image's size to a request built
 * without params, and the callback gets the url on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadContextTest {

    /** One of the start's own init tasks (package-private in libraries/init); the flow argument is unused. */
    private static IInitTask startTask(String name, Object... args) throws Exception {
        Constructor<?> task = Class.forName("com.ct.rantu.libraries.init." + name).getDeclaredConstructors()[0];
        task.setAccessible(true);
        return (IInitTask) task.newInstance(args);
    }

    /** The start's upload set-up against the server stand-in, as in a later start. */
    private static LauncherApplication startUploads() throws Exception {
        final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        final AtomicBoolean initialized = new AtomicBoolean();
        InitManager.runWhenInitialized(new ICallback() {
            @Override
            public void onCall() {
                initialized.set(true);
            }
        });
        runUntil(200, 100, 50, initialized::get);
        // the start's config update, against the server stand-in
        BackendServer server = GatewayTestSupport.startGateway();
        startTask("DynamicConfigTask", (Object) null).execute();
        runUntil(200, 100, 50, () -> DynamicConfigCenter.getInstance().getString("global_file_server_url") != null);
        assertEquals("http://" + server.host(), DynamicConfigCenter.getInstance().getString("global_file_server_url"));
        // the start's upload set-up, as it runs once the config holds the file server (a later start)
        startTask("UploadEngineInitTask", null, app).execute();
        return app;
    }

    @Test
    public void imageUploadGetsItsSizeAndTheUrlOnTheMainThread() throws Exception {
        final LauncherApplication app = startUploads();
        File image = new File(app.getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "png", image);
        final Object[] outcome = new Object[3];
        UploadRequest2 request = new UploadRequest2.Builder().setSrcFilePath(image.getAbsolutePath())
                .setBizKey("avatar").setCallback(new UploadCallback() {
                    @Override
                    public void onFailure(UploadRequest2 uploadRequest, int code, String message) {
                        outcome[0] = code + " " + message;
                    }

                    @Override
                    public void onSuccess(UploadRequest2 uploadRequest, UploadResult uploadResult) {
                        outcome[1] = uploadResult.url;
                        outcome[2] = Looper.myLooper() == Looper.getMainLooper();
                    }
                }).build();
        UploadContext.getInstance().upload(request);
        runUntil(200, 100, 50, () -> outcome[0] != null || outcome[1] != null);

        assertEquals(null, outcome[0]);
        assertNotNull("no answer", outcome[1]);
        assertEquals(true, outcome[2]);
        assertEquals("noah", request.source);
        assertEquals("48x32", request.params.get("size"));
        String url = (String) outcome[1];
        assertTrue(url, url.endsWith(".png"));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(image.toPath()), served);
    }

    @Test
    public void autoSizedLandscapePhotoKeepsItsSides() throws Exception {
        LauncherApplication app = startUploads();
        // near-square landscape, long side under 1664, noise so the file is over 150 KB
        BufferedImage pixels = new BufferedImage(1400, 1000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < 1000; y++) {
            for (int x = 0; x < 1400; x++) {
                pixels.setRGB(x, y, random.nextInt());
            }
        }
        File photo = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(pixels, "png", photo);
        final boolean[] answered = new boolean[1];
        UploadRequest2 request = new UploadRequest2.Builder().setSrcFilePath(photo.getAbsolutePath())
                .setBizKey("avatar").addParam("image.auto_size_opt", true).setCallback(new UploadCallback() {
                    @Override
                    public void onFailure(UploadRequest2 uploadRequest, int code, String message) {
                        answered[0] = true;
                    }

                    @Override
                    public void onSuccess(UploadRequest2 uploadRequest, UploadResult uploadResult) {
                        answered[0] = true;
                    }
                }).build();
        UploadContext.getInstance().upload(request);
        runUntil(200, 100, 50, () -> answered[0]);

        assertEquals("1400x1000", request.params.get("size"));
    }
}
