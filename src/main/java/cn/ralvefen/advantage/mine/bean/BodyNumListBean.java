/*
 * Holds a code, a message and one data object. That object carries String ids, a name, an image
 * and convert_num, plus a body list in which each entry has two int counters.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class BodyNumListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String user_id;
        public String gfit_id;
        /**
         * Kept as a String, unlike the int counters in BodyBean, so parse it before doing
         * arithmetic.
         */
        public String convert_num;
        public String gfit_img;
        public String gfit_name;
        public List<BodyBean> body;

        public static class BodyBean {

            public String body_id;
            public String body_name;
            public String body_img;
            /**
             * count and checkCount are primitives, so both start at 0 when unset.
             */
            public int count;
            public int checkCount;
        }
    }
}
