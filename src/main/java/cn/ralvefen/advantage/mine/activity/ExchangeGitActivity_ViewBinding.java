/*
 * Connects ExchangeGitActivity's view fields to the views in its layout and routes taps on the
 * header image to the activity's onClick; unbind undoes all of it. The one-argument constructor
 * searches the window's decor view, while the two-argument form accepts any root that contains the
 * required ids.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ExchangeGitActivity_ViewBinding implements Unbinder {
  private ExchangeGitActivity target;

  /**
   * Kept so unbind can detach the click listener installed on this view.
   */
  private View view2131755200;

  @UiThread
  public ExchangeGitActivity_ViewBinding(ExchangeGitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGitActivity_ViewBinding(final ExchangeGitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkLy, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // Looked up once as a plain View so the same instance serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_exchange, "field 'mImgExchange' and method 'onClick'");
    target.mImgExchange = Utils.castView(view, R.id.img_exchange, "field 'mImgExchange'", ImageView.class);
    view2131755200 = view;
    // The debouncing listener ignores further clicks until shortly after one is handled, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGitActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.refreshLayout = null;
    target.mImgExchange = null;

    view2131755200.setOnClickListener(null);
    view2131755200 = null;
  }
}
