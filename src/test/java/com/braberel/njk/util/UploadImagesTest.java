/*
 * Calls CommonUtils.uploadImages with a list holding one name-to-path map and collects the results
 * through a QiNiuCallback into uploaded or errors. One test fetches a token from the server's
 * getToken endpoint, uploads four bytes and reads them back from the returned address. Another
 * passes a locally built token and expects exactly one error. The last passes a value that is
 * already a web address and expects the map back unchanged.
 */
package com.braberel.njk.util;

import com.braberel.njk.BuildConfig;
import com.braberel.njk.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pictures of a form (an expert's ID photos) go up through Qiniu's SDK to this app's server with a
 * token from it, and come back by name with the address that serves them; one already on the web keeps its
 * address; a token it never issued fails.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImagesTest extends ServerTest {

    private final List<HashMap<String, String>> uploaded = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    /**
     * The callback only records what it is given. Each test then polls these lists with until
     * instead of reading them right after the call.
     */
    private final CommonUtils.QiNiuCallback callback = new CommonUtils.QiNiuCallback() {
        @Override
        public void onSuccess(List<HashMap<String, String>> list) {
            uploaded.addAll(list);
        }

        @Override
        public void onError(String error) {
            errors.add(error);
        }
    };

    /**
     * Wraps one picture as a mutable list holding a single map from the form field name to the
     * file's path, the shape uploadImages takes.
     */
    private static List<HashMap<String, String>> pictures(String name, File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put(name, file.getPath());
        return new ArrayList<>(Arrays.asList(map));
    }

    @Test
    public void picturesComeBackWithTheAddressThatServesThem() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        String token;
        try (InputStream in = new URL(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken").openStream()) {
            // The token is taken from the data object of the JSON reply.
            token = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getString("token");
        }
        CommonUtils.uploadImages(token, pictures("positiveImg", photo), callback);
        until(() -> !uploaded.isEmpty() || !errors.isEmpty());

        String address = uploaded.get(0).get("positiveImg");
        // The returned address must sit under the server's files path, and reading it must give
        // back the same four bytes that were written.
        assertTrue(address, address.startsWith(BuildConfig.BASE_URL + "files/"));
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }

    @Test
    public void aTokenTheServerNeverIssuedFails() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // Builds a token of three colon-separated parts whose last is a URL-safe Base64 JSON
        // policy. It has the form of an upload token, but the server never handed it out.
        String policy = java.util.Base64.getUrlEncoder().encodeToString("{\"scope\":\"njk\",\"deadline\":4102444800}".getBytes("UTF-8"));
        CommonUtils.uploadImages("someone:c2lnbg==:" + policy, pictures("userImg", photo), callback);
        until(() -> !uploaded.isEmpty() || !errors.isEmpty());

        assertEquals(1, errors.size());
        assertTrue(uploaded.isEmpty());
    }

    @Test
    public void aPictureAlreadyOnTheWebKeepsItsAddress() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("userImg", "https://img.example/expert/1.png");
        CommonUtils.uploadImages("token", new ArrayList<>(Arrays.asList(map)), callback);
        until(() -> !uploaded.isEmpty() || !errors.isEmpty());

        assertEquals(Arrays.asList(map), uploaded);
        assertTrue(errors.isEmpty());
    }
}
