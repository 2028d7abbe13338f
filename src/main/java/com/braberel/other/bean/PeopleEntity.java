package com.braberel.other.bean;

/**
 * A user as a personal page shows one; the page keeps its fields in its own strings.
 */
public class PeopleEntity {
}
