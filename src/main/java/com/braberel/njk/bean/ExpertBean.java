/*
 * Serializable public-field record that declares no serialVersionUID, so the JVM derives one from
 * the class shape, and adding or removing fields breaks reading instances serialized earlier.
 * nickName and reviewTime are Objects and must hold serializable values, or writing the object
 * throws NotSerializableException.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

public class ExpertBean implements Serializable {

    public long expertId;
    public String njkUserId;
    public String positiveImg;
    public String negativeImg;
    public String province;
    public String city;
    public String district;
    public String address;
    public String job;
    public String employer;
    public String expertType;
    public String userName;
    public String userImg;
    public String phone;
    public String summary;
    public Object nickName;
    public Object reviewTime;
    public int age;
    public int expertStatus;
    public String crop;
    public String createTime;
}
