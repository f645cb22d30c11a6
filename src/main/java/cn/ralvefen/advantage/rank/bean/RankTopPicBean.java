package cn.ralvefen.advantage.rank.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Slides of the banner on top of the rank page.
 */
public class RankTopPicBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Parcelable so a slide can be passed to the banner detail screen.
     */
    public static class DataBean implements Parcelable {

        /**
         * slide_pic is the only field written to the parcel. Any new field needs the same order in
         * both writeToParcel and the Parcel constructor.
         */
        public String slide_pic;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.slide_pic = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.slide_pic);
        }

        @Override
        public int describeContents() {
            // Holds no file descriptors, so no special contents are reported.
            return 0;
        }

        /**
         * Parcelable requires a public static field named CREATOR.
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
    }
}
