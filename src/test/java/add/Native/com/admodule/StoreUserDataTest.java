/*
 * Checks StoreUserData's defaults for missing keys of each type, that an empty string still counts
 * as present, that a double can be read back as text, and that clearData drops what was set.
 */
package add.Native.com.admodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreUserDataTest {

    @Test
    public void valuesDefaultsTypesAndClear() {
        Context app = RuntimeEnvironment.getApplication();
        StoreUserData data = new StoreUserData(app);
        assertEquals("com_app_jiloapp", StoreUserData.APP_KEY);
        assertEquals("", data.getString("name"));
        // getDouble gives null for a missing key, while getInt gives 0 and getBoolean false.
        assertNull(data.getDouble("coins"));
        assertFalse(data.getBoolean("done"));
        assertEquals(0, data.getInt("count"));

        // Storing "" still creates the key, so is_exist tells an empty value apart from no value.
        data.setString("name", "");
        assertTrue(data.is_exist("name"));
        assertFalse(data.is_exist("coins"));
        data.setDouble("coins", 2.5);
        // The double 2.5 reads back as the string "2.5", so one key can be read either way.
        assertEquals("2.5", data.getString("coins"));
        assertEquals(2.5, data.getDouble("coins"), 0);
        data.setInt("count", 7);

        // After clearData the name is gone and the count falls back to its default of 0, although
        // 7 was set.
        data.clearData(app);
        assertFalse(data.is_exist("name"));
        assertEquals(0, data.getInt("count"));
    }
}
