/*
 * Binding for one recharge option item. The constructor collects the views whose ids are listed in
 * sViewsWithIds, stores them in final fields and tags the root. The layout has no variables, so
 * the update methods do nothing.
 */
package com.sylevo.caibo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.v1.Chess.R;

/**
 * The binding of live_recharge_item_value, written by hand as the data binding compiler would generate it:
 * the layout's views with ids, no variables.
 */
public class LiveRechargeItemValueBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.crystal_text, 1);
        sViewsWithIds.put(R.id.price_text, 2);
        sViewsWithIds.put(R.id.item_layout, 3);
    }

    public final TextView crystalText;
    public final TextView priceText;
    public final View itemLayout;

    public LiveRechargeItemValueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 4 slots: slot 0 is unused, then the three ids. A view that is not found
        // leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        crystalText = (TextView) bindings[1];
        priceText = (TextView) bindings[2];
        // Typed as a plain View, so any view type with the id item_layout fits.
        itemLayout = (View) bindings[3];
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
