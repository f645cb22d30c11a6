/*
 * Holds a code, a message and a list of notices. Each notice has ids, a title, desc, a time, a
 * status and a status_name.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class MessageCenterBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String notice_id;
        public String user_id;
        public String title;
        public String desc;
        public String ctime;
        /**
         * The list item carries status with its status_name but no content field.
         */
        public String status;
        public String status_name;
    }
}
