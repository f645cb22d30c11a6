/*
 * Holds a code, a message and a list of charge records with the same String fields as
 * ChargeDetailsBean.DataBean.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class ChargeRecordBean {

    public int code;
    public String msg;
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<DataBean> data;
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
