/*
 * Lets a page ask its host screen to show the tab at a given index.
 */
package com.sylevo.cp365.callback;

/**
 * The home screen, as its pages see it: it can switch to another tab.
 */
public interface HomeTabCallback {

    void selectTab(int position);
}
