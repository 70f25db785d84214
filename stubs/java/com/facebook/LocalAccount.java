// Stand-in for the Facebook SDK for this app's build and runs: the one local account that login,
// Graph requests and Account Kit answer for. Its fields come from signin.properties in the stubs
// folder (system property jilo.stubs, default "stubs"); a system property signin.<key> overrides a
// key. The file is read on every call, so a run can change it while the app runs.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class LocalAccount {
    private LocalAccount() {
    }

    /**
     * The value of a key, "" when neither the system property nor the file has it.
     */
    public static String get(String key) {
        String value = System.getProperty("signin." + key);
        if (value != null) {
            return value.trim();
        }
        Properties properties = new Properties();
        File file = new File(System.getProperty("jilo.stubs", "stubs"), "signin.properties");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            // No file: every key is empty.
        }
        return properties.getProperty(key, "").trim();
    }

    /**
     * The Graph "me" answer: each requested field the account has a value for (id and name when
     * no fields are named).
     */
    static JSONObject profile(String fields) {
        JSONObject object = new JSONObject();
        String[] names = (fields == null || fields.trim().isEmpty() ? "id,name" : fields).split(",");
        try {
            for (String name : names) {
                String value = get(name.trim());
                if (!value.isEmpty()) {
                    object.put(name.trim(), value);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }
}
