package cn.ralvefen.advantage.txim;

public class ImConstants {
    /**
     * IM 错误码前缀
     */
    public static final int CODE_PREFIX = 233_000000;
    /**
     * 腾讯云 IM 应用的 SDKAppID
     */
    public static final int SDK_APPID = 0;
    /**
     * 腾讯云 IM 账号类型
     */
    public static final int ACCOUNT_TYPE = 0;
}
