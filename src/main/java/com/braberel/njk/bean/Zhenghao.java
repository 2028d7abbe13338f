/*
 * Holds eight string fields through plain getters and setters, with only the implicit empty
 * constructor, so every field is null until set. FEILIAO_ID is kept as text like the rest, so any
 * numeric use needs parsing first.
 */
package com.braberel.njk.bean;

public class Zhenghao {
    private String ENAME;
    private String XINGTAI;
    /**
     * The field shares the class name; getZHENGHAO and setZHENGHAO read and write only this one
     * value.
     */
    private String ZHENGHAO;
    private String FEILIAO_ID;
    private String JISHU;
    private String PRNAME;
    private String NAME;
    private String CROP;

    public String getENAME() {
        return ENAME;
    }

    public void setENAME(String ENAME) {
        this.ENAME = ENAME;
    }

    public String getXINGTAI() {
        return XINGTAI;
    }

    public void setXINGTAI(String XINGTAI) {
        this.XINGTAI = XINGTAI;
    }

    public String getZHENGHAO() {
        return ZHENGHAO;
    }

    public void setZHENGHAO(String ZHENGHAO) {
        this.ZHENGHAO = ZHENGHAO;
    }

    public String getFEILIAO_ID() {
        return FEILIAO_ID;
    }

    public void setFEILIAO_ID(String FEILIAO_ID) {
        this.FEILIAO_ID = FEILIAO_ID;
    }

    public String getJISHU() {
        return JISHU;
    }

    public void setJISHU(String JISHU) {
        this.JISHU = JISHU;
    }

    public String getPRNAME() {
        return PRNAME;
    }

    public void setPRNAME(String PRNAME) {
        this.PRNAME = PRNAME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCROP() {
        return CROP;
    }

    public void setCROP(String CROP) {
        this.CROP = CROP;
    }
}
