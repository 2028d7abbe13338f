/*
 * Response envelope whose information carries one int userAuthority, which reads as 0 if never
 * assigned.
 */
package com.braberel.njk.bean;

public class UserAuthorityBean {
    public String message;
    public int status;
    public String timestamp;
    public InformationBean information;
    public Object exceptions;

    public static class InformationBean {
        public int userAuthority;
    }
}
