/*
 * Holds a code, a message and one record with user, room, time, success, name, image, video and
 * hid strings.
 */
package cn.ralvefen.advantage.mine.bean;

public class GameRecordDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String user_id;
        public String ctime;
        public String room_id;
        public String success;
        public String name;
        public String img;
        /**
         * The video field is what sets this record apart from GameRecordListBean.DataBean.
         */
        public String video;
        public String hid;
    }
}
