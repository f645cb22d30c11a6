/*
 * Row data contract that RecentCatchAdapter reads; the catch time is in epoch seconds.
 */
package cn.ralvefen.advantage.game.bean.intfc;

public interface RecentCatchItem {
    String getAvatar();

    String getName();

    long getCatchTime();

    String getVideoUrl();
}
