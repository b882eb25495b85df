package com.sylevo.cp365.ui.fragment;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment binds no views of its own; subclass bindings extend this one.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
    protected T target;

    public BaseFragment_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
