/*
 * Shared constants: image-picking limits and request codes, keys for passing values between
 * screens, payment type codes, and Bluetooth UUID strings with fixed message patterns.
 */
package cn.ralvefen.advantage.mine;

public class AppConstant {
    /**
     * 最多选择图片的个数
     */
    public static int MAXIMGCOUNT = 9;
    /**
     * 每个item最多图片
     */
    public static int MAXITEMIMGCOUNT = 4;
    /**
     * 最少选择图片的个数
     */
    public static int MINIMGCOUNT = 1;
    /**
     * 请求结果码-选图
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 请求结果码-预览
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code for the multi-select picker, set apart from the single-select and preview
     * codes.
     */
    public static final int REQUEST_MULTIPLECODE_SELECT = 110;

    /**
     * 相册（防止item下标重复）
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * The key names and the picker limits above are not final, so code that reads them gets
     * whatever value was last assigned.
     */
    public static String Pay_Type = "Pay_Type";

    public static String CICLE_ID = "cicle_id";

    public static String DETAILS_ID = "details_id";

    public static String POST_DETAILS_ID = "post_details_id";

    public static String CICLE_DETAILS_ID = "cicle_details_id";


    /**
     * 广场的游戏Id
     */
    public static String GAMES_DETAILS_ID = "games_details_id";

    /**
     * 广场的游戏订单Id
     */
    public static String GAMES_DETAILS_ORDER_ID = "games_details_order_id";


    public static String BLE_HEAD = "0000";
    public static String BLE_END = "-0000-1000-8000-00805f9b34fb";
    /**
     * Each UUID is the head, a four-digit part and the end joined together; this one becomes
     * "00001814-0000-1000-8000-00805f9b34fb".
     */
    public static String RSC_SERVER_UUID = BLE_HEAD + "1814" + BLE_END;
    public static String RSC_READ_UUID = BLE_HEAD + "2a53" + BLE_END;
    public static String UPDATE_UUID = BLE_HEAD + "1523" + BLE_END;
    public static String MESSAGE_UUID = BLE_HEAD + "1530" + BLE_END;
    public static String ALL_MESSAGE_UUID = BLE_HEAD + "1528" + BLE_END;
    public static String TELE_UUID = BLE_HEAD + "1526" + BLE_END;

    public static String QQ = "01";
    /**
     * 信息内容 分段接收
     */
    public static String MESSAGE_END = "01010000000000000000000000000000000000";
    /**
     * Fixed hex patterns, kept as strings exactly as written.
     */
    public static String MESSAGE1 = "0001010101000000000000000000000000000000";
    public static String MESSAGE2 = "0001000000000000000000000000000000000000";
    public static String MESSAGE3 = "0000010101000000000000000000000000000000";
    public static String MESSAGE4 = "0000000000000000000000000000000000000000";
    /**
     * 拨打电话状态
     */
    public static String TELE = "0100010203040506070809010200000000000000";

    /**
     * Fields in an interface are implicitly public, static and final, so these payment codes are
     * true compile-time constants.
     */
    public interface PAY_TYPE {
        int WeChat = 222;
        int ALIPAY = 111;
        int BankCard = 333;

    }

    /**
     * Key names for avatar and nickname values passed between screens.
     */
    public static final String FROM_AVATAR = "from_avatar";
    public static final String TO_AVATAR = "to_avatar";
    public static final String FROM_NICKNAME = "from_nickname";
    public static final String TO_NICKNAME = "to_nickname";
}
