/*
 * Holds one goods record response: status code, message and one entry with name, text, coin, score
 * and an image list.
 */
package cn.ralvefen.advantage.shop.bean;

import java.util.List;

public class GoodsInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String goods_name;
        public String info;
        public int coin;
        public int score;
        public List<String> img;
    }
}
