/*
 * Holds a code, a message and a list of records. Each record has ids, a type, a time, a name, an
 * image and a local check flag.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class ConvertListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String user_id;
        public String type;
        public String gift_id;
        public String ctime;
        /**
         * Starts false unless set; it sits among the data fields but holds per-item state.
         */
        public boolean isCheck;
        public String name;
        public String img;
    }
}
