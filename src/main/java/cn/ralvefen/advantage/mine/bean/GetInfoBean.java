package cn.ralvefen.advantage.mine.bean;

/**
 * The user's base info with the counters shown on the mine page.
 */
public class GetInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * sex ("1" man, "2" woman), is_code ("0"/"1") and coin are strings; coin holds a whole number.
     */
    public static class DataBean {

        /**
         * issign and noread are ints while coin and the page counters are strings, so the two
         * kinds are read and compared differently.
         */
        public String id;
        public String user_email;
        public String user_nicename;
        public String sex;
        public String avatar;
        public String coin;
        public String user_activation_key;
        public String input_code;
        public String is_code;
        /**
         * 0 not signed in today, 1 signed in.
         */
        public int issign;
        /**
         * Number of unread messages.
         */
        public int noread;
        /**
         * Counters shown on the mine page: bills, gifts and caught dolls.
         */
        public String coin_bill_count;
        public String gift_count;
        public String wawa_count;
        /**
         * bgmusic and yx match the two check boxes on the system settings screen.
         */
        public UserSettingBean user_setting;

        public static class UserSettingBean {

            public String lan;
            public String bgmusic;
            public String yx;
        }
    }
}
