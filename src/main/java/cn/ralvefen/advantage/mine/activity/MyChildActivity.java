/*
 * Loads the user's header figures with getChildTop, builds six doll-status tabs in a ViewPager
 * with a MagicIndicator strip, and handles the two buttons. Exchange fetches getWawaList with
 * argument 1 and opens ExchangeCoinDialog. Send fetches it with argument 2, shows a pick-count
 * dialog and passes the chosen items as a string to the address screen. A successful exchange,
 * reported through the dialog's listener, and any return from the address screen both call
 * refresh(). refresh() reloads the header and starts a refresh on every tab, so the six fragment
 * fields must point at the fragments the pager really shows.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.CanSendAdapter;
import cn.ralvefen.advantage.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.advantage.mine.bean.MyChildTopBean;
import cn.ralvefen.advantage.mine.fragment.AllChildFragment;
import cn.ralvefen.advantage.mine.fragment.FinishGiveFragment;
import cn.ralvefen.advantage.mine.fragment.FinishSendFragment;
import cn.ralvefen.advantage.mine.fragment.GetChildFragment;
import cn.ralvefen.advantage.mine.fragment.SendFragment;
import cn.ralvefen.advantage.mine.fragment.WaitSendFragment;
import cn.ralvefen.advantage.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.advantage.mine.interfaces.ExchangeCoinSucessListener;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.ExchangeCoinDialog;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的娃娃: the header from getChildTop, one tab per doll status, and the two things done with
 * dolls in storage: exchange them for coins (ExchangeCoinDialog) or send them by post
 * (SendWawaAddressActivity with the chosen "wawa_id:count" list).
 */
