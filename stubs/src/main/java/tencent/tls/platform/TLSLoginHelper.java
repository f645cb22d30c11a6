/* Stand-in for the Tencent TLS account SDK (tencent.tls.platform), a sign-in service that is not
   rebuilt: a plain in-process service with only the members this app calls.

   Accounts live in memory. A password login succeeds for a non-empty user and password (the
   identifier is the user name), a guest login makes a new guest account; each gets a fresh
   signature and becomes the last user. The IM stand-in (com.tencent.imsdk.TIMManager.login)
   shares this account service: after an IM login that user is the last one here too. Answers are
   posted to the main looper.
   Test hook: static void reset() forgets every account (also done by TIMManager.reset()). */
package tencent.tls.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TLSLoginHelper {
    private static final int ERR_INVALID_ACCOUNT = 1;
    private static final int ERR_UNKNOWN_ACCOUNT = 2;

    private static final TLSLoginHelper INSTANCE = new TLSLoginHelper();

    /** identifier -> current signature */
    private final Map<String, String> mSigs = new HashMap<>();
    private String mLastUser;
    private int mGuestCount;

    private TLSLoginHelper() {
    }

    public static TLSLoginHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Every argument is ignored in this stub, while the real SDK uses the app id and account type
     * to reach its service.
     */
    public TLSLoginHelper init(Context context, long sdkAppId, int accountType, String appVersion) {
        return this;
    }

    /** No request here waits on the network, so the timeout never fires. */
    public void setTimeOut(int timeOut) {
    }

    public void TLSGuestLogin(final TLSGuestLoginListener listener) {
        final String identifier;
        synchronized (this) {
            identifier = "guest_" + (++mGuestCount);
        }
        onAccountLogin(identifier, newSig());
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnGuestLoginSuccess(new TLSUserInfo(identifier));
            }
        });
    }

    public void TLSPwdLogin(final String user, byte[] pwd, final TLSPwdLoginListener listener) {
        if (TextUtils.isEmpty(user) || pwd == null || pwd.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.OnPwdLoginFail(new TLSErrInfo(ERR_INVALID_ACCOUNT, "invalid user or password"));
                }
            });
            return;
        }
        // Any non-empty password is accepted here, unlike the real service, which checks it and
        // may ask for an image code.
        onAccountLogin(user, newSig());
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnPwdLoginSuccess(new TLSUserInfo(user));
            }
        });
    }

    public void TLSRefreshUserSig(final String identifier, final TLSRefreshUserSigListener listener) {
        final boolean known;
        synchronized (this) {
            known = mSigs.containsKey(identifier);
            if (known) {
                mSigs.put(identifier, newSig());
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (known) {
                    listener.OnRefreshUserSigSuccess(new TLSUserInfo(identifier));
                } else {
                    listener.OnRefreshUserSigFail(new TLSErrInfo(ERR_UNKNOWN_ACCOUNT, "unknown account"));
                }
            }
        });
    }

    /** @return the last signed-in account, null when there is none */
    public synchronized TLSUserInfo getLastUserInfo() {
        return mLastUser == null ? null : new TLSUserInfo(mLastUser);
    }

    /** @return the signature of the account, "" when unknown */
    public synchronized String getUserSig(String identifier) {
        String sig = mSigs.get(identifier);
        return sig == null ? "" : sig;
    }

    public synchronized void clearUserInfo(String identifier) {
        mSigs.remove(identifier);
        if (identifier != null && identifier.equals(mLastUser)) {
            mLastUser = null;
        }
    }

    /** Records a sign-in of identifier with userSig; it becomes the last user. */
    public synchronized void onAccountLogin(String identifier, String userSig) {
        mSigs.put(identifier, userSig);
        mLastUser = identifier;
    }

    /** Test hook, see the file comment. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.mSigs.clear();
            INSTANCE.mLastUser = null;
            INSTANCE.mGuestCount = 0;
        }
    }

    private static String newSig() {
        return UUID.randomUUID().toString();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
