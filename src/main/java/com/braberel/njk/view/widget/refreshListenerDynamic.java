package com.braberel.njk.view.widget;

/**
 * A listener the pest gallery screen holds for a refresh of its lists; nothing calls it a method.
 */
public interface refreshListenerDynamic {
}
