package com.braberel.njk.bean;

/**
 * The envelope of every answer of the old service: status "200" on success, else message says why.
 */
public class BaseData {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
