package cn.ralvefen.advantage.shop.bean;

import cn.ralvefen.advantage.shop.bean.intfc.ShopHomeItem;

import java.util.List;

/**
 * One page of goods on the shop home page. score and coin are the price in points plus coins.
 */
public class GoodsListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Maps the goods fields onto ShopHomeItem: goods_name is the name, and score is the point
     * price alongside coin.
     */
    public static class DataBean implements ShopHomeItem {

        public String id;
        public String goods_name;
        public String cover;
        public int score;
        public int coin;

        @Override
        public String getCover() {
            return cover;
        }

        @Override
        public String getName() {
            return goods_name;
        }

        @Override
        public int getPoint() {
            return score;
        }

        @Override
        public int getCoin() {
            return coin;
        }
    }
}
