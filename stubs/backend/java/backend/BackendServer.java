/*
 * Starts from main, which reads the seed file into an Api, binds the port with eight worker
 * threads, and exits with status 0 rather than failing when another copy already holds the port.
 * Every request passes through handle, which closes the exchange and turns any thrown exception
 * into a 500 text reply. A POST is refused with 404 for an unknown route and 400 for a bad session
 * header before the body is parsed. After that it always gets a 200 reply sealed under a new key,
 * even when data fails to decrypt. The send method omits the body for HEAD requests. Thumbnails
 * and video bytes are seeded by the name's hashCode, so the same name gives the same bytes on
 * every run.
 */
package backend;

// Replacement for the app's backend, which can't be had: a small HTTP server (JDK httpserver +
// Gson) that speaks the app's protocol and computes every answer from in-memory state seeded by
// stubs/backend/seed.json. Not part of the app.
//
// Settings (system properties): backend.port (default 80), backend.seed (default
// stubs/backend/seed.json), backend.verbose (true logs one line per request).
//
// POST /BASE_URL/<URL_NAME>: form (or multipart) field "data" ("d_info" is not read), AES/ECB/PKCS5 under
// the 16-character key in header "session", Base64 text; "data" decrypts to k1=v1::k2=v2. Header
// "token" names the user. The answer is a fresh 16-character key followed by the JSON encrypted
// with it. GET /VIDEO_BASE/<media>, /STATUS_VIDEO_BASE/<media>, /videos/<media> answer video
// bytes; /VIDEO_THUMB/..., /STATUS_VIDEO_THUMB/..., /thumb/... a generated PNG; other GETs a page.

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class BackendServer {
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final boolean VERBOSE = Boolean.getBoolean("backend.verbose");

    private final Api api;

    BackendServer(Api api) {
        this.api = api;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = Integer.getInteger("backend.port", 80);
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        Api api = new Api(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(port), 50);
        } catch (BindException e) {
            System.out.println("backend: port " + port + " is taken (" + e.getMessage() + "); not starting another one");
            System.exit(0);
            return;
        }
        BackendServer backend = new BackendServer(api);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("backend: listening on port " + port + " with seed " + seed);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (ex.getRequestMethod().equals("POST")) {
                handlePost(ex, path);
            } else {
                handleGet(ex, URLDecoder.decode(path, "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handlePost(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        String route = parts.length == 3 && parts[1].equals("BASE_URL") ? parts[2] : "";
        if (!api.knows(route)) {
            send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String session = ex.getRequestHeaders().getFirst("session");
        if (session == null || session.trim().length() != 16) {
            send(ex, 400, "text/plain", "header session must hold a 16-character key".getBytes(StandardCharsets.UTF_8));
            return;
        }
        session = session.trim();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        Api.Upload upload = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            upload = parseMultipart(body, type, form);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject answer;
        String data = decrypt(form.get("data"), session);
        if (data == null) {
            answer = Api.status("0", "Bad request");
        } else {
            answer = api.call(route, parseData(data), ex.getRequestHeaders().getFirst("token"),
                    ex.getRequestHeaders().getFirst("Host"), upload);
        }
        if (VERBOSE) {
            System.out.println("backend: " + route + " " + data + " -> " + answer);
        }
        String key = newKey();
        send(ex, 200, "text/plain; charset=utf-8", (key + encrypt(answer.toString(), key)).getBytes(StandardCharsets.UTF_8));
    }

    private void handleGet(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/VIDEO_THUMB/") || path.startsWith("/STATUS_VIDEO_THUMB/") || path.startsWith("/thumb/")) {
            send(ex, 200, "image/png", png(name));
        } else if (path.startsWith("/VIDEO_BASE/") || path.startsWith("/STATUS_VIDEO_BASE/") || path.startsWith("/videos/")) {
            String media = path.substring(path.indexOf('/', 1) + 1);
            if (api.hasMedia(media)) {
                send(ex, 200, "video/mp4", videoBytes(media));
            } else {
                send(ex, 404, "text/plain", ("no such video: " + media).getBytes(StandardCharsets.UTF_8));
            }
        } else {
            String host = ex.getRequestHeaders().getFirst("Host");
            String page = "<html><head><title>" + host + "</title></head><body><h1>" + host + "</h1><p>" + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Map<String, String> parseData(String data) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : data.split("::")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /**
     * Text fields go into form; the part that carries a file name is returned as the upload.
     */
    private static Api.Upload parseMultipart(byte[] body, String type, Map<String, String> form) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Api.Upload upload = null;
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                upload = new Api.Upload(name, fileName, content.length());
            } else if (name != null) {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim());
            }
        }
        return upload;
    }

    private static String attribute(String headers, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String newKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null when the text is missing or not encrypted under this key.
     */
    static String decrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A 160x90 PNG whose colour follows the name, so each thumb looks different.
     */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, (x / 20 + y / 15) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * 64 KB standing in for a video file: an MP4 "ftyp" box, then bytes that follow the name.
     */
    private static byte[] videoBytes(String media) {
        byte[] bytes = new byte[64 * 1024];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
        new java.util.Random(media.hashCode()).nextBytes(bytes);
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }
}
