/*
 * Wraps a TextMsg as Gson JSON inside a single text element of an IM message, and parses such an
 * element back.
 */
package cn.ralvefen.advantage.txim;

import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class MessageFactory {
    private static Gson sGson;

    static {
        // serializeNulls keeps null fields as explicit JSON nulls in the sent text.
        sGson = new GsonBuilder()
                .serializeNulls()
                .create();
    }

    public static TIMMessage makeTextMessage(TextMsg textMsg) {
        // 构造一条消息
        TIMMessage msg = new TIMMessage();

        // 添加文本内容
        String json = sGson.toJson(textMsg);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);

        // 将 elem 添加到消息
        if (msg.addElement(elem) != 0) {
            LogPlus.d("addElement failed");
            // A non-zero result from addElement means the element was rejected, so callers get
            // null instead of an empty message.
            return null;
        }
        return msg;
    }

    public static TextMsg unzipText(TIMElem element) {
        // A non-text element fails the cast and bad JSON fails parsing; both are caught and give
        // null.
        try {
            TIMTextElem elem = (TIMTextElem) element;
            String json = elem.getText();
            return sGson.fromJson(json, TextMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
