/*
 * Holds one category's goods list response; CateGoodsListAdapter shows each entry's cover, name,
 * score, coin and market_price, with the price kept as a string.
 */
package cn.ralvefen.advantage.shop.bean;

import java.util.List;

public class GoodsTypeListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String goods_name;
        public String cover;
        public int score;
        public int coin;
        public String market_price;
    }
}
