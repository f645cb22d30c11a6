/*
 * Filters incoming IM message elements down to text elements, converts each one through
 * MessageFactory.unzipText, and hands the resulting TextMsg with its parent message to the
 * subclass's onNewTextMsg.
 */
package cn.ralvefen.advantage.txim.observer;

import cn.ralvefen.advantage.txim.MessageFactory;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.imsdk.observer.TIMElemObserver;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

public abstract class TextMsgObserver extends TIMElemObserver {
    @Override
    public void onNewTIMElem(TIMMessage timMessage, TIMElemType timElemType, TIMElem timElem) {
        if (timElemType == TIMElemType.Text) {
            TextMsg msg = MessageFactory.unzipText(timElem);
            // When unzipText cannot turn an element into a TextMsg it returns null, and the
            // element is dropped without calling the subclass.
            if (msg != null) {
                onNewTextMsg(timMessage, msg);
            }
        }
    }

    public abstract void onNewTextMsg(TIMMessage timMessage, TextMsg msg);
}
