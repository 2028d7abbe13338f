/*
 * Holds a single IMG string, built from a JSON object by getInstance, which throws JSONException
 * when the "IMG" key is absent.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Touxiang {
    private String IMG;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public Touxiang(String IMG) {
        this.IMG = IMG;
    }

    public Touxiang() {
    }

    public static Touxiang getInstance(JSONObject object) throws JSONException {
        return new Touxiang(object.getString("IMG"));
    }
}
