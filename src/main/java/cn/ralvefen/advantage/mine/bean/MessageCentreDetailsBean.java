/*
 * Holds a code, a message and one notice with the list fields plus content, but without
 * status_name.
 */
package cn.ralvefen.advantage.mine.bean;

public class MessageCentreDetailsBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String notice_id;
        public String title;
        /**
         * content is the field that MessageCenterBean.DataBean lacks.
         */
        public String content;
        public String desc;
        public String ctime;
        public String status;
        public String user_id;
    }
}
