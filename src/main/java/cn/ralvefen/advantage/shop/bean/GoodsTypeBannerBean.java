/*
 * Holds the category page banner response; ShopCategoryFragment shows each entry's slide_pic as a
 * banner image.
 */
package cn.ralvefen.advantage.shop.bean;

import java.util.List;

public class GoodsTypeBannerBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String slide_pic;
    }
}
