/*
 * Binds MineFragment's views and click handling. The constructor looks up every annotated view in
 * the given root, casts it to the field's type and stores it in the fragment. It also attaches a
 * click listener that forwards to onViewClicked to each of the fourteen clickable views. Those
 * clickable views are kept in this object's own fields so unbind can detach their listeners.
 * unbind clears the fragment's fields and listeners, and calling it a second time throws.
 */
package cn.ralvefen.advantage.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment until unbind; a null target marks the binding as already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these fields holds one clickable view only so unbind can remove its listener; nothing
   * else in this class reads them.
   */
  private View imageView;
  private View nameoridView;
  private View myCoinsItemView;
  private View myBillView;
  private View myChildView;
  private View myPresentView;
  private View addressView;
  private View allBillsView;
  private View myInvitationView;
  private View inputInvitationView;
  private View settingView;
  private View feedbackView;
  private View integralView;
  private View myEarnigsView;

  /**
   * Must run on the UI thread with the fragment's inflated root. Every lookup is required, so a
   * layout missing any of these ids, or holding a view of the wrong type, makes binding fail with
   * an exception.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view across its lookup, its cast and its listener setup.
    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step. The quoted
    // string only names the field in the error message when the lookup fails.
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'mMessageNum'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // Clickable views are first looked up as plain View so the same object can be cast for the
    // field, remembered for unbind and given a listener. Its description names both the field and
    // the method so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", CircleImageView.class);
    imageView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens one screen rather than two. doClick passes on the clicked view, and onViewClicked
    // switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'mID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameorid, "field 'mNameorid' and method 'onViewClicked'");
    target.mNameorid = Utils.castView(view, R.id.nameorid, "field 'mNameorid'", LinearLayout.class);
    nameoridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImg1'", ImageView.class);
    // mMyCoins and, just below, mBillNumber are the texts updateUserInfo fills with the coin line
    // and the bill count.
    target.mMyCoins = Utils.findRequiredViewAsType(source, R.id.myCoins, "field 'mMyCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myCoins_item, "field 'mMyCoinsItem' and method 'onViewClicked'");
    target.mMyCoinsItem = Utils.castView(view, R.id.myCoins_item, "field 'mMyCoinsItem'", RelativeLayout.class);
    myCoinsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", ImageView.class);
    target.mBillNumber = Utils.findRequiredViewAsType(source, R.id.bill_number, "field 'mBillNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myBill, "field 'mMyBill' and method 'onViewClicked'");
    target.mMyBill = Utils.castView(view, R.id.myBill, "field 'mMyBill'", RelativeLayout.class);
    myBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'mImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.myChild, "field 'mMyChild' and method 'onViewClicked'");
    target.mMyChild = Utils.castView(view, R.id.myChild, "field 'mMyChild'", RelativeLayout.class);
    myChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'mImg4'", ImageView.class);
    target.mPresentNumber = Utils.findRequiredViewAsType(source, R.id.present_number, "field 'mPresentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myPresent, "field 'mMyPresent' and method 'onViewClicked'");
    target.mMyPresent = Utils.castView(view, R.id.myPresent, "field 'mMyPresent'", RelativeLayout.class);
    myPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg8 = Utils.findRequiredViewAsType(source, R.id.img_8, "field 'mImg8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Address, "field 'mAddress' and method 'onViewClicked'");
    target.mAddress = Utils.castView(view, R.id.Address, "field 'mAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'mImg5'", ImageView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allBills, "field 'mAllBills' and method 'onViewClicked'");
    target.mAllBills = Utils.castView(view, R.id.allBills, "field 'mAllBills'", RelativeLayout.class);
    allBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg6 = Utils.findRequiredViewAsType(source, R.id.img_6, "field 'mImg6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.myInvitation, "field 'mMyInvitation' and method 'onViewClicked'");
    target.mMyInvitation = Utils.castView(view, R.id.myInvitation, "field 'mMyInvitation'", RelativeLayout.class);
    myInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg7 = Utils.findRequiredViewAsType(source, R.id.img_7, "field 'mImg7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.inputInvitation, "field 'mInputInvitation' and method 'onViewClicked'");
    target.mInputInvitation = Utils.castView(view, R.id.inputInvitation, "field 'mInputInvitation'", RelativeLayout.class);
    inputInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg9 = Utils.findRequiredViewAsType(source, R.id.img_9, "field 'mImg9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg10 = Utils.findRequiredViewAsType(source, R.id.img_10, "field 'mImg10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onViewClicked'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mWawaCount is the text updateUserInfo fills with data.wawa_count.
    target.mWawaCount = Utils.findRequiredViewAsType(source, R.id.wawa_count, "field 'mWawaCount'", TextView.class);
    target.mImg12 = Utils.findRequiredViewAsType(source, R.id.img_12, "field 'mImg12'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.integral, "field 'mIntegral' and method 'onViewClicked'");
    target.mIntegral = Utils.castView(view, R.id.integral, "field 'mIntegral'", RelativeLayout.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myEarnigs, "field 'mMyEarnigs' and method 'onViewClicked'");
    target.mMyEarnigs = Utils.castView(view, R.id.myEarnigs, "field 'mMyEarnigs'", RelativeLayout.class);
    myEarnigsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg11 = Utils.findRequiredViewAsType(source, R.id.img_11, "field 'mImg11'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the check, the reset and the nulling
    // below all work on the same fragment.
    MineFragment target = this.target;
    // A second unbind fails here instead of setting listeners on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this object no longer keeps the fragment reachable, and any
    // later call hits the check above.
    this.target = null;

    // Nulling each bound field is what lets MineFragment.updateUserInfo detect a destroyed view by
    // testing mMessageNum for null.
    target.mMessageNum = null;
    target.mTitleBar = null;
    target.mImage = null;
    target.mSex = null;
    target.mName = null;
    target.mID = null;
    target.mNameorid = null;
    target.mImg1 = null;
    target.mMyCoins = null;
    target.mMyCoinsItem = null;
    target.mImg2 = null;
    target.mBillNumber = null;
    target.mMyBill = null;
    target.mImg3 = null;
    target.mMyChild = null;
    target.mImg4 = null;
    target.mPresentNumber = null;
    target.mMyPresent = null;
    target.mImg8 = null;
    target.mAddress = null;
    target.mImg5 = null;
    target.mBalance = null;
    target.mAllBills = null;
    target.mImg6 = null;
    target.mMyInvitation = null;
    target.mImg7 = null;
    target.mInputInvitation = null;
    target.mImg9 = null;
    target.mSetting = null;
    target.mImg10 = null;
    target.mFeedback = null;
    target.mWawaCount = null;
    target.mImg12 = null;
    target.mIntegral = null;
    target.mMyEarnigs = null;
    target.mImg11 = null;

    // Removing each listener drops the anonymous class that captures target, so the remaining
    // views no longer reach back to the fragment. The field is then cleared as well, so this
    // object releases the view too.
    imageView.setOnClickListener(null);
    imageView = null;
    nameoridView.setOnClickListener(null);
    nameoridView = null;
    myCoinsItemView.setOnClickListener(null);
    myCoinsItemView = null;
    myBillView.setOnClickListener(null);
    myBillView = null;
    myChildView.setOnClickListener(null);
    myChildView = null;
    myPresentView.setOnClickListener(null);
    myPresentView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    allBillsView.setOnClickListener(null);
    allBillsView = null;
    myInvitationView.setOnClickListener(null);
    myInvitationView = null;
    inputInvitationView.setOnClickListener(null);
    inputInvitationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    myEarnigsView.setOnClickListener(null);
    myEarnigsView = null;
  }
}
