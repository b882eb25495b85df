/*
 * Turns a layout id into its binding for the data binding library. The two recharge layouts get
 * their own binding classes and every other id gets null. Nothing is mapped for merge-root layouts
 * or tags, and no variable name is mapped beyond _all.
 */
package android.databinding;

import android.view.View;

import com.sylevo.caibo.databinding.ActivityLiveMyRechargeBinding;
import com.sylevo.caibo.databinding.LiveRechargeItemValueBinding;
import com.v1.Chess.R;

/**
 * Maps the app's bound layouts to their binding classes, written by hand as the data binding
 * compiler would generate it.
 */
class DataBinderMapper {

    /** The app's minSdkVersion. */
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_live_my_recharge:
                return new ActivityLiveMyRechargeBinding(bindingComponent, view);
            case R.layout.live_recharge_item_value:
                return new LiveRechargeItemValueBinding(bindingComponent, view);
            default:
                return null;
        }
    }

    /**
     * Used for layouts whose root is a merge and that are bound from several views; this mapper
     * returns null for all of them.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** The layouts carry no binding tags. */
    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
