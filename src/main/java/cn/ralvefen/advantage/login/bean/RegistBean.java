/*
 * Holds an account response: an int code, a message, and a data object of user account fields.
 * Every data field except user_setting is a String, so numeric or date values arrive as text and
 * need parsing before any arithmetic. The nested settings object is the only part with int fields.
 */
package cn.ralvefen.advantage.login.bean;

public class RegistBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * The user record carried in data; it has no methods, so callers read and check each field
     * directly.
     */
    public static class DataBean {

        public String id;
        public String user_status;
        public String score;
        public String votes;
        public String province;
        public String city;
        public String signature;
        public String last_login_ip;
        public String user_nicename;
        public String sex;
        public String birthday;
        public String user_activation_key;
        public String avatar;
        public String avatar_thumb;
        public String create_time;
        public String user_email;
        public String user_url;
        public String last_login_time;
        public String expiretime;
        public String user_pass;
        public String mobile;
        public String openid;
        public String ishot;
        public String token;
        public String login_type;
        public String user_login;
        public String iszombie;
        public String iszombiep;
        public String user_type;
        public String recommendorderby;
        public String coin;
        public String isrecord;
        public String issuper;
        public String weixin;
        /**
         * The only structured member of the record; it is null whenever the settings object is
         * absent.
         */
        public UserSettingBean user_setting;
        public String gifttotal;
        public String votestotal;
        public String isauth;
        public String consumption;
        public String isrecommend;
        public String giftcount;
        public String bonus_time;
        public String bonus_day;

        /**
         * Three int switches stored as numbers, unlike the String fields of the outer record.
         */
        public static class UserSettingBean {
            /**
             * bgmusic : 1
             * yx : 1
             * lan : 1
             */

            public int bgmusic;
            public int yx;
            public int lan;
        }
    }
}
