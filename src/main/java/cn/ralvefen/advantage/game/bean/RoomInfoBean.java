/*
 * Holds a room-information response: msg, code and one Info object carrying room settings, the
 * current game in now_game and the current user in now_user. Info, NowGame and NowUser all
 * implement Serializable, which Java serialization requires of every nested object type held in a
 * field.
 */
package cn.ralvefen.advantage.game.bean;

import java.io.Serializable;
import java.util.List;

public class RoomInfoBean {

    public String msg;
    public int code;
    public Info data;

    public static class Info implements Serializable {

        public String id;
        public String fac_id;
        public String room_no;
        public String room_name;
        public String type_id;
        public String proba_model;
        public String user_id;
        public String audio_push;
        public String audio_pull;
        public String video1_pull;
        public String video2_pull;
        public String game_config_id;
        /**
         * Only spendcoin, needcoin, my_wait_rownum and front_wait_num are int. Other
         * numeric-looking values, including all_wait_num and ctime, arrive as strings and must be
         * parsed before any arithmetic.
         */
        public int spendcoin;
        public String convert;
        public String giftname;
        public String gifticon;
        public int needcoin;
        public String claw_count;
        public String zhuazhong_count;
        public String is_show;
        public String max_user;
        public String device_id;
        public String bgmusic;
        public String status;
        public String ctime;
        public NowGame now_game;
        public NowUser now_user;
        public String count;
        public String wawa_num;
        public int my_wait_rownum;
        public int front_wait_num;
        public String all_wait_num;
        /**
         * Image strings for the room; serializing Info also requires the runtime List to be
         * serializable.
         */
        public List<String> img;

        public static class NowGame implements Serializable {

            public String id;
            public String room_id;
            public String user_id;
            public String totals;
            public String coin;
            public String coin_sys_give;
            public String success;
            public String gametime;
            public String usetime;
            public String status;
            /**
             * Unlike Info.ctime, this one is a long.
             */
            public long ctime;
            public String video;
            public String img;
            public String name;
        }

        public static class NowUser implements Serializable {

            public String id;
            public String user_nicename;
            public String avatar;
            public String avatar_thumb;
        }
    }
}
