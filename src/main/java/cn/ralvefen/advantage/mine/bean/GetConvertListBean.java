/*
 * Holds a code, a message and a list of records. Each record has ids, a time, an image, a name, an
 * int number and a nested body list.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class GetConvertListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String user_id;
        public String gift_id;
        public String ctime;
        public String img;
        public String name;
        public int number;
        public List<BodyBean> body;


        public static class BodyBean {

            /**
             * body_id and body_name are typed Object, so check their runtime type before casting;
             * body_num stays a String.
             */
            public Object body_id;
            public Object body_name;
            public String body_num;

        }
    }
}
