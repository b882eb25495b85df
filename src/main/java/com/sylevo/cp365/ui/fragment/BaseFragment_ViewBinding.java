/*
 * Base binding for pages: it looks up the optional list and holds the page, and unbind clears
 * both, throwing if called twice.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.v1.Chess.R;

/**
 * Binds BaseFragment's list, which a page's layout may leave out; subclass bindings extend this one.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
    protected T target;

    public BaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Optional lookup: a layout without include_recyclerview leaves mRecyclerView null instead
        // of failing, so pages must check it before use.
        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.include_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target = null;
    }
}
