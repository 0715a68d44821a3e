package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on localhost that speaks
 * the gateway protocol of cn.brivovia.maso (POST /api/&lt;name&gt;?ver=..., x-mg-* headers, a body that
 * is plain signed JSON or gzip and encrypted, answers shaped as NGResponse) and answers the APIs the
 * app calls from data.json beside it, with the state it keeps ({@link BackendApis}). It also takes
 * the file and log uploads and serves the files under files/ (game packages, images).
 *
 * <p>Start: {@code BackendServer server = BackendServer.start();} binds a free port on localhost
 * and sets the system property {@value #HOST_PROPERTY} to "localhost:&lt;port&gt;", the setting that
 * points the app at it.
 */
public final class BackendServer {
    public static final String HOST_PROPERTY = "rantu.backend";
    /** Top-level code the gateway answers for a vid it did not give out: the client asks anew. */
    static final int CODE_BAD_VID = 451;
    /** Top-level code of an answered call (the business code reads it as ErrorHandler does). */
    static final int CODE_ANSWERED = 200;
    /** State code of a call that succeeded. */
    static final int CODE_OK = 2000000;

    private final HttpServer server;
    final BackendApis apis;

    private BackendServer(File folder) throws IOException {
        byte[] data = Files.readAllBytes(new File(folder, "data.json").toPath());
        apis = new BackendApis(JSON.parseObject(new String(data, StandardCharsets.UTF_8)), new File(folder, "files"));
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new Handler());
        server.start();
    }

    /** Starts the server with the data and files of stubs/backend (paths from the project dir). */
    public static BackendServer start() throws IOException {
        return start(new File("stubs/backend"));
    }

    public static BackendServer start(File folder) throws IOException {
        BackendServer backend = new BackendServer(folder);
        System.setProperty(HOST_PROPERTY, backend.host());
        return backend;
    }

    /** "localhost:&lt;port&gt;", as the gateway config and HostConfig take a host. */
    public String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    /** Stops the server; the setting is cleared when it still points here. */
    public void stop() {
        if (host().equals(System.getProperty(HOST_PROPERTY))) {
            System.clearProperty(HOST_PROPERTY);
        }
        server.stop(0);
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                String host = exchange.getRequestHeaders().getFirst("Host");
                if (host == null) {
                    host = host();
                }
                if (path.startsWith("/files/") || path.startsWith("/client/")) {
                    serveFile(exchange, new File(apis.filesDir, path.substring(path.indexOf('/', 1) + 1)));
                } else if (path.startsWith("/uploads/")) {
                    byte[] stored = apis.uploads.get(path.substring("/uploads/".length()));
                    reply(exchange, stored == null ? 404 : 200, stored == null ? new byte[0] : stored);
                } else if (path.equals("/api/user.file.upload")) {
                    reply(exchange, 200, fileUpload(exchange, host));
                } else if (path.equals("/api/log.byteUpload")) {
                    replyJson(exchange, logUpload(exchange), null);
                } else if (path.startsWith("/api/")) {
                    gateway(exchange, path.substring("/api/".length()), host);
                } else {
                    reply(exchange, 404, new byte[0]);
                }
            } catch (RuntimeException e) {
                reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        }
    }

    /** One gateway call: undo the body encoding, check sign and vid, answer as NGResponse. */
    private void gateway(HttpExchange exchange, String api, String host) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : new String[]{"x-mg-appkey", "x-mg-sign", "x-mg-nonce", "x-mg-vid", "x-mg-uid", "x-mg-client"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            headers.put(name, value == null ? "" : value);
        }
        String appkey = headers.get("x-mg-appkey");
        byte[] body = readAll(exchange.getRequestBody());
        String cipherKey = null;
        byte[] plain = body;
        if (isGzip(body)) {
            plain = gunzip(body);
        } else if (headers.get("x-mg-sign").isEmpty()) {
            // unsigned: the client encrypted it (encryption switch on)
            byte[] decrypted = decrypt(appkey, body);
            if (decrypted != null) {
                plain = isGzip(decrypted) ? gunzip(decrypted) : decrypted;
                cipherKey = appkey;
            }
        }
        JSONObject request = plain.length == 0 ? new JSONObject()
                : JSON.parseObject(new String(plain, StandardCharsets.UTF_8), Feature.OrderedField);
        JSONObject response = new JSONObject(true);
        response.put("id", request.getString("id"));
        String secret = apis.data.getJSONObject("appSecrets").getString(appkey);
        if (cipherKey == null && secret != null && !headers.get("x-mg-sign").equals(
                md5Hex(appkey + headers.get("x-mg-nonce") + JSON.toJSONString(request.get("data")) + secret))) {
            response.put("code", 403);
            response.put("message", "sign mismatch");
        } else if (!api.startsWith("maga.system.") && !headers.get("x-mg-vid").isEmpty()
                && !apis.isVid(headers.get("x-mg-vid"))) {
            response.put("code", CODE_BAD_VID);
            response.put("message", "vid expired");
        } else {
            BackendApis.Call call = new BackendApis.Call(api, request.getJSONObject("data"), host,
                    headers, exchange.getRemoteAddress().getAddress().getHostAddress());
            Object result = apis.answer(call);
            if (result == null) {
                response.put("code", 404);
                response.put("message", "no such api: " + api);
            } else {
                response.put("code", CODE_ANSWERED);
                response.put("message", "ok");
                response.put("result", result);
            }
        }
        replyJson(exchange, response, cipherKey);
    }

    /**
     * user.file.upload: multipart "params" (Base64 of [header+]encrypted gzip JSON) and "file". The
     * answer is gzip JSON {id, state, data:{url, thumbnailsUrl}}, behind the same header and cipher
     * when the params came so.
     */
    private byte[] fileUpload(HttpExchange exchange, String host) throws IOException {
        Map<String, Part> parts = multipart(exchange);
        JSONObject answer = new JSONObject(true);
        Part params = parts.get("params");
        Part file = parts.get("file");
        byte[] sent = params == null ? new byte[0]
                : Base64.getDecoder().decode(new String(params.body, StandardCharsets.US_ASCII).trim());
        byte[] plain = params == null ? null : decodeUploadBytes(sent);
        JSONObject request = plain == null ? null : JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
        if (request == null || file == null) {
            answer.put("state", state(4000000, "params or file missing"));
        } else {
            answer.put("id", request.getLongValue("id"));
            JSONObject data = request.getJSONObject("data");
            String suffix = data == null ? null : data.getString("suffix");
            String name = apis.storeUpload(file.body, suffix);
            JSONObject result = new JSONObject(true);
            result.put("url", "http://" + host + "/uploads/" + name);
            result.put("thumbnailsUrl", "http://" + host + "/uploads/" + name);
            answer.put("state", state(CODE_OK, "ok"));
            answer.put("data", result);
        }
        byte[] bytes = gzip(JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8));
        if (sent.length > 4 && sent[0] == 'W' && sent[1] == 'G') {
            byte[] encrypted = encrypt(apis.data.getString("securityAlias"), bytes);
            bytes = new byte[4 + encrypted.length];
            System.arraycopy(sent, 0, bytes, 0, 4);
            System.arraycopy(encrypted, 0, bytes, 4, encrypted.length);
        }
        return bytes;
    }

    /** AcLog: multipart "logType", "commonParam.*" and "data" (header + encrypted gzip text). */
    private JSONObject logUpload(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = multipart(exchange);
        Part data = parts.get("data");
        JSONObject answer = new JSONObject(true);
        byte[] text = data == null ? null : decodeUploadBytes(data.body);
        if (text == null) {
            answer.put("state", state(4000000, "data missing or unreadable"));
            return answer;
        }
        for (String line : new String(text, StandardCharsets.UTF_8).split("\n")) {
            if (!line.isEmpty()) {
                apis.logs.add(line);
            }
        }
        answer.put("state", state(CODE_OK, "ok"));
        return answer;
    }

    static JSONObject state(int code, String msg) {
        JSONObject state = new JSONObject(true);
        state.put("code", code);
        state.put("msg", msg);
        return state;
    }

    /** SecurityCrypto.encryptWithHeader: 4 bytes "WG" + alias digits, then the cipher text. */
    private byte[] decodeUploadBytes(byte[] bytes) throws IOException {
        byte[] plain = bytes;
        if (bytes.length > 4 && bytes[0] == 'W' && bytes[1] == 'G') {
            byte[] body = new byte[bytes.length - 4];
            System.arraycopy(bytes, 4, body, 0, body.length);
            plain = decrypt(apis.data.getString("securityAlias"), body);
            if (plain == null) {
                return null;
            }
        }
        return isGzip(plain) ? gunzip(plain) : plain;
    }

    private void serveFile(HttpExchange exchange, File file) throws IOException {
        boolean inside = file.getCanonicalPath().startsWith(apis.filesDir.getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            reply(exchange, 404, new byte[0]);
        } else {
            reply(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private void replyJson(HttpExchange exchange, JSONObject json, String cipherKey) throws IOException {
        byte[] bytes = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        if (cipherKey != null) {
            bytes = encrypt(cipherKey, bytes);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, 200, bytes);
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // the length of what a GET would send, for downloaders that ask first
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    // ---- encodings the client uses ----

    /** The cipher of the security stand-in: AES/CBC/PKCS5, key MD5(key), zero IV; null if not one. */
    static byte[] decrypt(String key, byte[] data) {
        return crypt(Cipher.DECRYPT_MODE, key, data);
    }

    static byte[] encrypt(String key, byte[] data) {
        return crypt(Cipher.ENCRYPT_MODE, key, data);
    }

    private static byte[] crypt(int mode, String key, byte[] data) {
        if (key == null || data == null || data.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5Hex(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isGzip(byte[] bytes) {
        return bytes.length > 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b;
    }

    static byte[] gunzip(byte[] bytes) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(bytes)));
    }

    static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(out);
        zip.write(bytes);
        zip.close();
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- multipart/form-data ----

    static final class Part {
        String fileName;
        byte[] body;
    }

    private static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headStart = start + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.body = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, part.body, 0, part.body.length);
            part.fileName = attribute(head, "filename");
            String name = attribute(head, "name");
            if (name != null) {
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
