package cn.ralvefen.advantage.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Parcelable so an address can be handed between screens in an Intent. isCheck is local
     * selection state of the address picker and is not sent by the server.
     */
    public static class DataBean implements Parcelable {

        public String addr_id;
        public String username;
        public String mobile;
        /**
         * Province, city and district.
         */
        public String addr;
        /**
         * Street and house number.
         */
        public String addr_info;
        public boolean isCheck;

        /**
         * The full address as one line: region followed by the detail, joined with no separator as
         * in the address list.
         */
        public String formatAddress() {
            // String concatenation turns a null part into the text "null" inside the line.
            return addr + addr_info;
        }

        public DataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected DataBean(Parcel in) {
            // Must read exactly the fields writeToParcel writes, in the same order; a new field
            // has to be added at the same place in both.
            this.addr_id = in.readString();
            this.username = in.readString();
            this.mobile = in.readString();
            this.addr = in.readString();
            this.addr_info = in.readString();
            // The boolean is carried as one byte: 1 for true, 0 for false.
            this.isCheck = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.addr_id);
            dest.writeString(this.username);
            dest.writeString(this.mobile);
            dest.writeString(this.addr);
            dest.writeString(this.addr_info);
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            // The content holds no file descriptors, so there are no special flags.
            return 0;
        }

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
    }
}
