/*
 * Reads the bundled address1.json asset once as UTF-8, parses it with Gson into a list of
 * AddressBean, and caches the result in a static field so later calls reuse it.
 */
package com.braberel.njk.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataHelper {

    /**
     * Shared by every caller, so a change one caller makes to the list is seen by the next caller.
     */
    private static List<AddressBean> beans;

    public static List<AddressBean> getAddress(Context context) {
        if (beans == null) {
            try {
                InputStreamReader isr = new InputStreamReader(context.getAssets().open("address1.json"), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                isr.close();
                br.close();

                //解析
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<AddressBean> element type that
                // erasure would lose, so Gson builds AddressBean items rather than maps.
                Type type = new TypeToken<List<AddressBean>>() {
                }.getType();
                // Malformed JSON makes Gson throw an unchecked exception, which the catches below
                // do not handle, so it reaches the caller.
                beans = gson.fromJson(builder.toString(), type);
                return beans;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after a caught read failure; beans stays null, so the next call reads
            // the asset again.
            return new ArrayList<>();
        } else {
            return beans;
        }
    }
}
