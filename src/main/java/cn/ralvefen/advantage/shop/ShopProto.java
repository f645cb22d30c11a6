/*
 * Builds shop API requests as form parameters and posts them all to one goods endpoint, where the
 * api_name parameter selects the operation and the current user's token goes along with each call.
 * Most methods hand the parsed bean to a callback through post. rx_goods_type_list sends the same
 * parameters as goods_type_list but returns an Observable through rxPost. The single instance
 * lives in a holder class and is created on the first call to get().
 */
package cn.ralvefen.advantage.shop;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.http.WrapHttpProtocol;
import cn.ralvefen.advantage.shop.bean.GoodsBannerBean;
import cn.ralvefen.advantage.shop.bean.GoodsInfoBean;
import cn.ralvefen.advantage.shop.bean.GoodsListBean;
import cn.ralvefen.advantage.shop.bean.GoodsTypeBannerBean;
import cn.ralvefen.advantage.shop.bean.GoodsTypeListBean;
import cn.ralvefen.advantage.shop.bean.GoodsUnionBannerBean;
import cn.ralvefen.advantage.shop.bean.TypeListBean;
import cn.ralvefen.advantage.shop.model.GoodsOrderField;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

public class ShopProto extends WrapHttpProtocol {

    /**
     * Private so that the holder below creates the only instance.
     */
    private ShopProto() {
    }

    public static ShopProto get() {
        // The holder class is initialised on first access, so the instance is created lazily, and
        // JVM class initialisation makes this thread-safe without a lock.
        return ShopProto.InstanceHolder.sProtocol;
    }

    /**
     * page and size are sent as given, with no range check here.
     */
    public void goods_list(int page, int size, HttpProtocol.Callback<GoodsListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_list");
        // The token is read at each call, so a change of user is picked up by the next request.
        httpParams.put("token", UserHelper.get().getToken());
        httpParams.put("page", page);
        httpParams.put("size", size);
        post("https://app2.shop.example/api/goods/api", httpParams, GoodsListBean.class, callback);
    }

    public void type_list(HttpProtocol.Callback<TypeListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "type_list");
        httpParams.put("token", UserHelper.get().getToken());
        post("https://app2.shop.example/api/goods/api", httpParams, TypeListBean.class, callback);
    }

    public void goods_info(String id, HttpProtocol.Callback<GoodsInfoBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_info");
        httpParams.put("id", id);
        httpParams.put("token", UserHelper.get().getToken());
        post("https://app2.shop.example/api/goods/api", httpParams, GoodsInfoBean.class, callback);
    }

    public void exchange(String goodsId, String addressId, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "exchange");
        // The goods id goes under the key "id", the same key goods_info uses.
        httpParams.put("id", goodsId);
        httpParams.put("address_id", addressId);
        httpParams.put("token", UserHelper.get().getToken());
        post("https://app2.shop.example/api/goods/api", httpParams, BaseBean.class, callback);
    }

    public void goods_type_list(String type_id, GoodsOrderField orderField, boolean isAsc,
                                int page, int size, HttpProtocol.Callback<GoodsTypeListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_type_list");
        httpParams.put("type_id", type_id);
        // orderField is dereferenced, so a null order field throws before any request is sent.
        httpParams.put("order_field", orderField.getField());
        // Ascending sends order_type 1; anything else sends 2.
        httpParams.put("order_type", isAsc ? 1 : 2);
        httpParams.put("token", UserHelper.get().getToken());
        httpParams.put("page", page);
        httpParams.put("size", size);
        post("https://app2.shop.example/api/goods/api", httpParams, GoodsTypeListBean.class, callback);
    }

    /**
     * Builds the same parameters as goods_type_list, so a change to one should be made to both.
     */
    public Observable<GoodsTypeListBean> rx_goods_type_list(String type_id, GoodsOrderField orderField, boolean isAsc,
                                                            int page, int size) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_type_list");
        httpParams.put("type_id", type_id);
        httpParams.put("order_field", orderField.getField());
        httpParams.put("order_type", isAsc ? 1 : 2);
        httpParams.put("token", UserHelper.get().getToken());
        httpParams.put("page", page);
        httpParams.put("size", size);
        return rxPost("https://app2.shop.example/api/goods/api", httpParams, GoodsTypeListBean.class);
    }


    /**
     * The three banner requests send only api_name and the token.
     */
    public void goods_banner(HttpProtocol.Callback<GoodsBannerBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_banner");
        httpParams.put("token", UserHelper.get().getToken());
        post("https://app2.shop.example/api/goods/api", httpParams, GoodsBannerBean.class, callback);
    }

    public void goods_type_banner(HttpProtocol.Callback<GoodsTypeBannerBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_type_banner");
        httpParams.put("token", UserHelper.get().getToken());
        post("https://app2.shop.example/api/goods/api", httpParams, GoodsTypeBannerBean.class, callback);
    }

    public void goods_union_banner(HttpProtocol.Callback<GoodsUnionBannerBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_union_banner");
        httpParams.put("token", UserHelper.get().getToken());
        post("https://app2.shop.example/api/goods/api", httpParams, GoodsUnionBannerBean.class, callback);
    }


    /**
     * Holds the singleton so that it is built only when get() first touches this class.
     */
    private static class InstanceHolder {
        private static final ShopProto sProtocol = new ShopProto();
    }


}
