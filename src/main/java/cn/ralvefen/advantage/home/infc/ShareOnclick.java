/*
 * Adds a share callback to the play again callback, so implementers handle both.
 */
package cn.ralvefen.advantage.home.infc;

/**
 * 分享
 *
 */
public interface ShareOnclick  extends ReplayOnckick{

    void share();

}
