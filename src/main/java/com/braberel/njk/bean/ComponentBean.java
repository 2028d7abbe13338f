/*
 * Holds an ingredient name and its content, both set once by the constructor. With no setters the
 * values stay fixed, and because the class is Serializable it can travel in an Intent extra.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

/**
 * One active ingredient of a pesticide and its content.
 */
public class ComponentBean implements Serializable {
    private String component;
    private String content;

    public ComponentBean(String component, String content) {
        this.component = component;
        this.content = content;
    }

    public String getComponent() {
        return component;
    }

    public String getContent() {
        return content;
    }
}
