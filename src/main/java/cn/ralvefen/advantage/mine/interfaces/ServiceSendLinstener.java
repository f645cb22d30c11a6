/*
 * Callback that receives one string through sendService's content argument.
 */
package cn.ralvefen.advantage.mine.interfaces;

public interface ServiceSendLinstener {

    void sendService(String contnet);

}
