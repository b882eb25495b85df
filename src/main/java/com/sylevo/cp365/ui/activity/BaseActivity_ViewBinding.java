/*
 * Base binding that holds the screen being bound; unbind clears it, so a second unbind throws.
 */
package com.sylevo.cp365.ui.activity;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseActivity binds no views of its own; subclass bindings extend this one.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    public BaseActivity_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // Subclass unbind methods read target before calling super, because it is null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
