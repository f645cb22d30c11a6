/*
 * Holds a response listing prize records with gift name, icon, coin cost, video, status and
 * receive flag.
 */
package cn.ralvefen.advantage.home.bean;

import java.util.List;

public class AudienceWawaBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public long ctime;
        public String w_id;
        public String gifticon;
        public int status;
        public String giftname;
        public int needcoin;
        public String video;
        public int is_receive;
    }
}
