/*
 * Callback for the end of the countdown after a failed catch.
 */
package cn.ralvefen.advantage.home.infc;

/**
 * 抓取失败倒计时结束后回调
 *
 */
public interface CatchFailTimeFinishListener {

    void catchFailTimeFinish();
}
