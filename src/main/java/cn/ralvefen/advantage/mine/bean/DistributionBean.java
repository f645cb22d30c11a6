/*
 * Holds a code, a message and a list of entries, each with a name, an income string, a numeric
 * paytime and an id.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class DistributionBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String user_nicename;
        public String income;
        /**
         * A long rather than a String, unlike the other fields of the entry.
         */
        public long paytime;
        public String id;

    }
}
