/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.braberel.other.bean;

public class Geren {
}
