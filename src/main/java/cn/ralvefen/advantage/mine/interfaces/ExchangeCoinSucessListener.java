/*
 * Single no-argument notification method, exchangeCoinSucess, for implementers to handle.
 */
package cn.ralvefen.advantage.mine.interfaces;

/**
 * 兑换币成功
 */
public interface ExchangeCoinSucessListener {

    void exchangeCoinSucess();

}