public class MyChildActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_ztotal)
    TextView mTvZtotal;
    @BindView(R.id.tv_gtotal)
    TextView mTvGtotal;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Kept so refresh() can reach each tab directly; they are set in initViewPager through tab(),
     * never read back from the pager.
     */
    private AllChildFragment mAllChildFragment;
    private SendFragment mSendFragment;
    private WaitSendFragment mWaitSendFragment;
    private FinishSendFragment mFinishSendFragment;
    private FinishGiveFragment mFinishGiveFragment;
    private GetChildFragment mGetChildFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initViewPager();
        getTop();
    }

    private void getTop() {
        MineNetWorkHttp.get().getChildTop(new HttpProtocol.Callback<MyChildTopBean>() {
            @Override
            public void onSuccess(MyChildTopBean myChildTopBean) {
                MyChildTopBean.DataBean data = myChildTopBean.data;
                // The avatar is loaded as a circle into the header image.
                GlideUtil.loadCircleImg(getActivity(), data.avatar, mImgHead);
                mName.setText(data.user_nicename);
                // sex is compared as a string: "2" shows the lady icon, "1" the man icon, and any
                // other value, null included, leaves the icon untouched.
                if ("2".equals(data.sex)) {
                    mSex.setImageResource(R.mipmap.ic_lady);
                } else if ("1".equals(data.sex)) {
                    mSex.setImageResource(R.mipmap.ic_man);
                }
                // Each count is passed as a format argument into its string resource; for example,
                // total 5 fills the placeholder of mine2_child_total.
                mTvTotal.setText(getString(R.string.mine2_child_total, data.total));
                mTvZtotal.setText(getString(R.string.mine2_child_ztotal, data.ztotal));
                mTvGtotal.setText(getString(R.string.mine2_child_gtotal, data.gtotal));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the header keeps whatever it showed before, which after a refresh
                // means the previous figures.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Tabs in the order of R.array.child_status: all, then statuses "0" to "4".
     */
    private void initViewPager() {
        // The positions passed to tab() must match the order in which the fragments are added to
        // the list below, since the restored-fragment tag is built from the position.
        mAllChildFragment = tab(0, new AllChildFragment());
        mSendFragment = tab(1, new SendFragment());
        mWaitSendFragment = tab(2, new WaitSendFragment());
        mFinishSendFragment = tab(3, new FinishSendFragment());
        mFinishGiveFragment = tab(4, new FinishGiveFragment());
        mGetChildFragment = tab(5, new GetChildFragment());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mAllChildFragment);
        fragments.add(mSendFragment);
        fragments.add(mWaitSendFragment);
        fragments.add(mFinishSendFragment);
        fragments.add(mFinishGiveFragment);
        fragments.add(mGetChildFragment);
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Every tab stays alive, so refresh() can reach each one's refreshLayout.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);

        // Titles come from resources and drive getCount(), not the fragment list, so the array
        // needs six entries to line up with the six pages.
        final String[] titles = getResources().getStringArray(R.array.child_status);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the two colours set below as the
                // page scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                // Unselected titles are grey #666666 and the selected one is #55c3f1, the same
                // blue as the underline.
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#55c3f1"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title switches to its own page;
                        // ViewPagerHelper.bind below keeps the strip in step with swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#55c3f1"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * The tab at a position. After a recreation the pager shows the fragment that the manager
     * restored under FragmentPagerAdapter's tag, so that one is taken instead of the new one.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(int position, T created) {
        // The tag joins the pager's id and the position; for example, position 3 gives
        // "android:switcher:" + R.id.view_pager + ":3".
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        // Without a match the newly created fragment is used, so on a first start all six fields
        // are the fresh instances.
        return restored != null ? (T) restored : created;
    }

    @OnClick({R.id.exchange_coin_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        // One handler for both buttons, told apart by view id; each first fetches a doll list with
        // getWawaList.
        switch (view.getId()) {
            //兑换娃娃币
            case R.id.exchange_coin_btn:
                // The dialog is created only after the list arrives; a failed fetch just shows the
                // message and no dialog.
                MineNetWorkHttp.get().getWawaList(1, new HttpProtocol.Callback<DialogExchangeGiftBean>() {
                    @Override
                    public void onSuccess(DialogExchangeGiftBean dialogExchangeGiftBean) {
                        // A new dialog is made per tap; its success listener is its only link back
                        // to this screen.
                        ExchangeCoinDialog dialog = new ExchangeCoinDialog(getActivity());
                        dialog.setExchangeSucessListener(new ExchangeCoinSucessListener() {
                            @Override
                            public void exchangeCoinSucess() {
                                // A successful exchange reloads the header and every tab.
                                refresh();
                            }
                        });
                        // The dialog builds its list in onCreate, so it is shown before it is filled.
                        dialog.show();
                        dialog.updateView(dialogExchangeGiftBean);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
            //申请寄送
            case R.id.send_btn:
                // Argument 2 instead of 1; the response goes into the pick dialog rather than
                // ExchangeCoinDialog.
                MineNetWorkHttp.get().getWawaList(2, new HttpProtocol.Callback<DialogExchangeGiftBean>() {
                    @Override
                    public void onSuccess(DialogExchangeGiftBean dialogExchangeGiftBean) {
                        // Only the item list of the response goes to the dialog.
                        showSendDialog(dialogExchangeGiftBean.data);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * Lets the user pick how many of each doll to send; confirming opens the address screen.
     */
    private void showSendDialog(List<DialogExchangeGiftBean.DataBean> data) {
        final CanSendAdapter adapter = new CanSendAdapter(this, this);
        // The rows report coin sums, which sending has no use for.
        adapter.setLsitener(new ChangeCoinListener() {
            @Override
            public void add(int number, ImageView image) {
            }

            @Override
            public void subtract(int number, ImageView image) {
            }
        });
        adapter.setNewData(data);
        // A plain RecyclerView built in code is the dialog's whole content view.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Cancel has no listener, so dismissing sends nothing and the picked counts go unused.
        new AlertDialog.Builder(this)
                .setTitle(R.string.mine2_send_title)
                .setView(recyclerView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, send() reads the rows back from adapter.getData() and uses
                        // each one's checkCount.
                        send(adapter.getData());
                    }
                })
                .show();
    }

    /**
     * Turns the picked counts into the comma-separated id:count string the address screen
     * receives.
     */
    private void send(List<DialogExchangeGiftBean.DataBean> data) {
        StringBuilder builder = new StringBuilder();
        for (DialogExchangeGiftBean.DataBean dataBean : data) {
            // Rows with a count of zero or less are left out.
            if (dataBean.checkCount > 0) {
                // A comma goes before every entry except the first; for example, ids 7 (2 picked),
                // 9 (0) and 12 (1) give "7:2,12:1".
                if (builder.length() > 0) builder.append(",");
                builder.append(dataBean.wawa_id).append(":").append(dataBean.checkCount);
            }
        }
        // If nothing was picked, no screen opens and the toast tells the user instead.
        if (builder.length() == 0) {
            showToast(getString(R.string.mine2_send_none));
            return;
        }
        // The string travels as an Intent extra under the key SendWawaAddressActivity.sendNumber.
        Intent intent = new Intent(this, SendWawaAddressActivity.class);
        intent.putExtra(SendWawaAddressActivity.sendNumber, builder.toString());
        // Request code 1 is what onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from the address screen in any way, back press
        // included, reloads the page.
        if (requestCode == 1) {
            refresh();
        }
    }

    /**
     * Reloads the header and every tab after dolls changed status.
     */
    private void refresh() {
        getTop();
        // Each tab's layout is started in code as if the user had pulled it down.
        mAllChildFragment.refreshLayout.startRefresh();
        mSendFragment.refreshLayout.startRefresh();
        mWaitSendFragment.refreshLayout.startRefresh();
        mFinishSendFragment.refreshLayout.startRefresh();
        mFinishGiveFragment.refreshLayout.startRefresh();
        mGetChildFragment.refreshLayout.startRefresh();
    }
}
