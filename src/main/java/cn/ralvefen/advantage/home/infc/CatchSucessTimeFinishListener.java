/*
 * Callback for the end of the countdown after a successful catch.
 */
package cn.ralvefen.advantage.home.infc;

/**
 * 抓取成功倒计时结束后回调
 *
 */
public interface CatchSucessTimeFinishListener {

    void catchSucessTimeFinish();
}
