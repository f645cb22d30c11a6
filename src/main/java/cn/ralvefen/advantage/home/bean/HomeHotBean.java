/*
 * Holds the home recommendation response, whose data carries a list of slides, each with a
 * picture, text and link.
 */
package cn.ralvefen.advantage.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 首页推荐部分bean
 */
public class HomeHotBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<SlideBean> slide;

        /**
         * Serializable, so a slide can be put into an Intent or Bundle extra.
         */
        public static class SlideBean implements Serializable {
            public String slide_pic;
            public String slide_content;
            public String slide_url;
        }
    }
}
