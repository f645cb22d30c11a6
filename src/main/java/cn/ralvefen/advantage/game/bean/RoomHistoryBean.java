/*
 * Holds a response envelope of msg, code and a list of room history records. Each DataBean exposes
 * its avatar_thumb, user_nicename, ctime and video fields through RecentCatchItem, so
 * RecentCatchAdapter can show it; that interface reads no other fields.
 */
package cn.ralvefen.advantage.game.bean;

import cn.ralvefen.advantage.game.bean.intfc.RecentCatchItem;

import java.util.List;

public class RoomHistoryBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean implements RecentCatchItem {

        public String hid;
        public String room_id;
        public String user_id;
        public String img;
        public int success;
        public String avatar_thumb;
        public String user_nicename;
        public String video;
        /**
         * Read by RecentCatchAdapter as epoch seconds.
         */
        public long ctime;
        public String passtime;

        @Override
        public String getAvatar() {
            return avatar_thumb;
        }

        @Override
        public String getName() {
            return user_nicename;
        }

        @Override
        public long getCatchTime() {
            return ctime;
        }

        @Override
        public String getVideoUrl() {
            return video;
        }
    }
}
