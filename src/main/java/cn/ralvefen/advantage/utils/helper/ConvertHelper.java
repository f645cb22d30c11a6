/*
 * Turns a convert-option string into a bit mask with a coin bit and a gift bit, then tests those
 * bits, so callers can ask about coin or gift conversion with either the string or the mask.
 */
package cn.ralvefen.advantage.utils.helper;

public class ConvertHelper {

    public static final String STR_NO_CONVERT = "1";
    public static final String STR_TO_COIN = "2";
    public static final String STR_TO_GIFT = "3";

    public static final int NO_CONVERT = 0;
    public static final int TO_COIN = 1;
    public static final int TO_GIFT = 1 << 1;

    /**
     * Matches by substring, so the digits may come in any order or among others: "23" gives 1|2 =
     * 3, "32" also gives 3, and "1" or null gives 0; a repeated digit adds nothing.
     */
    public static int str2value(String convertString) {
        if (convertString == null) {
            return 0;
        }
        int result = 0;
        if (convertString.contains(STR_TO_COIN)) {
            result |= TO_COIN;
        }
        if (convertString.contains(STR_TO_GIFT)) {
            result |= TO_GIFT;
        }
        return result;
    }

    public static boolean canToCoin(int value) {
        return (value & TO_COIN) > 0;
    }

    public static boolean canToCoin(String convertString) {
        return canToCoin(str2value(convertString));
    }

    public static boolean canToGift(int value) {
        return (value & TO_GIFT) > 0;
    }

    public static boolean canToGift(String convertString) {
        return canToGift(str2value(convertString));
    }
}
