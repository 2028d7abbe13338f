/*
 * Groups a node name with its list of PestChildClassBean children; both are Serializable, so a
 * parent and its children can be serialized together when the list object itself is serializable.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.List;

public class PestClassBean implements Serializable {
    private String nodeName;

    private List<PestChildClassBean> childrenList;


    public List<PestChildClassBean> getChildrenList() {
        return childrenList;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setChildrenList(List<PestChildClassBean> childrenList) {
        this.childrenList = childrenList;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
