/*
 * Response for the type 4 board in RankListFragment. Through RankListItem, each DataBean maps
 * user_nicename, totalscore and avatar to name, value and avatar.
 */
package cn.ralvefen.advantage.rank.bean;

import cn.ralvefen.advantage.rank.bean.intfc.RankListItem;

import java.util.List;

public class RankScoreBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements RankListItem {
        /**
         * Parsed but not exposed through RankListItem, so the list does not use it.
         */
        public String user_id;
        public String user_nicename;
        public String avatar;
        public String totalscore;

        @Override
        public String getName() {
            return user_nicename;
        }

        @Override
        public String getValue() {
            return totalscore;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
