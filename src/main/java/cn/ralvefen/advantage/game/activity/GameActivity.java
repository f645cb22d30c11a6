/*
 * Hosts one game room screen. It reads the room id, room info and a start flag from the launching
 * intent, builds a GamePresenter, and gives it this activity, the game fragment, the detail
 * fragment and the recent-catch fragment as its views. Lifecycle callbacks, back presses, phone
 * call-state changes and screen-capture permission results are forwarded to the presenter. The
 * presenter in turn calls back into the show...Dialog methods and requestRecord. The presenter
 * must exist before initFragments and initPager attach their views to it. onDestroy unregisters
 * the phone listener, destroys the presenter and dismisses any dialog still showing.
 */
package cn.ralvefen.advantage.game.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseShareActivity;
import cn.ralvefen.advantage.game.GameContract;
import cn.ralvefen.advantage.game.GamePresenter;
import cn.ralvefen.advantage.game.bean.RoomInfoBean;
import cn.ralvefen.advantage.game.dialog.CountDownDialog;
import cn.ralvefen.advantage.game.fragment.GameFragment;
import cn.ralvefen.advantage.game.fragment.RecentCatchFragment;
import cn.ralvefen.advantage.game.fragment.WawaDetailFragment;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.bean.ServiceSwitchBean;
import cn.ralvefen.advantage.home.widget.CatchFailureDialog;
import cn.ralvefen.advantage.home.widget.CatchSuccessDialog;
import cn.ralvefen.advantage.home.widget.ThrowTipDialog;
import cn.ralvefen.advantage.record.callback.RequestRecordCallback;
import cn.ralvefen.advantage.txim.manager.TXLoginMgr;
import cn.ralvefen.advantage.utils.helper.GameVideoHelper;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;

