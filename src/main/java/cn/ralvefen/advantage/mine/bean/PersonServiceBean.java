/*
 * Holds a code, a message and a list of entries, each with an id, content text and a coin string.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class PersonServiceBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String content;
        public String coin;
    }
}
