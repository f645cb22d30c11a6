/*
 * Turns Observer.update into a typed onNewMessages call by casting the argument to TIMMessage.
 */
package cn.ralvefen.imsdk.observer;

import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public abstract class MessageObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        TIMMessage message = (TIMMessage) arg;
        onNewMessages(message);
    }

    public abstract void onNewMessages(TIMMessage message);

}
