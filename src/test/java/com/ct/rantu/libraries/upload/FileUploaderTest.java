/*
 * Uploads a small cache file through UploadExecutor with a FileUploader aimed at the gateway's
 * test server. SecurityCrypto must be initialised first, since the upload params are encrypted.
 * The test checks the result code and the returned url's extension, then downloads that url with a
 * plain OkHttp call and compares the bytes with the original.
 */
package com.ct.rantu.libraries.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendServer;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.libraries.security.SecurityCrypto;
import com.ct.rantu.libraries.upload.uploader.FileUploader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** user.file.upload: encrypted params and the file as multipart, to the file server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploaderTest {

    @Test
    public void uploadedFileIsServedBackFromTheReturnedUrl() throws Exception {
        // The returned server's host gives the upload url below.
        BackendServer server = GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        SecurityCrypto.init(app);
        File file = new File(app.getCacheDir(), "note.txt");
        byte[] content = "uploaded by the test".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);

        // The file path, business key and one extra parameter are the request's inputs.
        UploadRequest2 request = new UploadRequest2.Builder().setSrcFilePath(file.getAbsolutePath())
                .setBizKey("feedback").addParam("scene", "test").build();
        request.source = "noah";
        FileUploader uploader = new FileUploader();
        // serverUrl is set directly so the upload goes to this test server.
        uploader.serverUrl = "http://" + server.host();
        // execute runs synchronously and returns the result, so the assertions need no waiting.
        UploadResult result = new UploadExecutor(uploader, new UploadClient()).execute(request);

        // 2000000 is the errorCode this test requires for a successful upload.
        assertEquals(2000000, result.errorCode);
        // The url keeps the .txt extension of the source file and is also the failure message.
        assertTrue(result.url, result.url.endsWith(".txt"));
        // A plain GET on the returned url must serve back exactly the uploaded bytes.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(result.url).build()).execute().body().bytes();
        assertArrayEquals(content, served);
    }
}
