/*
 * Wires the login screen when constructed. Each view is looked up in the source view and stored in
 * the activity's field. The five login buttons each get a debouncing listener that forwards to
 * onViewClicked. The clickable views are also kept here, so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.v1.Chess.R;

/**
 * Binds the login screen's views and routes the five login buttons to onViewClicked.
 */
public class CrazyGuessHomeActivity_ViewBinding<T extends CrazyGuessHomeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listeners; clearing the activity's fields alone would leave
   * the listeners attached.
   */
  private View qqView;
  private View wechatView;
  private View weiboView;
  private View loginView;
  private View visitorView;

  public CrazyGuessHomeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The findRequired lookups throw when the layout lacks the id, naming the field in the
    // message, so a layout change fails at bind time rather than later.
    target.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'ivBg1'", ImageView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    // castView checks the found view against the field's type; the same view object serves as both
    // the field and the click source.
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", ImageView.class);
    qqView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap starts
    // only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo, "field 'llWeibo' and method 'onViewClicked'");
    target.llWeibo = Utils.castView(view, R.id.ll_weibo, "field 'llWeibo'", ImageView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_visitor, "field 'btnLoginVisitor' and method 'onViewClicked'");
    target.btnLoginVisitor = Utils.castView(view, R.id.btn_login_visitor, "field 'btnLoginVisitor'", Button.class);
    visitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, because super.unbind sets this.target to null, and a second unbind
    // throws there before any field is touched.
    T target = this.target;

    super.unbind();

    target.ivBg1 = null;
    target.ivBg2 = null;
    target.ivLogo = null;
    target.llQq = null;
    target.llWechat = null;
    target.llWeibo = null;
    target.tvLogin = null;
    target.btnLoginVisitor = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // captures.
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    visitorView.setOnClickListener(null);
    visitorView = null;
  }
}
