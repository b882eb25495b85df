package com.sylevo.cp365.callback;

/**
 * A screen that listens to the live IM session (LiveImManager.addListener).
 */
public interface HomeTabListener {
}
