/*
 * Holds a code, a message and one object with name, content, id, body_name and convert_num
 * strings, plus a list of image strings.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class GiftDetailsBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String name;
        public String content;
        public String id;
        public String body_name;
        public String convert_num;
        /**
         * A list of plain strings, null until set.
         */
        public List<String> gift_img;
    }
}
