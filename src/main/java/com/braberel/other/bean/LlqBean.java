/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.braberel.other.bean;

public class LlqBean {
}
