/*
 * Hosts the four main tabs in a pager, keeps an online-state service running while it lives, and
 * fetches the user's profile to refresh tabs and offer daily sign-in. On each start, one fetch
 * posted to the pager hands the profile to the home and mine tabs through updateUserInfo. A second
 * fetch, one second later, only checks whether the user has signed in and, if not, loads the sign
 * rules into the sign dialog. Confirming that dialog calls sign, which shows the reward and
 * fetches the profile again. Two back presses within two seconds stop the service and finish with
 * a flag that makes onDestroy end the process.
 */
package cn.ralvefen.advantage.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.activity.GoRoomActivity;
import cn.ralvefen.advantage.home.bean.SignBan;
import cn.ralvefen.advantage.home.bean.SignSuccess;
import cn.ralvefen.advantage.home.service.OnlineStateService;
import cn.ralvefen.advantage.home.widget.SignDialog;
import cn.ralvefen.advantage.main.fragment.HomeFragment;
import cn.ralvefen.advantage.main.fragment.MainFragment;
import cn.ralvefen.advantage.main.fragment.MineFragment;
import cn.ralvefen.advantage.main.fragment.RankFragment;
import cn.ralvefen.advantage.main.fragment.ShopFragment;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.advantage.utils.helper.PushHelper;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.NoScrollViewPager;
import cn.ralvefen.commonlibrary.ui.widget.alphatabs.AlphaTabView;
import cn.ralvefen.commonlibrary.ui.widget.alphatabs.AlphaTabsIndicator;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.tencent.imsdk.TIMMessage;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainActivity extends GoRoomActivity {

    @BindView(R.id.tab_rank)
    AlphaTabView mTabRank;
    @BindView(R.id.tab_shop)
    AlphaTabView mTabShop;
    @BindView(R.id.tab_mine)
    AlphaTabView mTabMine;
    @BindView(R.id.tab_home)
    AlphaTabView mTabHome;

    @BindView(R.id.alphaIndicator)
    AlphaTabsIndicator mAlphaIndicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * Kept so the service can be stopped; stopOnlineService nulls it, so a second call (exit, then
     * onDestroy) does nothing.
     */
    private Intent mOnLineServiceIntent;
    private SignDialog mSignDialog;
    /**
     * Only the home and mine tabs get profile updates, so only they are kept; rank and shop live
     * only in the adapter.
     */
    private MainFragment mHomeFragment;
    private MainFragment mMineFragment;
    /**
     * Set only by a confirmed double back press; onDestroy then calls System.exit(0) instead of
     * leaving the process running.
     */
    private boolean mForceExit;
    /**
     * Read once in onCreate; onReceiveTextMsg compares against this cached id, not the current one
     * from UserHelper.
     */
    private String mMyId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mForceExit = false;

        mMyId = UserHelper.get().getId();

        initFragments();

        // The dialog must exist before initEvent attaches the confirm listener to it.
        mSignDialog = new SignDialog(this);

        initEvent();

        mOnLineServiceIntent = new Intent(this, OnlineStateService.class);
        // Started on create and stopped both in exit and in onDestroy; the intent field guards
        // against stopping twice.
        startService(mOnLineServiceIntent);

        // 登录后上报推送 token 与别名
        PushHelper.get().uploadDeviceTokenAndAliasOnIO();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 启动时同步一次自己的信息
        // Posted through the pager, so the answer finds the tab fragments that the pager adds at
        // its first layout.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                getUserInfo(false);
            }
        });

        // Runs on every start; the timer is disposed at STOP, so a stop within one second skips
        // the sign check.
        delayGetUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopOnlineService();

        if (mForceExit) {
            System.exit(0);
        }
    }

    private void stopOnlineService() {
        if (mOnLineServiceIntent != null) {
            stopService(mOnLineServiceIntent);
            mOnLineServiceIntent = null;
        }
    }

    /**
     * Time of the last back press that showed the prompt; starting at 0 makes the first press
     * always show it.
     */
    private long exittime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: it returns false without calling super, so only exit decides
        // whether the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    private void exit() {
        // Example: presses at t and t+1500 ms give a gap of 1500, which is not over 2000, so the
        // app exits; a press at t+2500 instead shows the prompt again and restarts the window.
        if ((System.currentTimeMillis() - exittime) > 2000) {
            showToast(getString(R.string.text49));
            exittime = System.currentTimeMillis();
        } else {
            // 中止在线状态后台服务
            stopOnlineService();
            mForceExit = true;
            finish();
        }
    }

    private void initFragments() {
        mHomeFragment = new HomeFragment();
        MainFragment rankFragment = new RankFragment();
        MainFragment shopFragment = new ShopFragment();
        mMineFragment = new MineFragment();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mHomeFragment);
        fragments.add(rankFragment);
        fragments.add(shopFragment);
        fragments.add(mMineFragment);

        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        // With four pages, a limit of 3 keeps all of them retained, so updateUserInfo can reach
        // home and mine even when they are off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it sees the four pages.
        mAlphaIndicator.setViewPager(mViewPager);
    }

    /**
     * Fans the profile out to the two tabs; HomeFragment itself ignores the call when it has no
     * activity or no bound views.
     */
    public void updateUserInfo(GetInfoBean getInfoBean) {
        mHomeFragment.updateUserInfo(getInfoBean);
        mMineFragment.updateUserInfo(getInfoBean);
    }



    public void initEvent() {
        mSignDialog.setOnSingListener(new SignDialog.onSingListener() {
            @Override
            public void onSure() {
                sign();
            }
        });
    }

    public void sign() {
        MineNetWorkHttp.get().getSign(new HttpProtocol.Callback<SignSuccess>() {
            @Override
            public void onSuccess(SignSuccess signSuccess) {
                // Records the sign-in locally before the reward dialog is shown.
                UserHelper.get().saveIsSign(1);
                showSignSuccess(signSuccess.data.coin, signSuccess.data.score);
                // The reward changed the balance.
                getUserInfo(false);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onReceiveTextMsg(TIMMessage message, TextMsg textMsg) {
        // TYPE_MY_GAME targets one user's room. It is shown only if the user id matches the id
        // cached at create.
        switch (textMsg.type) {
            case TextMsg.TYPE_MY_GAME:    // 指定房间消息
                // A message for another user id is dropped silently.
                if (mMyId.equals(textMsg.user_id)) {
                    showMyGameDialog(textMsg.room_id);
                }
                break;
            default:
                break;
        }
    }

    private void delayGetUserInfo() {
        // Emits once after 1000 ms on the main thread; errors and completion are ignored.
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        getUserInfo(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void showSignSuccess(int coin, int score) {
        View mView = getLayoutInflater().inflate(R.layout.dialog_sign_success, null);
        TextView tvValue = (TextView) mView.findViewById(R.id.tv_value);
        ImageView sureBt = (ImageView) mView.findViewById(R.id.iv_dimiss);

        // The coin and score values fill the placeholders of the sign_6 format string.
        tvValue.setText(getResources().getString(R.string.sign_6, coin, score));

        // The dialog reference is final so the button's click handler can dismiss it.
        final Dialog dialog = new Dialog(this, R.style.CommonDialogStyle);
        dialog.setContentView(mView);
        dialog.show();

        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取个人信息
     *
     * @param checkSign 是否检查签到
     */
    private void getUserInfo(final boolean checkSign) {
        // Uses the id currently stored in UserHelper, not the cached mMyId.
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {

            @Override
            public void onSuccess(GetInfoBean data) {
                // When checkSign is true the fetched profile is used only for the sign check and
                // is not passed to the tabs.
                if (checkSign) {
                    // 需要检查签到
                    if (data.data.issign == 0) {
                        MineNetWorkHttp.get().getSignRules(new HttpProtocol.Callback<SignBan>() {
                            @Override
                            public void onSuccess(SignBan signBan) {
                                mSignDialog.showResult(signBan.data);
                                LogPlus.e("isSignMsg == " + signBan.msg);
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                showToast(e.getMessage());
                                LogPlus.e("isSignMsg == " + e.getMessage());
                            }
                        });
                    }
                } else {
                    // 不用检查签到
                    updateUserInfo(data);
                }
            }

            // A failed fetch is ignored; the tabs keep their last values and nothing retries until
            // the next start or sign.
            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }

    /**
     * Implemented by MainFragment, so every tab in the pager can be handed the profile.
     */
    public interface UpdateUserInfo {

        /**
         * 更新了个人信息
         *
         * @param getInfoBean 个人信息实体
         */
        void updateUserInfo(GetInfoBean getInfoBean);
    }

}
