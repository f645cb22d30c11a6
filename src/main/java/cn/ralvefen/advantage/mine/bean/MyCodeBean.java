/*
 * Holds a code, a message and a DataBeanX that nests a score string with its own list of score
 * entries.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class MyCodeBean {

    public int code;
    public String msg;
    /**
     * The outer data is a DataBeanX whose own data field holds the list, so readers reach it
     * through data.data.
     */
    public DataBeanX data;

    public static class DataBeanX {

        public String score;
        public List<DataBean> data;

        public static class DataBean {

            public String id;
            public String user_id;
            public String type;
            /**
             * Each entry has its own score, separate from the score in DataBeanX.
             */
            public String score;
            public String ctime;
        }
    }
}
