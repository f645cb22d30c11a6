/*
 * Holds a room list response. Each DataBean maps its JSON fields onto the RoomItem getters: id is
 * room_id, queue is wait_nums and cover is gifticon. It also keeps an appointed flag that only
 * setAppointed changes.
 */
package cn.ralvefen.advantage.home.bean;

import cn.ralvefen.advantage.home.bean.intfc.RoomItem;

import java.util.List;

/**
 * @Description: 房间列表
 */
public class RoomListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Fields label, spendcoin, giftname and wawa_type_id are reached directly, not through
     * RoomItem.
     */
    public static class DataBean implements RoomItem {

        public String room_id;
        public String wawa_type_id;
        public int spendcoin;
        public String gifticon;
        public String giftname;
        public int status;
        public int wait_nums;
        public String label;

        /**
         * Starts false and changes only through setAppointed.
         */
        private boolean mAppointed;

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public String getCover() {
            return gifticon;
        }

        @Override
        public String getId() {
            return room_id;
        }

        @Override
        public int getQueue() {
            // The queue length is the number of waiting users.
            return wait_nums;
        }

        @Override
        public boolean isAppointed() {
            return mAppointed;
        }

        @Override
        public void setAppointed(boolean appointed) {
            this.mAppointed = appointed;
        }
    }
}
