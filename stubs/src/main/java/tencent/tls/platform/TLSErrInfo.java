/* Stand-in for the Tencent TLS account SDK (tencent.tls.platform), a sign-in service that is not
   rebuilt: a plain in-process service with only the members this app calls (see TLSLoginHelper). */
package tencent.tls.platform;

/** Why a request failed. */
public class TLSErrInfo {
    public int ErrCode;
    public String Msg;

    TLSErrInfo(int errCode, String msg) {
        ErrCode = errCode;
        Msg = msg;
    }
}
