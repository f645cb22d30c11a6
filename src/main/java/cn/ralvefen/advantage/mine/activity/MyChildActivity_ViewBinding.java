/*
 * Connects a MyChildActivity to its layout and later disconnects it. The constructor finds each
 * required view by id, casts it to the field's type and stores it in the activity, then routes two
 * buttons to the activity's onViewClicked. unbind reverses all of this and may run only once.
 * ButterKnife's Utils.findRequiredViewAsType throws as soon as an id is missing or has the wrong
 * type, and names the field in its message.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyChildActivity_ViewBinding implements Unbinder {
  private MyChildActivity target;

  /**
   * Kept only so unbind can take the listener off this button again; the activity has no field for
   * it.
   */
  private View viewExchangeCoinBtn;

  private View viewSendBtn;

  @UiThread
  public MyChildActivity_ViewBinding(MyChildActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChildActivity_ViewBinding(final MyChildActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvZtotal = Utils.findRequiredViewAsType(source, R.id.tv_ztotal, "field 'mTvZtotal'", TextView.class);
    target.mTvGtotal = Utils.findRequiredViewAsType(source, R.id.tv_gtotal, "field 'mTvGtotal'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Both buttons call the same onViewClicked and pass the clicked view, so the activity must
    // tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.exchange_coin_btn, "method 'onViewClicked'");
    viewExchangeCoinBtn = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has run
    // its next posted task, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    viewSendBtn = view;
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
    MyChildActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgHead = null;
    target.mName = null;
    target.mSex = null;
    target.mTvTotal = null;
    target.mTvZtotal = null;
    target.mTvGtotal = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    viewExchangeCoinBtn.setOnClickListener(null);
    viewExchangeCoinBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
