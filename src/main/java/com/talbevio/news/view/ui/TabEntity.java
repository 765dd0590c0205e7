/*
 * Immutable value for the tab library: the three constructor arguments come straight back from the
 * CustomTabEntity getters.
 */
package com.talbevio.news.view.ui;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One bottom tab: its title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    /**
     * Drawable resource ids, not drawables.
     */
    private int selectedIcon;
    private int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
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
        return unselectedIcon;
    }
}
