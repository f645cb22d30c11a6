/*
 * Holds a code, a message and one charge record in which every field, money and coin included, is
 * a String.
 */
package cn.ralvefen.advantage.mine.bean;

public class ChargeDetailsBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * Same field set as ChargeRecordBean.DataBean, but as a single object rather than a list.
     */
    public static class DataBean {

        public String id;
        public String oid;
        public String user_id;
        public String money;
        public String type;
        public String status;
        public String coin;
        public String log;
        public String ctime;
    }
}
