/*
 * Holds the banner response that ShopBusinessFragment shows, one slide_pic image per entry.
 */
package cn.ralvefen.advantage.shop.bean;

import java.util.List;

public class GoodsUnionBannerBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String slide_pic;
    }
}
