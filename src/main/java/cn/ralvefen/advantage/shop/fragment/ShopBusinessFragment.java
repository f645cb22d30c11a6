/*
 * Shows a banner filled from the goods_union_banner request. Once the view exists, the banner is
 * bound to a BannerHelper that turns each entry into its slide_pic URL, and then the request is
 * sent. Its success callback hands the entry list to the same helper.
 */
package cn.ralvefen.advantage.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.shop.ShopProto;
import cn.ralvefen.advantage.shop.bean.GoodsUnionBannerBean;
import cn.ralvefen.advantage.utils.helper.BannerHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.youth.banner.Banner;

public class ShopBusinessFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner mBanner;

    private BannerHelper<GoodsUnionBannerBean.DataBean> mBannerHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_business;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper must exist before the request goes out, because the success callback calls
        // it.
        initBanner();
        getBannerData();
    }

    private void initBanner() {
        mBannerHelper = new BannerHelper<>(this);
        mBannerHelper.bindBanner(mBanner, new BannerHelper.DefaultBannerWork<GoodsUnionBannerBean.DataBean>() {
            @Override
            public String transformBannerUrl(GoodsUnionBannerBean.DataBean item) {
                return item.slide_pic;
            }

            @Override
            public void onClickBanner(int position, GoodsUnionBannerBean.DataBean item) {
            }
        });
    }

    private void getBannerData() {
        ShopProto.get().goods_union_banner(new HttpProtocol.Callback<GoodsUnionBannerBean>() {
            @Override
            public void onSuccess(GoodsUnionBannerBean goodsUnionBannerBean) {
                mBannerHelper.updateBanner(goodsUnionBannerBean.data);
            }

            // A failed request leaves the banner as it was, and nothing is retried.
            @Override
            public void onFailed(int code, ErrorMsgException errorMsgException) {

            }
        });
    }
}
