/*
 * Stand-in for Umeng push (com.umeng.message): see IUmengRegisterCallback.
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
