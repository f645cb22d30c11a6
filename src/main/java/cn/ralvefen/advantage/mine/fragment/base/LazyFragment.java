/*
 * Calls the subclass's onVisible when the fragment becomes visible to the user. This happens from
 * setUserVisibleHint once its view is shown, or from onStart if the hint is already true and
 * onVisible has not run yet.
 */
package cn.ralvefen.advantage.mine.fragment.base;

import cn.ralvefen.advantage.base.fragment.BaseFragment;

/**
 * 懒加载
 */
public abstract class LazyFragment extends BaseFragment {
    protected boolean mVisibleHintRun;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path ignores mVisibleHintRun, so onVisible runs again each time the fragment turns
        // visible.
        if (isVisibleToUser && isVisible()) {
            handle();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!mVisibleHintRun && getUserVisibleHint()) {
            handle();
        }
    }

    private void handle() {
        onVisible();
        mVisibleHintRun = true;
    }

    protected abstract void onVisible();
}
