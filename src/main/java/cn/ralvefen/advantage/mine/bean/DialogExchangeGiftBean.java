/*
 * Holds a code, a message and a list of items. Each item has String total and needcoin values and
 * an int checkCount.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class DialogExchangeGiftBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String wawa_id;
        public String total;
        public String needcoin;
        public String gifticon;
        public String giftname;
        /**
         * The only int field in the item; it starts at 0 for each new DataBean.
         */
        public int checkCount;
    }
}
