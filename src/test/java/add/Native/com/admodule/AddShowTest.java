/*
 * Robolectric tests that send AddShow.handleCall to the server named by the jilo.server property
 * and check what reaches the ErrorListner. They cover the token round trip through StoreUserData,
 * an HTTP error, a file upload with progress, an upload answered with an empty body, and a call
 * made while a VPN network is up. Each test waits on its listener, directly or through
 * AppSteps.call, because the answer arrives after handleCall returns.
 */
package add.Native.com.admodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddShowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What a listener was told, in order: "loaded:", "progress:" or "failed:" then the value. */
    private static class Recorder implements ErrorListner {
        /**
         * Records every callback in arrival order, so tests can check that progress comes first
         * and loaded comes last.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Both stay null until the matching callback runs. done() turns true on the first of
         * either.
         */
        String loaded, failed;

        @Override
        public void onLoaded(Object data) {
            // onLoaded calls toString on the data, while onFailed uses String.valueOf, so a null
            // failure is still recorded as "null".
            loaded = data.toString();
            calls.add("loaded:" + data);
        }

        @Override
        public void onProgress(String progress) {
            calls.add("progress:" + progress);
        }

        @Override
        public void onFailed(Object data) {
            failed = String.valueOf(data);
            calls.add("failed:" + data);
        }

        boolean done() {
            return loaded != null || failed != null;
        }
    }

    /**
     * nanoTime gives each call a fresh id, so a login here uses an id that no earlier call sent.
     */
    private static String fbId() {
        return "fb-" + System.nanoTime();
    }

    @Test
    public void loginStoresTheTokenThatTheNextCallCarries() throws Exception {
        // No token yet: a user-only call reaches onLoaded with the server's status 0.
        JSONObject refused = AppSteps.call(100014);
        // The server's refusal arrives through onLoaded, not onFailed; AppSteps.call would
        // otherwise report status "failed".
        assertEquals("0", refused.getString("status"));
        assertEquals("Invalid token. Please login again", refused.getString("msg"));

        JSONObject login = AppSteps.call(100027, "fb_id", fbId(), "name", "Token Test");
        assertEquals("1", login.getString("status"));
        // The login stored the answer's token in the shared preferences, read back here through a
        // new StoreUserData.
        String token = new StoreUserData(app).getString("token");
        assertEquals(login.getJSONObject("data").getString("token"), token);
        assertFalse(token.isEmpty());

        // The same call now passes only because the stored token goes with it, and the new account
        // starts with balance "5".
        JSONObject balance = AppSteps.call(100014);
        assertEquals("1", balance.getString("status"));
        assertEquals("5", balance.getJSONObject("data").getString("balance"));
    }

    @Test
    public void httpErrorEndsInOnFailed() throws Exception {
        // An unknown tag has no URL name: the backend answers 404.
        JSONObject unknown = AppSteps.call(4242);
        // AppSteps.call turns onFailed into status "failed", with the failure text, here the HTTP
        // reason phrase, as msg.
        assertEquals("failed", unknown.getString("status"));
        assertEquals("Not Found", unknown.getString("msg"));
    }

    @Test
    public void uploadPostsTheFileWithProgress() throws Exception {
        // The token is stored first because the upload call runs for a signed-in user.
        BackendUser.signIn("Upload").store();
        File file = new File(app.getFilesDir(), "upload.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 20000 zero bytes, later matched against the size the server reports for the file.
            out.write(new byte[20000]);
        }
        Recorder recorder = new Recorder();
        Map<String, String> map = new HashMap<>();
        map.put("note", "upload");
        new AddShow().handleCall(app, 100010, map, file, recorder);
        Await.until(recorder::done);

        JSONObject answer = new JSONObject(recorder.loaded);
        assertEquals("1", answer.getString("status"));
        assertEquals(20000, answer.getJSONObject("file").getInt("size"));
        assertEquals("upload.bin", answer.getJSONObject("file").getString("name"));
        // Progress must reach 100 and be the first callback, with loaded as the last.
        assertTrue(recorder.calls.contains("progress:100"));
        assertTrue(recorder.calls.get(recorder.calls.size() - 1).startsWith("loaded:"));
        assertTrue(recorder.calls.get(0).startsWith("progress:"));
    }

    @Test
    public void uploadAnsweredWithAShortBodyEndsInOnFailed() throws Exception {
        // A server that answers every post with 200 and an empty body, so there is no key to read
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A content length of -1 sends the 200 with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String backend = System.getProperty("jilo.server");
        // Points the app at the stub for this test. The finally block puts the backend back even
        // when an assertion fails.
        System.setProperty("jilo.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            File file = new File(app.getFilesDir(), "short.bin");
            // An empty file is enough, because the failure comes from the reply, not from the
            // upload.
            new FileOutputStream(file).close();
            Recorder recorder = new Recorder();
            new AddShow().handleCall(app, 100010, new HashMap<>(), file, recorder);
            Await.until(recorder::done);
            // A 200 with no body still reaches onFailed, with this generic message.
            assertEquals("Something went wrong. Please try again", recorder.failed);
        } finally {
            System.setProperty("jilo.server", backend);
            server.stop(0);
        }
    }

    @Test
    public void vpnSendsNothing() throws Exception {
        // Adds a network with the VPN transport to the shadow ConnectivityManager before the login
        // is sent.
        AppSteps.vpn(true);

        String fbId = fbId();
        Recorder recorder = new Recorder();
        Map<String, String> map = new HashMap<>();
        map.put("fb_id", fbId);
        new AddShow().handleCall(app, 100027, map, recorder);
        // No answer is awaited, since none should come. Twenty rounds give about 1 s of main
        // looper time (20 × 50 ms) and 0.5 s of real sleep, so a stray callback has time to show.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Neither callback ran and no token was stored: the call ended without a word to the
        // listener.
        assertTrue(recorder.calls.isEmpty());
        assertEquals("", new StoreUserData(app).getString("token"));

        // Without the VPN the same account is new to the server: the first call never left.
        AppSteps.vpn(false);
        JSONObject login = AppSteps.call(100027, "fb_id", fbId);
        // is_new "1" shows the earlier fb_id never reached the server.
        assertEquals("1", login.getJSONObject("data").getString("is_new"));
    }
}
