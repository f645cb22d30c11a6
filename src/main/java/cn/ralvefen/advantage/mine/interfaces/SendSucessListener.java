/*
 * Single no-argument notification method, sendSucess, for implementers to handle.
 */
package cn.ralvefen.advantage.mine.interfaces;

public interface SendSucessListener {

    void sendSucess();

}
