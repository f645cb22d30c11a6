/*
 * Holds the home index list response, whose entries are prize types. Each DataBean exposes its
 * JSON fields through the NewHomeItem getters. It is also Parcelable: writeToParcel and the Parcel
 * constructor write and read the same six fields in the same order, and CREATOR rebuilds instances
 * from a Parcel.
 */
package cn.ralvefen.advantage.home.bean;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralvefen.advantage.home.bean.intfc.NewHomeItem;

import java.util.List;

public class IndexListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements NewHomeItem, Parcelable {

        public String wawa_type_id;
        public String giftname;
        public int spendcoin;
        public String gifticon;
        public String label;
        public int room_num;

        /**
         * Zero means no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in the Parcel constructor, or the values
            // shift into the wrong fields.
            dest.writeString(this.wawa_type_id);
            dest.writeString(this.giftname);
            dest.writeInt(this.spendcoin);
            dest.writeString(this.gifticon);
            dest.writeString(this.label);
            dest.writeInt(this.room_num);
        }

        /**
         * Must be declared outright, because adding the Parcel constructor removes the implicit
         * no-arg one.
         */
        public DataBean() {
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them.
         */
        protected DataBean(Parcel in) {
            this.wawa_type_id = in.readString();
            this.giftname = in.readString();
            this.spendcoin = in.readInt();
            this.gifticon = in.readString();
            this.label = in.readString();
            this.room_num = in.readInt();
        }

        /**
         * Parcelable needs this static CREATOR to rebuild single instances and arrays.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Here the cover image is the gift icon.
         */
        @Override
        public String getCover() {
            return gifticon;
        }

        @Override
        public int getPrice() {
            // Here the price is the spend coin.
            return spendcoin;
        }

        @Override
        public String getName() {
            return giftname;
        }

        @Override
        public int getMachineAmount() {
            // Here the machine count is room_num.
            return room_num;
        }

        /**
         * Always null, so these items carry no discount text.
         */
        @Override
        public String getCheapText(Resources resources) {
            return null;
        }
    }
}
