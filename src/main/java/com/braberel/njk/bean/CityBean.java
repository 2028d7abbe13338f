package com.braberel.njk.bean;

/**
 * One province, city or area of the region lists: its code and its name.
 */
public class CityBean {

    private String nodeCode;
    private String nodeName;

    public String getNodeCode() {
        return nodeCode;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
