/*
 * Holds a shop response that lists goods categories: a numeric code, a message and the category
 * list, where each entry is a DataBean with an id and a name. DataBean is Parcelable, so an entry
 * can be written into a Parcel and rebuilt from it through CREATOR.
 */
package cn.ralvefen.advantage.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The goods categories of the shop.
 */
public class TypeListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Parcelable so a category can be passed to the category goods list screen.
     */
    public static class DataBean implements Parcelable {

        public String id;
        public String name;

        public DataBean() {
        }

        /**
         * Reads id before name, the same order writeToParcel writes them. Changing one order
         * without the other would swap the two fields.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        @Override
        public int describeContents() {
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
