/*
 * Callback for a request to play one more round.
 */
package cn.ralvefen.advantage.home.infc;

/**
 * 再来一局
 *
 */
public interface ReplayOnckick {

    void replay();
}
