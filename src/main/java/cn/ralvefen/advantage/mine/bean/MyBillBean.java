/*
 * Holds a code, a message and one object with a coin string and a list of entries. Each entry
 * carries room, uid, touid, show and gift ids, a time, counts, money amounts and an action title.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class MyBillBean {

    public int code;
    public String msg;
    public DataBean data;
    public static class DataBean {

        public String coin;
        /**
         * Null until set, so check it before iterating.
         */
        public List<ListBean> list;



        public static class ListBean {

            public String id;
            public String room_id;
            public String uid;
            public String touid;
            public String addtime;
            public String action;
            public String showid;
            public String giftid;
            public String giftcount;
            public String totalcoin;
            public String givemoney;
            public String type;
            /**
             * The only int in ListBean, defaulting to 0; totalcoin, givemoney and realmoney remain
             * Strings.
             */
            public int givecoin;
            public String realmoney;
            public String actiontitle;
        }
    }
}
