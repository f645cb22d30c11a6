/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see com.tencent.imsdk.TIMManager). */
package com.tencent.imsdk.ext.message;

/** Points at a message that was revoked. */
public class TIMMessageLocator {
    TIMMessageLocator() {
    }
}
