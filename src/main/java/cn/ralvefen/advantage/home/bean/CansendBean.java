/*
 * Holds a response listing sendable prizes; total arrives as a String, while checkCount is an int.
 */
package cn.ralvefen.advantage.home.bean;

import java.util.List;

public class CansendBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String wawa_id;
        public int checkCount;
        public String gifticon;
        public String total;
        public String giftname;
    }
}
