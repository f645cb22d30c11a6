/*
 * Stand-in for Umeng push (com.umeng.message): the only served version (6.0.1) lacks the alias calls
 * that PushHelper makes (addExclusiveAlias, removeAlias), and it cannot reach its push service here.
 * A plain stand-in of a push service: only the members this app calls.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
