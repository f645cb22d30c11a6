/*
 * Caches the label list fetched from the server and tells a callback whether it changed.
 * update(callback) asks CommonProto for labels, and both success and failure lead into
 * update(list, callback). That method compares the new list element by element with the cache and
 * replaces the cache only when they differ. The callback always gets the cached list object
 * itself.
 */
package cn.ralvefen.advantage.utils.helper;

import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.bean.WawaLabelBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import java.util.ArrayList;
import java.util.List;

public class WawaLabelHelper {
    public static final WawaLabelHelper helper = new WawaLabelHelper();
    /**
     * getWawaLabels returns this same list and callbacks receive it too, so holders see later
     * replacements in place.
     */
    private final ArrayList<WawaLabelBean.WawaLabel> mWawaLabels = new ArrayList<>();

    private void addLabelAll() {
        WawaLabelBean.WawaLabel wawaLabel = new WawaLabelBean.WawaLabel();
        wawaLabel.name = "全部";
        wawaLabel.id = "0";
        mWawaLabels.add(wawaLabel);
    }

    public static WawaLabelHelper get() {
        return helper;
    }

    public ArrayList<WawaLabelBean.WawaLabel> getWawaLabels() {
        return mWawaLabels;
    }

    /**
     * A null or empty input keeps the cache and reports changed = false. Otherwise a size
     * difference, or any index where WawaLabel.equals fails, counts as changed. For example, with
     * cache [A,B] and input [A,C], index 1 differs, so the cache becomes [A,C] and true is
     * reported.
     */
    public void update(List<WawaLabelBean.WawaLabel> wawaLabels, WawaLabelCallback callback) {
        boolean changed = false;
        if (wawaLabels == null || wawaLabels.size() < 1) {
            //update failed, return current;
            callback.onGetWawaLabels(mWawaLabels, changed);
            return;
        }
        int size = wawaLabels.size();
        if (size == mWawaLabels.size()) {
            for (int i = 0; i < size; i++) {
                if (!mWawaLabels.get(i).equals(wawaLabels.get(i))) {
                    changed = true;
                    break;
                }
            }
        } else {
            changed = true;
        }
        if (changed) {
            mWawaLabels.clear();
            mWawaLabels.addAll(wawaLabels);
        }
        callback.onGetWawaLabels(mWawaLabels, changed);
    }

    public void update(final WawaLabelCallback callback) {
        CommonProto.get().wawa_label(new HttpProtocol.Callback<WawaLabelBean>() {
            @Override
            public void onSuccess(WawaLabelBean wawaLabelBean) {
                // A null data list falls into the keep-current branch, just like a failure does.
                update(wawaLabelBean.data, callback);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                update(null, callback);
            }
        });
    }

    public interface WawaLabelCallback {
        void onGetWawaLabels(ArrayList<WawaLabelBean.WawaLabel> wawaLabels, boolean changed);
    }
}
