package backend;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the backend stand-in that the app's client does not reach in the build (the sign
 * refusal, an encrypted body), through plain HTTP shaped as the client sends it (POST
 * /api/name?ver=, x-mg-* headers, JSON {id, data}). BackendClientTest, MasoGatewayTest and
 * FileUploaderTest go through the app's own client.
 */
public class BackendServerTest {
    private BackendServer server;
    private String secret = "";

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSignedBodyIsCheckedWithTheAppSecret() throws IOException {
        File folder = Files.createTempDirectory("backend").toFile();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()),
                StandardCharsets.UTF_8));
        data.getJSONObject("appSecrets").put("key2", "secret");
        folder.deleteOnExit();
        new File(folder, "data.json").deleteOnExit();
        Files.write(new File(folder, "data.json").toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = BackendServer.start(folder);
        // call() signs without the secret: refused; with it: answered
        assertEquals(403, call("noah_user.base.profile.getSummary", "{\"ucid\":10002}", "", "").getIntValue("code"));
        secret = "secret";
        assertEquals(200, call("noah_user.base.profile.getSummary", "{\"ucid\":10002}", "", "").getIntValue("code"));
    }

    @Test
    public void anEncryptedBodyIsReadAndAnsweredEncrypted() throws IOException {
        byte[] body = BackendServer.encrypt("key1", BackendServer.gzip(
                "{\"data\":{\"subjectId\":9001},\"id\":\"7\"}".getBytes(StandardCharsets.UTF_8)));
        HttpURLConnection connection = open("/api/noah_server.subject.getSubjectInfo?ver=1.0.0", "text/x-markdown; charset=utf-8");
        connection.setRequestProperty("x-mg-appkey", "key1");
        JSONObject answer = JSON.parseObject(new String(BackendServer.decrypt("key1", send(connection, body)), StandardCharsets.UTF_8));
        assertEquals("7", answer.getString("id"));
        assertEquals("太空题材精选", answer.getJSONObject("result").getJSONObject("data").getString("title"));
    }

    private JSONObject call(String api, String data, String vid, String uid) throws IOException {
        HttpURLConnection connection = open("/api/" + api + "?ver=1.0.0", "text/x-markdown; charset=utf-8");
        connection.setRequestProperty("x-mg-vid", vid);
        connection.setRequestProperty("x-mg-uid", uid);
        connection.setRequestProperty("x-mg-alg", "2");
        connection.setRequestProperty("x-mg-appkey", "key2");
        connection.setRequestProperty("x-mg-nonce", "1");
        connection.setRequestProperty("x-mg-sign", BackendServer.md5Hex("key21" + data + secret));
        byte[] body = ("{\"data\":" + data + ",\"id\":\"1\"}").getBytes(StandardCharsets.UTF_8);
        return JSON.parseObject(new String(send(connection, body), StandardCharsets.UTF_8));
    }

    private HttpURLConnection open(String path, String type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.host() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        return connection;
    }

    private static byte[] send(HttpURLConnection connection, byte[] body) throws IOException {
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        assertEquals(200, connection.getResponseCode());
        return read(connection.getInputStream());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
