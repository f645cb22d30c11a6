/*
 * Splits each message into its elements. onNewTIMElem is called once per element, in index order,
 * with that element's type, and a message with no elements produces no calls.
 */
package cn.ralvefen.imsdk.observer;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

public abstract class TIMElemObserver extends MessageObserver {
    @Override
    public void onNewMessages(TIMMessage message) {
        long elementCount = message.getElementCount();
        if (elementCount <= 0) {
            return;
        }

        for (int i = 0; i < elementCount; i++){
            TIMElem element = message.getElement(i);
            TIMElemType type = element.getType();
            onNewTIMElem(message, type, element);
        }
    }

    public abstract void onNewTIMElem(TIMMessage message, TIMElemType type, TIMElem element);
}
