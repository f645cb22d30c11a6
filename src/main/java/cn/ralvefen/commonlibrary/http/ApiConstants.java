/*
 * Negative error codes and a message that the HTTP layer attaches to ErrorMsgException when a
 * request fails before or outside the server's own codes.
 */
package cn.ralvefen.commonlibrary.http;

public class ApiConstants {
    /**
     * 一般错误代码
     */
    public static final int ERROR_API = -234;

    /**
     * 运行错误代码
     */
    public static final int ERROR_RUNTIME = -233;

    public static final String ERROR_MSG_RUNTIME="runtime error";
    /**
     * 超时错误代码
     */
    public static final int ERROR_TIME_OUT = -235;

    /**
     * 没有网络的错误代码
     */
    public static final int ERROR_NO_NET = -236;

}
