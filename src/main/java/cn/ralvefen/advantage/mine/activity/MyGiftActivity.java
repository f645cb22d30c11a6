/*
 * Shows the user's gift screen: a header with name, avatar, sex icon and two spanned lines built
 * from the count returned by getConvertNum, above four MyGiftFragment tabs in a ViewPager that a
 * MagicIndicator tab bar drives. onCreate sets up the pager first, and initViewPager then calls
 * initIndicator to bind the tab bar to the pager it just filled. getChoose takes the current
 * selection, toggles the send button, shows the count and keeps the chosen ids in chooseStr, which
 * the send click passes on. The first flag turns false once another screen is opened, so later
 * resumes refresh the visible tab.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.ConvertListBean;
import cn.ralvefen.advantage.mine.bean.ConvertNumBean;
import cn.ralvefen.advantage.mine.bean.GiftDataBean;
import cn.ralvefen.advantage.mine.fragment.MyGiftFragment;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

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
 * Description:我的礼物界面
 */
public class MyGiftActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.img_sex)
    ImageView mImgSex;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.tv_numble)
    TextView mTvNumble;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.select_num)
    TextView mSelectNum;

    private InnerFragmentAdapter mAdapter;
    /**
     * One fragment per status 0 to 3, in page order; onResume picks among them by the pager's
     * current index.
     */
    private MyGiftFragment myGiftFragment1;
    private MyGiftFragment myGiftFragment2;
    private MyGiftFragment myGiftFragment3;
    private MyGiftFragment myGiftFragment4;
    /**
     * Built once in onCreate with a placeholder, a circular transform and full disk caching, then
     * reused for the avatar load.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * Comma-joined ids of the selected items, written by getChoose and sent as the delivery_item
     * extra; empty until something is chosen.
     */
    private String chooseStr = "";
    /**
     * Stays true until the user leaves for the exchange or delivery screen, so the resume right
     * after creation does not trigger a refresh.
     */
    private boolean first = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_git;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRequestBuilder = GlideUtil.getRequestManager(getActivity())
                .fromString()
                .placeholder(R.mipmap.img_wawa_default)
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mTitleBar.leftExit(this);
        // The title bar's right text opens ExchangeGitActivity; clearing first makes the resume on
        // return refresh the current tab.
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first = false;
                startActivity(ExchangeGitActivity.class);
            }
        });
        // Disables and greys the send button while the layout's count text reads 0; parseInt
        // throws NumberFormatException if that text is not a whole number.
        if (Integer.parseInt(mSelectNum.getText().toString()) == 0) {
            mTvSend.setClickable(false);
            mTvSend.setBackgroundResource(R.drawable.shape_txt_30_grey);
        }

        initViewPager();

        // The header request only fills header views; failures show the error message as a toast.
        MineNetWorkHttp.get().getConvertNum(new HttpProtocol.Callback<ConvertNumBean>() {
            @Override
            public void onSuccess(ConvertNumBean convertNumBean) {
                mName.setText(convertNumBean.data.name);

                // The text is start + number + end, and both spans cover only the number, from
                // startText.length() to the end of the number; with a four-character start and
                // number 12 they cover indices 4 to 6, drawn black at 1.3 times the size.
                String startText = getString(R.string.text13);
                String colorText = String.valueOf(convertNumBean.data.number);
                String endText = getString(R.string.txt_user_information_6);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
                SpannableStringBuilder builder = new SpannableStringBuilder(startText + colorText + endText);
                builder.setSpan(colorSpan, startText.length(), (startText + colorText).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(sizeSpan, startText.length(), (startText + colorText).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTvNumble.setText(builder);
                // Same construction for the second line, with the number coloured by button_bg
                // instead of black.
                String useStartText = getString(R.string.text63);
                String useColorText = String.valueOf(convertNumBean.data.number);
                String useEndText = getString(R.string.text12);
                ForegroundColorSpan useColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.button_bg));
                RelativeSizeSpan useSizeSpan = new RelativeSizeSpan(1.3f);
                SpannableStringBuilder useBuilder = new SpannableStringBuilder(useStartText + useColorText + useEndText);
                useBuilder.setSpan(useColorSpan, useStartText.length(), (useStartText + useColorText).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                useBuilder.setSpan(useSizeSpan, useStartText.length(), (useStartText + useColorText).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTvUse.setText(useBuilder);

                mRequestBuilder.load(convertNumBean.data.avatar)
                        .into(mImgShow);

                // Sex "2" shows the lady icon and any other non-empty value the man icon; a null
                // or empty value leaves the icon as laid out.
                if (!TextUtils.isEmpty(convertNumBean.data.sex)) {
                    if ("2".equals(convertNumBean.data.sex)) {
                        mImgSex.setImageResource(R.mipmap.ic_lady);
                    } else {
                        mImgSex.setImageResource(R.mipmap.ic_man);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Collects the four status fragments in order; getItem returns them by position, so page index
     * equals status.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        myGiftFragment1 = giftFragment(0);
        myGiftFragment2 = giftFragment(1);
        myGiftFragment3 = giftFragment(2);
        myGiftFragment4 = giftFragment(3);
        fragments.add(myGiftFragment1);
        fragments.add(myGiftFragment2);
        fragments.add(myGiftFragment3);
        fragments.add(myGiftFragment4);

        mAdapter = new InnerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);

        initIndicator();
    }

    /**
     * The tab of a status. After a recreation the pager shows the fragment that the manager
     * restored under FragmentPagerAdapter's tag, so that one is taken instead of a new one.
     */
    private MyGiftFragment giftFragment(int status) {
        // Builds the tag FragmentPagerAdapter gives its pages, for example
        // android:switcher:<view_pager id>:2 for status 2; the cast assumes the fragment found
        // there is a MyGiftFragment.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + status);
        return restored != null ? (MyGiftFragment) restored : MyGiftFragment.newInstance(new GiftDataBean(String.valueOf(status)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, restarts the refresh of the fragment on screen, so index 2 refreshes
        // myGiftFragment3; an index outside 0 to 3 does nothing.
        if (!first) {
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    myGiftFragment1.mTrflayout.startRefresh();
                    break;
                case 1:
                    myGiftFragment2.mTrflayout.startRefresh();
                    break;
                case 2:
                    myGiftFragment3.mTrflayout.startRefresh();
                    break;
                case 3:
                    myGiftFragment4.mTrflayout.startRefresh();
                    break;

            }
        }
    }

    private void initIndicator() {

        // getCount follows the length of the gift_status array, and getTitleView indexes it by tab
        // position.
        final String[] titles = getResources().getStringArray(R.array.gift_status);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        //适应平分屏幕宽度
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between grey and blue as the pager scrolls, and tapping it
                // moves the pager to its index; ViewPagerHelper.bind carries scroll changes back
                // to the bar.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#55c3f1"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_28dp));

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
                // A fixed 40dp by 2dp line drawn under the selected tab in the same blue as the
                // selected title.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(Color.parseColor("#55c3f1"));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // With four pages, a limit of 3 keeps every page alive while paging, so each fragment's
        // refresh layout remains available to onResume.
        mViewPager.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Opens DeliveryAddressActivity with the selected ids; clearing first makes the resume on
     * return refresh the current tab.
     */
    @OnClick(R.id.tv_send)
    public void onClick() {
        first = false;
        Intent intent = new Intent(this, DeliveryAddressActivity.class);
        intent.putExtra("delivery_item", chooseStr);
        startActivity(intent);
    }

    /**
     * Serves a fixed list of fragments; FragmentPagerAdapter tags each one by container id and
     * position, which is the tag giftFragment looks up.
     */
    private static class InnerFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public InnerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Takes the current selection: an empty list disables and greys the send button, and any other
     * list enables it and restores its normal background.
     */
    public void getChoose(List<ConvertListBean.DataBean> dataBeen) {
        if (dataBeen.size() == 0) {
            mTvSend.setClickable(false);
            mTvSend.setBackgroundResource(R.drawable.shape_txt_30_grey);
        } else {
            mTvSend.setClickable(true);
            mTvSend.setBackgroundResource(R.drawable.button_shape);
        }
        mSelectNum.setText(String.valueOf(dataBeen.size()));

        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and no trailing comma, so ids 5, 8 and 13 give "5,8,13"; an
        // empty list gives an empty string.
        for (int x = 0; x < dataBeen.size(); x++) {
            if (x == dataBeen.size() - 1) {
                builder.append(dataBeen.get(x).id);
            } else {
                builder.append(dataBeen.get(x).id).append(",");
            }
        }
        chooseStr = builder.toString();
    }
}
