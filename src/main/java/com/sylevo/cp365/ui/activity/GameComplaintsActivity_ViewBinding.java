/*
 * Binds the complaint screen. Seven display fields are looked up into the activity. Then seven
 * clickable ids, including the three checkboxes again, get debouncing listeners that forward to
 * onViewClicked. The clickable views are kept in an array so unbind can detach them after clearing
 * the fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.v1.Chess.R;

/**
 * Binds the complaint screen's views and routes the reason rows, their checkboxes and the submit
 * button to onViewClicked.
 */
public class GameComplaintsActivity_ViewBinding<T extends GameComplaintsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Its length must equal the number of ids below: fewer slots would overflow during binding, and
   * more would leave null slots that unbind dereferences.
   */
  private final View[] clickViews = new View[7];

  public GameComplaintsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.cbReason1 = Utils.findRequiredViewAsType(source, R.id.cb_reason1, "field 'cbReason1' and method 'onViewClicked'", CheckBox.class);
    target.cbReason2 = Utils.findRequiredViewAsType(source, R.id.cb_reason2, "field 'cbReason2' and method 'onViewClicked'", CheckBox.class);
    target.cbReason3 = Utils.findRequiredViewAsType(source, R.id.cb_reason3, "field 'cbReason3' and method 'onViewClicked'", CheckBox.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Each reason row and its checkbox both report clicks, so onViewClicked must handle either id
    // for the same reason.
    int[] ids = {R.id.rl_reason1, R.id.cb_reason1, R.id.rl_reason2, R.id.cb_reason2, R.id.rl_reason3, R.id.cb_reason3, R.id.tv_commit};
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Captured before super.unbind, which nulls target and throws if the bindings were already
    // cleared.
    T target = this.target;

    super.unbind();

    target.cbReason1 = null;
    target.cbReason2 = null;
    target.cbReason3 = null;
    target.etContent = null;
    target.ivHead = null;
    target.tvContent = null;
    target.tvName = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
