/*
 * Holds a code, a message and a list of entries with coins, url, money and msg strings.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class GivePresentBean {
    /**
     * A String here, unlike the int code in most sibling beans, so compare it with equals.
     */
    public String code;
    public String msg;

    public List<DataBean> data;

    public static class DataBean {

        public String coins;
        public String url;
        public String money;
        public String msg;
    }

}
