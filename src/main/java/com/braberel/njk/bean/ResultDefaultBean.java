/*
 * Holds a generic response envelope whose payload is left untyped as Object.
 */
package com.braberel.njk.bean;

public class ResultDefaultBean {

    public Object information;
    public String timestamp;
    public Object exceptions;
    public String message;
    public int status;
}
