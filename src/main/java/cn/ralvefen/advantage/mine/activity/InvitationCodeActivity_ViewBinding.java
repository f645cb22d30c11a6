/*
 * Connects InvitationCodeActivity's view fields to views found under a root view, and sends taps
 * on the redeem button and the two share views to the activity's onViewClicked. The one-argument
 * constructor uses the activity's decor view as that root. Each lookup is required: a missing id
 * or a view of the wrong type fails with the description string. unbind nulls the fields, detaches
 * the three listeners, and can run only once.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means unbind already ran.
   */
  private InvitationCodeActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View exchangeBtnView;
  private View weixinShareView;
  private View pengyouShareView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // The decor view is the window's root, so every id in the inflated layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Looked up and cast separately because this view is both stored in a field and given a
    // listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'mExchangeBtn' and method 'onViewClicked'");
    target.mExchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'mExchangeBtn'", Button.class);
    exchangeBtnView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous one has been
    // handled, so a quick double tap on redeem gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
    target.mLy1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'mLy1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weixin_share, "field 'mWeixinShare' and method 'onViewClicked'");
    target.mWeixinShare = Utils.castView(view, R.id.weixin_share, "field 'mWeixinShare'", TextView.class);
    weixinShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pengyou_share, "field 'mPengyouShare' and method 'onViewClicked'");
    target.mPengyouShare = Utils.castView(view, R.id.pengyou_share, "field 'mPengyouShare'", TextView.class);
    pengyouShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExchangeItem = Utils.findRequiredViewAsType(source, R.id.exchange_item, "field 'mExchangeItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind call throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtCode = null;
    target.mExchangeBtn = null;
    target.mImgShare = null;
    target.mTvCode = null;
    target.mMsg = null;
    target.mLy1 = null;
    target.mWeixinShare = null;
    target.mPengyouShare = null;
    target.mExchangeItem = null;

    // Removing the listeners stops these views from calling the activity after its fields have
    // been cleared.
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
    weixinShareView.setOnClickListener(null);
    weixinShareView = null;
    pengyouShareView.setOnClickListener(null);
    pengyouShareView = null;
  }
}
