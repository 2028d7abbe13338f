/*
 * Holds two strings, IMG and TIWEN_ID, each with a getter and setter. The static factory
 * getInstance builds an instance from an org.json JSONObject that has keys of the same names.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Lunbotiwen {
    private String IMG;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getTIWEN_ID() {
        return TIWEN_ID;
    }

    public void setTIWEN_ID(String TIWEN_ID) {
        this.TIWEN_ID = TIWEN_ID;
    }

    /**
     * Declared after its accessors; it is null after the no-argument constructor until it is set.
     */
    private String TIWEN_ID;

    public Lunbotiwen() {
    }

    public Lunbotiwen(String IMG, String TIWEN_ID) {
        this.IMG = IMG;
        this.TIWEN_ID = TIWEN_ID;
    }

    /**
     * Both keys are required: getString throws JSONException when a key is absent, so a partial
     * object produces no instance rather than one with a null field.
     */
    public static Lunbotiwen getInstance(JSONObject json) throws JSONException {
        return new Lunbotiwen(
                json.getString("IMG"),
                json.getString("TIWEN_ID"));

    }
}
