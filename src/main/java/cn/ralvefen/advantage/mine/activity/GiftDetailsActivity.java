package cn.ralvefen.advantage.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.GetGiftListBean;
import cn.ralvefen.advantage.mine.bean.GiftDetailsBean;
import cn.ralvefen.advantage.mine.fragment.ExchangeGiftFragment;
import cn.ralvefen.advantage.mine.fragment.GiftDetailsFragment;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.GlideImageLoader;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;

import com.youth.banner.Banner;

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
 * 礼品详情: opened from the exchange list (extra "gift_deatile", the list item) or from my gifts
 * (extra "id", the gift id). Loads the gift's details, then shows its pictures and the two tabs,
 * which read the details through getGiftBean().
 */
public class GiftDetailsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.tv_need)
    TextView mTvNeed;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Null until the details request succeeds. The tabs are created only after it is set.
     */
    private GiftDetailsBean.DataBean mGiftBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_gift_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The list item extra is used when present. Otherwise the plain "id" extra gives the gift
        // id.
        GetGiftListBean.DataBean item = (GetGiftListBean.DataBean) getIntent().getSerializableExtra("gift_deatile");
        // Only the id is taken from the list item. Everything shown comes from the details
        // request.
        String giftId = item != null ? item.id : getIntent().getStringExtra("id");
        MineNetWorkHttp.get().getGiftDetails(giftId, new HttpProtocol.Callback<GiftDetailsBean>() {
            @Override
            public void onSuccess(GiftDetailsBean giftDetailsBean) {
                mGiftBean = giftDetailsBean.data;
                mName.setText(mGiftBean.name);
                // convert_num fills the placeholder in exchange_txt_1.
                mTvNeed.setText(getString(R.string.exchange_txt_1, mGiftBean.convert_num));
                // start() runs only after the loader and the images are set.
                mBanner.setImageLoader(new GlideImageLoader()).setImages(mGiftBean.gift_img).start();
                // The tabs need the details, so they are made only now.
                initViewPager();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the name, pictures and tabs stay empty, because initViewPager is
                // never reached.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Returns null until the details arrive. The tabs that read it are created only after that.
     */
    public GiftDetailsBean.DataBean getGiftBean() {
        return mGiftBean;
    }

    private void initViewPager() {
        // Fragment order must match the title order in gift_detail_tabs: title i selects page i.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GiftDetailsFragment());
        fragments.add(new ExchangeGiftFragment());
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));

        final String[] titles = getResources().getStringArray(R.array.gift_detail_tabs);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the string array, so it must equal the number of fragments
                // (2), or a title points at no page.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title fades between the normal and selected colours while the pager scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#55c3f1"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager. Swipes reach the indicator through the bind call
                        // below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 40dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#55c3f1"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events so the indicator follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
