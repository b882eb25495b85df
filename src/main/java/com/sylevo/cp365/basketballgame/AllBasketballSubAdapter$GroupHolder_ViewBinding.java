/*
 * Binds the group header holder's title text and divider view from an inflated view by resource
 * id, and clears both references again on unbind; a binding can be unbound only once.
 */
package com.sylevo.cp365.basketballgame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.v1.Chess.R;

public class AllBasketballSubAdapter$GroupHolder_ViewBinding<T extends AllBasketballSubAdapter.GroupHolder> implements Unbinder {
  protected T target;

  public AllBasketballSubAdapter$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.football_header_tv_title, "field 'tv_title'", TextView.class);
    target.itemGroupLine = Utils.findRequiredView(source, R.id.item_group_line, "field 'itemGroupLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.itemGroupLine = null;

    this.target = null;
  }
}
