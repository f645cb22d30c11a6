/*
 * Generates random values for image URLs, names, tags, prices, queue lengths and statuses by
 * picking uniformly from fixed arrays or integer ranges. The list helpers call the single-item
 * pickers size times, so each entry is drawn on its own and duplicates can occur.
 */
package cn.ralvefen.advantage.utils.helper;

import cn.ralvefen.advantage.game.bean.WawaDetailBean;
import cn.ralvefen.advantage.home.bean.intfc.HomeItem;

import java.util.ArrayList;

public class TestData {

    public static final String WAWA1 = "http://image5.tuku.cn/pic/wallpaper/qita/mengqiqigongzaibizhi/020.jpg";
    public static final String WAWA2 = "http://www.tradeduck.com/uploads/142313_13551900.jpg";
    public static final String WAWA3 = "http://img003.hc360.cn/y3/M06/D4/68/wKhQh1Vku4OEEfcdAAAAAMsboq0457.jpg";
    public static final String WAWA4 = "http://www.avanpa.com/images/201605/goods_img/100683_P_1561244210.jpg";
    public static final String WAWA5 = "http://image.suning.cn/uimg/sop/commodity/160669992649700341542900_x.jpg";
    public static final String WAWA6 = "http://img006.hc360.cn/hb/MTQ2MDk2NTgxMTE2NS0yMDA2ODA0NTY=.jpg";
    public static final String WAWA7 = "http://img008.hc360.cn/hb/MTQ1ODg2NDMyNjIwMC0zNjA2MDgyMTI=.jpg";
    public static final String WAWA8 = "http://img.bimg.126.net/photo/XjDWWtSXSWLtxKQl3RWyoA==/5778399796893483240.jpg";
    public static final String WAWA9 = "http://c2.78dm.net.cn/forum/201604/23/183733lihpakipjkczjliq.jpg";

    public static final String[] WAWA_IMAGES = new String[] { WAWA1, WAWA2, WAWA3, WAWA4, WAWA5, WAWA6, WAWA7, WAWA8, WAWA9 };

    public static final String AVATAR_0 = "http://sc.people.com.cn/NMediaFile/2015/1016/LOCAL201510161155528954162148924.jpg";

    public static final String[] NAMES = new String[] { "红莲骑士兽", "奥米加兽", "hello kitty", "充气娃娃", "高渊充气娃娃", "亚古兽", "肛铁加撸撸" };

    /**
     * TAGS is not final and includes an empty string, so randomTag returns "" about one time in
     * three.
     */
    public static String[] TAGS = new String[] { "NEW", "独家", "", };

    public static String randomWawa() {
        // Math.random() lies in [0, 1), so truncating the product gives an index from 0 to length
        // - 1. With 9 images, 0.95 gives 8.55, which becomes index 8.
        return WAWA_IMAGES[(int) (Math.random() * WAWA_IMAGES.length)];
    }

    public static String randomName() {
        return NAMES[(int) (Math.random() * NAMES.length)];
    }

    public static String randomTag() {
        return TAGS[(int) (Math.random() * TAGS.length)];
    }

    private static final int HEX = 0xff;

    /**
     * 随机产生
     * 1 ~ 100
     */
    public static int randomPrice() {
        // The largest draw, such as 0.999, gives 100.9, which truncates to 100, and 0.0 gives 1.
        return (int) (Math.random() * 100 + 1);
    }

    public static int randomQueue() {
        // The result ranges from 0 to 19; 20 itself is never reached.
        return (int) (Math.random() * 20);
    }

    public static int randomStatus() {
        // The draw is uniform over HomeItem.STATUS_ARRAY, so a status listed twice there comes up
        // twice as often.
        return HomeItem.STATUS_ARRAY[(int) (Math.random() * HomeItem.STATUS_ARRAY.length)];
    }

    public static ArrayList<String> randomName(int size) {
        // A size of zero or less returns an empty list.
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            result.add(randomName());
        }
        return result;
    }

    public static WawaDetailBean randomWawaDetailItem() {
        // Only price and cover are filled in; every other field keeps its default value.
        WawaDetailBean bean = new WawaDetailBean();
        bean.price = randomPrice();
        bean.cover = randomWawa();
        return bean;
    }

    public static ArrayList<WawaDetailBean> randomWawaDetailItem(int size) {
        ArrayList<WawaDetailBean> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            result.add(randomWawaDetailItem());
        }
        return result;
    }
}
