/*
 * Carries a code, a message and a list of records. Each record has contact, time, tracking and
 * status strings, plus a nested list of goods entries that each hold a name and a count.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class AllWayBillBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Every field is public, so the accessors below are optional; they read and write the same
     * fields directly.
     */
    public static class DataBean {

        public String uname;
        public String phone;
        public String addr;
        public String ctime;
        public String fhtime;
        public String shtime;
        public String kdno;
        public String kdname;
        public String addr_info;
        public String status;
        public String waybill_id;
        public String remark;
        public String waybillno;
        /**
         * Null until set; getGoods returns this same list reference, so changes made through it
         * show in the record.
         */
        public List<GoodsBean> goods;

        public String getWaybill_id() {
            return waybill_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWaybill_id(String waybill_id) {
            this.waybill_id = waybill_id;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {

            public String name;
            /**
             * Primitive int, so an unset count reads as 0 rather than null.
             */
            public int num;
        }
    }
}
