/*
 * Response for the type 3 board in RankListFragment. Through RankListItem, each DataBean maps
 * user_nicename, totalnums and avatar to name, value and avatar.
 */
package cn.ralvefen.advantage.rank.bean;

import cn.ralvefen.advantage.rank.bean.intfc.RankListItem;

import java.util.List;

public class RankExtendBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements RankListItem {
        /**
         * Parsed with the rest but not exposed through RankListItem, so the adapter never shows
         * it.
         */
        public String user_id;
        public String user_nicename;
        public String avatar;
        public String totalnums;

        @Override
        public String getName() {
            return user_nicename;
        }

        @Override
        public String getValue() {
            return totalnums;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
