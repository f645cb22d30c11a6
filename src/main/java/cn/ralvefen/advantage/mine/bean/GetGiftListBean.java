package cn.ralvefen.advantage.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of gifts that can be exchanged for caught dolls.
 */
public class GetGiftListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Serializable so a gift can be passed to the details screen as an Intent extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Counts arrive as strings, so convert_num and quantity must be parsed before any
         * arithmetic or comparison.
         */
        public String id;
        public String name;
        public String img;
        /**
         * Number of dolls needed for one gift.
         */
        public String convert_num;
        /**
         * Gifts left in stock.
         */
        public String quantity;
    }
}
