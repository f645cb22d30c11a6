/*
 * Wraps a code, a message and a list of items, each pairing an id with text.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class AppealListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String text;
        /**
         * Local selection state, set to false for each new item.
         */
        public boolean isSelect = false;
    }
}
