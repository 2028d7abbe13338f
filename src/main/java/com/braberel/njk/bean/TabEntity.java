package com.braberel.njk.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a flyco tab strip: its title and icons, and the id of what it shows (an article area,
 * a crop).
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;
    private final long id;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon, long id) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.id = id;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
