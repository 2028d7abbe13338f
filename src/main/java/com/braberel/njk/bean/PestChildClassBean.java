/*
 * One child node of a pest classification, holding a name, an id and a selection flag, listed
 * under PestClassBean.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

public class PestChildClassBean implements Serializable {

    private String  id;
    private String  nodeName;
    private boolean isSelector;

    /**
     * Takes the name before the id, the reverse of the field order; the selection flag starts
     * false.
     */
    public PestChildClassBean(String nodeName,String id) {
        this.nodeName = nodeName;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
