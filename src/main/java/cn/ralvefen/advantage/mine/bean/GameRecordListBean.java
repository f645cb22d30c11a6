/*
 * Holds a code, a message and a list of records with the same fields as
 * GameRecordDetailBean.DataBean, except video.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class GameRecordListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String user_id;
        public String ctime;
        public String room_id;
        /**
         * Kept as a String, not a boolean, so test it by comparing text.
         */
        public String success;
        public String name;
        public String img;
        public String hid;
    }
}
