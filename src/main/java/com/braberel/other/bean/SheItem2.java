/*
 * Declares an empty type carrying no state or behaviour.
 */
package com.braberel.other.bean;

public class SheItem2 {
}
