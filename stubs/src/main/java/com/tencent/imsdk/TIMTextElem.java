/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** Text content. */
public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
