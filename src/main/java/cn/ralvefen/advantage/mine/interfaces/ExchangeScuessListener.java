/*
 * Single no-argument notification method, ExchangeScuess, for implementers to handle.
 */
package cn.ralvefen.advantage.mine.interfaces;

public interface ExchangeScuessListener {

    void ExchangeScuess();
}
