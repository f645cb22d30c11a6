/*
 * Holds a code, a message and one record with gift icon and name, an int nums, and status and
 * express strings. It also nests a SourceBean that gives a uid, a nickname and a thumbnail.
 */
package cn.ralvefen.advantage.mine.bean;

public class MyChildDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String ori_id;
        public String gifticon;
        public String giftname;
        public int nums;
        public String msg;
        public String remarks;
        /**
         * A String here, while MyChildItemBean.DataBean types is_receive as an int.
         */
        public String is_receive;
        public String status;
        public String express;
        public String ex_num;
        public String id;
        /**
         * A nested object that stays null until set.
         */
        public SourceBean source;
        public String ctime;

        public static class SourceBean {

            public String uid;
            public String user_nicename;
            public String avatar_thumb;
        }
    }
}
