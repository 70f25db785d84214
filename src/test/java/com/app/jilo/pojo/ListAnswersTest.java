package com.app.jilo.pojo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.app.jilo.BackendUser;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List answers parse into the pojo their screen reads, every field filled (the wallet, history,
 * level, level-user and withdraw-offer lists are read by the wallet and invite tests).
 */
@RunWith(RobolectricTestRunner.class)
public class ListAnswersTest {

    @Test
    public void eachListAnswerFillsItsPojo() throws Exception {
        BackendUser user = BackendUser.signIn("List Shapes");
        Object[][] calls = {
                {10003, "cat_id", "1", VIdeoListPojo.class},
                {10008, "q", "cat", SearchPojo.class},
                {100016, "cat_id", "1", StatusVideo.class},
                {100017, "q", "love", SearchStatusVideoPojo.class},
                {100026, null, null, StatusCategoryPojo.class},
                {100013, null, null, NotificationPojo.class},
                {100033, "type", "1", OfferItem.class},
        };
        for (Object[] call : calls) {
            Map<String, String> map = new HashMap<>();
            if (call[1] != null) {
                map.put("page", "0");
                map.put((String) call[1], (String) call[2]);
            }
            JSONObject answer = user.call((Integer) call[0], map);
            Object pojo = new Gson().fromJson(answer.toString(), (Class<?>) call[3]);
            Field data = pojo.getClass().getDeclaredField("data");
            data.setAccessible(true);
            List<?> items = (List<?>) data.get(pojo);
            assertFalse(call[0] + " " + answer, items.isEmpty());
            for (Field field : items.get(0).getClass().getDeclaredFields()) {
                field.setAccessible(true);
                assertNotNull(call[0] + " " + field.getName(), field.get(items.get(0)));
            }
        }
    }
}
