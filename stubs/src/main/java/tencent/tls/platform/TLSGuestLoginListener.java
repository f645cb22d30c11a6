/* Stand-in for the Tencent TLS account SDK (tencent.tls.platform), a sign-in service that is not
   rebuilt: a plain in-process service with only the members this app calls (see TLSLoginHelper). */
package tencent.tls.platform;

public interface TLSGuestLoginListener {
    void OnGuestLoginSuccess(TLSUserInfo userInfo);

    void OnGuestLoginFail(TLSErrInfo errInfo);

    void OnGuestLoginTimeout(TLSErrInfo errInfo);
}
