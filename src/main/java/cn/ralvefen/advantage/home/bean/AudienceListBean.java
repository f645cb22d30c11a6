/*
 * Holds an audience list response: a status code, a message, an overall total and the page of
 * entries.
 */
package cn.ralvefen.advantage.home.bean;

import cn.ralvefen.advantage.home.widget.AudienceLayout;

import java.util.List;

public class AudienceListBean {

    public int code;
    public String msg;
    public int total;
    public List<DataBean> data;

    public static class DataBean implements AudienceLayout.AudienceItem {
        /**
         * Compared against the current time in seconds when the adapter builds its "ago" label.
         */
        public long ctime;
        public String video;
        public String user_nicename;
        public String user_id;
        public String avatar;

        /**
         * Lets AudienceLayout draw this entry's avatar URL.
         */
        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
