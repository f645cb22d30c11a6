/* Stand-in for the Tencent TLS account SDK (tencent.tls.platform), a sign-in service that is not
   rebuilt: a plain in-process service with only the members this app calls (see TLSLoginHelper). */
package tencent.tls.platform;

public interface TLSRefreshUserSigListener {
    void OnRefreshUserSigSuccess(TLSUserInfo userInfo);

    void OnRefreshUserSigFail(TLSErrInfo errInfo);

    void OnRefreshUserSigTimeout(TLSErrInfo errInfo);
}
