/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** A group event handed to TIMGroupEventListener. */
public class TIMGroupTipsElem extends TIMElem {
    TIMGroupTipsElem() {
        super(TIMElemType.GroupTips);
    }
}
