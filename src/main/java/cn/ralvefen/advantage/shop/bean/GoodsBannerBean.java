/*
 * Holds the banner response for the shop home grid: status code, message and slide entries.
 */
package cn.ralvefen.advantage.shop.bean;

import java.util.List;

public class GoodsBannerBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String slide_pic;
        public String slide_content;
    }
}
