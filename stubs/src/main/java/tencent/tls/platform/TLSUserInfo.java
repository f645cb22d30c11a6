/* Stand-in for the Tencent TLS account SDK (tencent.tls.platform), a sign-in service that is not
   rebuilt: a plain in-process service with only the members this app calls (see TLSLoginHelper). */
package tencent.tls.platform;

/** A signed-in account. */
public class TLSUserInfo {
    public String identifier;

    TLSUserInfo(String identifier) {
        this.identifier = identifier;
    }
}
