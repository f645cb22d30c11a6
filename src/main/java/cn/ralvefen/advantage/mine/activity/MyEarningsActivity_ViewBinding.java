/*
 * Connects MyEarningsActivity's annotated fields to views found under a root view, and wires five
 * clickable views to its onViewClicked handler. unbind later undoes both steps.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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

public class MyEarningsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are set here. unbind clears it, which also marks the binding as
     * used up.
     */
    private MyEarningsActivity target;

    /**
     * Clickable views are kept here so that unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View imageView;
    private View nameoridView;

    private View oneLyView;
    private View twoLyView;
    private View drawBtnView;
    @UiThread
    public MyEarningsActivity_ViewBinding(MyEarningsActivity target) {
        // Without a given root, views are looked up from the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyEarningsActivity_ViewBinding(final MyEarningsActivity target, View source) {
        this.target = target;

        // Each required lookup fails when the id is absent or the view has a different type. The
        // description string names the field in that error.
        target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'mMessageNum'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        // For clickable views, the lookup and the cast are split so that the same View can be
        // stored for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onViewClicked'");

        target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", CircleImageView.class);

        imageView = view;
        // DebouncingOnClickListener ignores rapid repeat taps and forwards the rest to
        // onViewClicked, which dispatches on the view id.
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


        target.mTvMyEarnings = Utils.findRequiredViewAsType(source, R.id.tv_my_earnings, "field 'mTvMyEarnings'", TextView.class);



        target.mTvTodayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_today_earnings, "field 'mTvTodayEarnings'", TextView.class);


        target.mTvOneValue = Utils.findRequiredViewAsType(source, R.id.tv_one_value, "field 'mTvOneValue'", TextView.class);


    // Both level panels route to the same handler, and onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.one_ly, "field 'mOneLy' and method 'onViewClicked'");

        target.mOneLy = Utils.castView(view, R.id.one_ly, "field 'mOneLy'", RelativeLayout.class);
        oneLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });

        target.mTvTwoValue = Utils.findRequiredViewAsType(source, R.id.tv_two_value, "field 'mTvTwoValue'", TextView.class);


       view = Utils.findRequiredView(source, R.id.two_ly, "field 'mTwoLy' and method 'onViewClicked'");

        target.mTwoLy = Utils.castView(view, R.id.two_ly, "field 'mTwoLy'", RelativeLayout.class);
        twoLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
         view = Utils.findRequiredView(source, R.id.draw_btn, "field 'mDrawBtn' and method 'onViewClicked'");

        target.mDrawBtn = Utils.castView(view, R.id.draw_btn, "field 'mDrawBtn'", Button.class);
        drawBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // mKnow gets no listener, so no view field is stored for it.
        target.mKnow = Utils.findRequiredViewAsType(source, R.id.know, "field 'mKnow'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEarningsActivity target = this.target;
        // A second call to unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views, so none of them may
        // be used after unbinding.
        target.mMessageNum = null;
        target.mTitleBar = null;
        target.mImage = null;
        target.mSex = null;
        target.mName = null;
        target.mID = null;
        target.mNameorid = null;
        target.mTvMyEarnings = null;
        target.mTvTodayEarnings = null;
        target.mTvOneValue = null;
        target.mOneLy = null;
        target.mTvTwoValue = null;
        target.mTwoLy = null;
        target.mDrawBtn = null;
        target.mKnow = null;


        // Listeners are removed from the stored views so that those views no longer hold the
        // activity through their click handlers.
        imageView.setOnClickListener(null);
        imageView = null;
        nameoridView.setOnClickListener(null);
        nameoridView = null;

        oneLyView.setOnClickListener(null);
        oneLyView = null;

        twoLyView.setOnClickListener(null);
        twoLyView = null;

        drawBtnView.setOnClickListener(null);
        drawBtnView = null;

    }
}
