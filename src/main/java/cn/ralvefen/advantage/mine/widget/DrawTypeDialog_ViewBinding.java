/*
 * Connects DrawTypeDialog's annotated fields to the views in its layout, and clears them again on
 * unbind. Each lookup is required, so a missing view or a view of the wrong type fails when the
 * binding is built.
 */
package cn.ralvefen.advantage.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

public class DrawTypeDialog_ViewBinding implements Unbinder {
  private DrawTypeDialog target;

  @UiThread
  public DrawTypeDialog_ViewBinding(DrawTypeDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawTypeDialog_ViewBinding(DrawTypeDialog target, View source) {
    this.target = target;

    target.mCandle = Utils.findRequiredViewAsType(source, R.id.candle, "field 'mCandle'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtMoneys = Utils.findRequiredViewAsType(source, R.id.et_moneys, "field 'mEtMoneys'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawTypeDialog target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the dialog must not touch its views after unbind.
    target.mCandle = null;
    target.mRecyclerView = null;
    target.mEtMoneys = null;
    target.mEtAccount = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mSure = null;
  }
}
