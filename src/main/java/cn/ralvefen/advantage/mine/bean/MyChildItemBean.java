/*
 * Holds a code, a message and a list of items with w_id, gift icon and name, needcoin, status,
 * time, video and an int is_receive.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class MyChildItemBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String w_id;
        public String gifticon;
        public String giftname;
        public String needcoin;
        public String status;
        public String ctime;
        /**
         * An int here but a String in MyChildDetailBean, so compare values in the form each bean
         * uses.
         */
        public int is_receive;
        public String video;
    }
}
