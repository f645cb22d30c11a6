/*
 * Lets one RankListAdapter show rows from any of the four board responses.
 */
package cn.ralvefen.advantage.rank.bean.intfc;

public interface RankListItem {

    String getName();

    String getValue();

    String getAvatar();
}
