/*
 * Connects a MyInformaticaActivity to its layout. The constructor fills four view fields and
 * routes three rows to the activity's onViewClicked. unbind clears the fields and detaches the
 * listeners, and may run only once. Each lookup throws at once if an id is missing or has the
 * wrong type.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Binds MyInformaticaActivity's views and the avatar, nickname and sex row clicks.
 */
public class MyInformaticaActivity_ViewBinding implements Unbinder {
  private MyInformaticaActivity target;

  /**
   * This field and the two below are held only so unbind can remove the listeners from the three
   * rows.
   */
  private View viewHeadItem;

  private View viewNameItem;

  private View viewSexItem;

  @UiThread
  public MyInformaticaActivity_ViewBinding(MyInformaticaActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformaticaActivity_ViewBinding(final MyInformaticaActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // mSex is a TextView in this layout, so the activity shows sex as text here.
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    // All three rows share one handler that receives the clicked view, so the activity tells the
    // rows apart by view id.
    view = Utils.findRequiredView(source, R.id.head_item, "method 'onViewClicked'");
    viewHeadItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_item, "method 'onViewClicked'");
    viewNameItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_item, "method 'onViewClicked'");
    viewSexItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformaticaActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgHead = null;
    target.mName = null;
    target.mSex = null;

    // Removing the listeners drops the anonymous classes that capture target, so the rows no
    // longer keep the activity reachable.
    viewHeadItem.setOnClickListener(null);
    viewHeadItem = null;
    viewNameItem.setOnClickListener(null);
    viewNameItem = null;
    viewSexItem.setOnClickListener(null);
    viewSexItem = null;
  }
}
