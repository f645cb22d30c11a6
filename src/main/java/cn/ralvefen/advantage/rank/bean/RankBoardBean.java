/*
 * Response for the type 1 board in RankListFragment. Each DataBean exposes user_nicename,
 * totalcount and avatar through RankListItem, so RankListAdapter can show it.
 */
package cn.ralvefen.advantage.rank.bean;

import cn.ralvefen.advantage.rank.bean.intfc.RankListItem;

import java.util.List;

public class RankBoardBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements RankListItem {
        public String user_nicename;
        public String totalcount;
        public String avatar;

        @Override
        public String getName() {
            return user_nicename;
        }

        @Override
        public String getValue() {
            // The raw string goes unchanged into the row's value text, so any formatting comes
            // from the server.
            return totalcount;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
