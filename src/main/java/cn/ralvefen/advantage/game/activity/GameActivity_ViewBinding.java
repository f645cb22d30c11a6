/*
 * Connects GameActivity's fields to its views. The constructor looks up each view by id in the
 * source view and throws if one is missing or has the wrong type. It wires the back and service
 * buttons to onViewClicked through a debouncing listener. unbind reverses this once, clearing the
 * fields and listeners so the activity no longer holds its views.
 */
package cn.ralvefen.advantage.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the game container, the tab indicator and pager, and routes the back and service buttons
 * to onViewClicked.
 */
public class GameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private GameActivity target;

    /**
     * Kept here so unbind can still remove the click listener after the target's own field has
     * been cleared.
     */
    private View btnBackView;

    private View btnServiceView;

    @UiThread
    public GameActivity_ViewBinding(GameActivity target) {
        // With no source given, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameActivity_ViewBinding(final GameActivity target, View source) {
        this.target = target;

        View view;
        target.mContainerGame = Utils.findRequiredViewAsType(source, R.id.container_game, "field 'mContainerGame'", FrameLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // When btn_back is missing, this description goes into the exception message and names the
        // field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        btnBackView = view;
        // The debouncing listener drops a click that comes right after one it has just passed on,
        // so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_service, "field 'mBtnService' and method 'onViewClicked'");
        target.mBtnService = Utils.castView(view, R.id.btn_service, "field 'mBtnService'", ImageButton.class);
        btnServiceView = view;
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
        GameActivity target = this.target;
        // A null target means these bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerGame = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mBtnBack = null;
        target.mBtnService = null;

        // Removing the listeners ends their hold on the activity through the anonymous classes.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnServiceView.setOnClickListener(null);
        btnServiceView = null;
    }
}