import java.lang.ref.WeakReference;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GameActivity extends BaseShareActivity implements GameContract.ActivityView {
    /**
     * Intent extra keys, written by newIntent and read back by parseIntent.
     */
    private static final String ROOM_ID = "room_id";
    private static final String ROOM_INFO = "room_info";
    private static final String START_GAME = "start_game";
    @BindView(R.id.container_game)
    FrameLayout mContainerGame;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_service)
    ImageButton mBtnService;
    private GameFragment mGameFragment;
    private GamePresenter mGamePresenter;
    private CountDownDialog mCountDownDialog;
    private CatchSuccessDialog mCatchSuccessDialog;
    private CatchFailureDialog mCatchFailureDialog;
    private ThrowTipDialog mThrowTipDialog;
    private WawaDetailFragment mWawaDetailFragment;
    private RecentCatchFragment mRecentCatchFragment;
    private AlertDialog mLeaveDialog;

    private TelephonyManager mTelephonyManager;
    private TXPhoneStateListener mPhoneListener;

    /**
     * Request code that requestRecord passes to startActivityForResult and that onActivityResult
     * matches to pick out the screen-capture result.
     */
    public static final int REQUEST_RECORD = 233;
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;
    /**
     * Pending callback stored by requestRecord and consumed once by onActivityResult.
     */
    private RequestRecordCallback mRecordCallback;

    private String mRoomId;
    private boolean mStartGame;
    private RoomInfoBean.Info mInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first because mInfo goes into the presenter's init on the next lines and mRoomId is
        // needed by initPager.
        parseIntent();
        mGamePresenter = new GamePresenter();
        mGamePresenter.init(mInfo, this); // 初始化对象, 提供一个 view 对象给 presenter

        // These run after the presenter is created because they call its setGameView,
        // setWawaDetailView and setRecentCatchView.
        initFragments(savedInstanceState);
        initPager();
        initDialogs();

        initService();

        TXLoginMgr.getInstance().checkAutoLogin(); // 确保 txim 登录成功了

        // 设置电话监听
        mPhoneListener = new TXPhoneStateListener(mGamePresenter);
        // The application context is used for the telephony service so the registered listener
        // does not hold this activity. It only keeps a weak reference to the presenter and is
        // unregistered in onDestroy.
        mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // The MediaProjection API exists only from Lollipop on. On older devices the manager stays
        // null, and requestRecord reports failure at once instead of using it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 录屏管理器
            mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        mGamePresenter.joinGroup();

        // Scheduled only when the activity was launched with startGame true; the presenter is
        // asked to start play 1000 ms after joinGroup was called.
        if (mStartGame) {
            // 延迟一秒后尝试开始游戏
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGamePresenter.tryStartPlay();
                }
            }, 1000);
        }
    }

    /**
     * Fetches the service switch from the server. On success it stores the switch through
     * UserHelper and shows the service button only if the stored switch is enabled. On failure the
     * button keeps whatever visibility the layout gave it.
     */
    private void initService() {
        CommonProto.get().get_service_switch(new HttpProtocol.Callback<ServiceSwitchBean>() {
            @Override
            public void onSuccess(ServiceSwitchBean bean) {
                UserHelper.get().saveSwitchService(bean.data);
                mBtnService.setVisibility(UserHelper.get().isServiceEnable() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, ErrorMsgException eme) {

            }
        });
    }

    /**
     * The window flags are added before the content view is set, so the screen is turned on and
     * kept on while this window is visible.
     */
    @Override
    protected void beforeSetContentView() {
        // 点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.beforeSetContentView();
    }

    private void initDialogs() {
        mCountDownDialog = new CountDownDialog(this);
        mCatchSuccessDialog = new CatchSuccessDialog(this);
        mCatchFailureDialog = new CatchFailureDialog(this);
        mThrowTipDialog = new ThrowTipDialog(this);
    }

    /**
     * Null-safe and only dismisses a dialog that is showing; mLeaveDialog is still null if no
     * leave dialog was ever shown.
     */
    private void dismissDialogs(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGamePresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGamePresenter.onResume();
    }

    @Override
    protected void onPause() {
        // Pause and stop notify the presenter before super, while start and resume notify it after
        // super, so the presenter's work sits inside the activity's active span.
        mGamePresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mGamePresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the dialogs are dismissed.
        super.onDestroy();

        // LISTEN_NONE removes the call-state listener that onCreate registered.
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mGamePresenter.onDestroy();

        dismissDialogs(mCountDownDialog);
        dismissDialogs(mCatchSuccessDialog);
        dismissDialogs(mCatchFailureDialog);
        dismissDialogs(mThrowTipDialog);
        dismissDialogs(mLeaveDialog);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the screen-capture permission result. The callback is one-shot and cleared even
        // when it was null. It is told true only with a projection; a refused capture gives none.
        if (requestCode == REQUEST_RECORD) {
            // Any earlier projection in mMediaProjection is replaced by this result.
            mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
            if (mRecordCallback != null) {
                mRecordCallback.afterRequestRecord(mMediaProjection != null, mMediaProjection);
            }
            mRecordCallback = null;
        }
    }

    /**
     * The room id is stored both as its own extra and inside the Serializable info. info must be
     * non-null because its id is read here.
     */
    public static Intent newIntent(Context context, RoomInfoBean.Info info, boolean startGame) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(ROOM_ID, info.id);
        intent.putExtra(ROOM_INFO, info);
        intent.putExtra(START_GAME, startGame);
        return intent;
    }

    /**
     * Opens the room without auto-starting a game, which is the same as passing startGame false.
     */
    public static Intent newIntent(Context context, RoomInfoBean.Info info) {
        return newIntent(context, info, false);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra(ROOM_ID);
        mInfo = (RoomInfoBean.Info) intent.getSerializableExtra(ROOM_INFO);
        // Defaults to false when the extra is missing, so no delayed start is scheduled.
        mStartGame = intent.getBooleanExtra(START_GAME, false);
    }

    // region viewmodel
    private void initFragments(Bundle savedInstanceState) {
        // Passes the title bar height resource to GameVideoHelper, which sizes the game container.
        GameVideoHelper.setGameLayoutHeight(mContainerGame, R.dimen.title_bar_height);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mGameFragment = null;
        // After recreation the FragmentManager has already restored the game fragment under its
        // simple-name tag. Looking it up avoids adding a second copy on top of it.
        if (savedInstanceState != null) {
            mGameFragment = (GameFragment) fragmentManager.findFragmentByTag(GameFragment.class.getSimpleName());
        }
        if (mGameFragment == null) {
            mGameFragment = new GameFragment();
            mGamePresenter.setGameView(mGameFragment);

            transaction.add(R.id.container_game, mGameFragment, GameFragment.class.getSimpleName());
        } else {
            // A restored fragment belongs to the old presenter, so the new presenter and the
            // fragment are linked in both directions here. In the other branch only the presenter
            // side is set.
            mGamePresenter.setGameView(mGameFragment);
            mGameFragment.setGamePresenter(mGamePresenter);

            transaction.show(mGameFragment);
        }
        transaction.commit();
    }

    private void initPager() {
        // The pager fragments are created fresh every time, even after recreation, unlike the game
        // fragment.
        mWawaDetailFragment = WawaDetailFragment.newInstance();
        mRecentCatchFragment = RecentCatchFragment.newInstance(mRoomId);

        mGamePresenter.setWawaDetailView(mWawaDetailFragment);
        mGamePresenter.setRecentCatchView(mRecentCatchFragment);

        // Page order is detail first, recent catch second. Tab index i selects page i, so the
        // GameTabs array must list its titles in the same order.
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),
                mWawaDetailFragment,
                mRecentCatchFragment);
        mViewPager.setAdapter(pagerAdapter);

        final int normalColor = ResourcesCompat.getColor(getResources(), R.color.color_333, null);
        // Color for the title of the selected tab; unselected titles use color_333.
        final int selectedColor = Color.parseColor("#ff80ba");

        // getDimension returns pixels, which is why the title size is set with COMPLEX_UNIT_PX
        // below.
        final float textSize = getResources().getDimension(R.dimen.normal_32dp);

        final String[] tabs = getResources().getStringArray(R.array.GameTabs);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tab titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                // Tapping a title switches the pager to that title's page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator shape is drawn under the titles; only the
                // title colors show the selection.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the title colors in step with pager scrolls and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // 默认选中第一页
        mViewPager.setCurrentItem(0);
    }
    // endregion viewmodel

    @Override
    public void onBackPressed() {
        // The presenter gets the first chance; when it returns true it has handled the press and
        // the activity stays open.
        if (!mGamePresenter.onBackPress()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_back,R.id.btn_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Same rule as the system back key, but the activity is finished directly.
                if (!mGamePresenter.onBackPress()) {
                    finish();
                }
                break;
            case R.id.btn_service:
                // The room id is passed under "roomId", which PersonServiceActivity reads each
                // time it sends a request.
                Intent intent = new Intent(this,PersonServiceActivity.class);
                intent.putExtra("roomId",mRoomId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showSuccessDialog(String result,
                                  String imgUrl,
                                  String myCode,
                                  int second,
                                  String score,
                                  CatchSuccessDialog.SuccessDialogListener listener) {

        // The score is set before showResult, so the dialog already has it when it appears.
        mCatchSuccessDialog.setScore(score);
        mCatchSuccessDialog.showResult(result, imgUrl, myCode, second, listener);
    }

    @Override
    public void showFailedDialog(int second, String score, CatchFailureDialog.FailureDialogListener listener) {
        mCatchFailureDialog.setScore(score);
        mCatchFailureDialog.showFailure(second, listener);
    }

    @Override
    public void showThrowDialog(int need, ThrowTipDialog.ThrowTipDialogListener listener) {
        mThrowTipDialog.showTip(need, listener);
    }

    @Override
    public void showCountDownDialog(int second, CountDownDialog.CountDownListener listener) {
        mCountDownDialog.showCountDown(second, listener);
    }

    @Override
    public void showLeaveDialog(String message, @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative) {
        // Only one leave dialog exists at a time; a new request dismisses and replaces the
        // previous one.
        if (mLeaveDialog != null) {
            mLeaveDialog.dismiss();
            mLeaveDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(R.string.confirm, positive);
        }
        if (negative != null) {
            builder.setNegativeButton(R.string.cancel, negative);
        }
        // The dialog can be cancelled only when it has no buttons. For example, with a positive
        // listener and a null negative one, only Confirm is shown and back or an outside tap does
        // not close it.
        builder.setCancelable(positive == null && negative == null);
        mLeaveDialog = builder.create();
        mLeaveDialog.show();
    }

    @Override
    public void showLeaveDialog(@StringRes int stringResId, @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative) {
        showLeaveDialog(getString(stringResId), positive, negative);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void requestRecord(RequestRecordCallback recordCallback) {
        // Stored before the version branch so that onActivityResult can find it when the capture
        // screen returns. On older devices the callback is told false with no projection straight
        // away.
        mRecordCallback = recordCallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, REQUEST_RECORD);
        } else if (recordCallback != null) {
            recordCallback.afterRequestRecord(false, null);
        }
    }

    @Override
    public GameContract.Presenter getPresenter() {
        return mGamePresenter;
    }

    /**
     * Static, so it holds no reference to the activity. The presenter is only weakly referenced,
     * so the telephony service does not keep it alive.
     */
    static class TXPhoneStateListener extends PhoneStateListener {

        WeakReference<GamePresenter> mPresenter;

        public TXPhoneStateListener(GamePresenter presenter) {
            mPresenter = new WeakReference<>(presenter);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // If the presenter has already been collected, the call-state change is dropped.
            GamePresenter presenter = mPresenter.get();
            if (presenter != null) {
                presenter.onCallStateChanged(state);
            }
        }
    }


}
