/*
 * View binding for the recharge screen layout. The constructor has the library find the views
 * whose ids are listed in sViewsWithIds. It stores them in typed final fields and tags the root so
 * the binding can be found from it. The layout has no variables, so the update methods do nothing.
 */
package com.sylevo.caibo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.v1.Chess.R;

/**
 * The binding of activity_live_my_recharge, written by hand as the data binding compiler would generate it:
 * the layout's views with ids, no variables.
 */
public class ActivityLiveMyRechargeBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slots start at 1, and
     * slot 0 is never read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_crystal_text, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
        sViewsWithIds.put(R.id.agreement_text, 3);
        sViewsWithIds.put(R.id.recharge_way_recycler, 4);
    }

    public final TextView myCrystalText;
    public final TextView confirmButton;
    public final TextView agreementText;
    public final RecyclerView rechargeWayRecycler;

    public ActivityLiveMyRechargeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches; it watches none.
        super(bindingComponent, root, 0);
        // The size 5 is one more than the highest slot. A view that is not found leaves its slot
        // null, and so its field.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        myCrystalText = (TextView) bindings[1];
        confirmButton = (TextView) bindings[2];
        agreementText = (TextView) bindings[3];
        rechargeWayRecycler = (RecyclerView) bindings[4];
        // Tags the root with this binding, which is how DataBindingUtil.getBinding finds it later.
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
