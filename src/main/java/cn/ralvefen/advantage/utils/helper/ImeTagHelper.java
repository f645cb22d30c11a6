/*
 * Keeps one process-wide list of quick tags fetched from the server. update() asks CommonProto for
 * the list and, on success, replaces the contents in place. getTags hands out that same live list,
 * so holders see each refresh.
 */
package cn.ralvefen.advantage.utils.helper;

import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.bean.GetQuickBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import java.util.ArrayList;

public class ImeTagHelper {

    public static final ImeTagHelper helper = new ImeTagHelper();

    public static ImeTagHelper get() {
        return helper;
    }

    private final ArrayList<Object> mTags = new ArrayList<>();

    public ArrayList<Object> getTags() {
        return mTags;
    }

    public void update() {
        CommonProto.get().get_quick(new HttpProtocol.Callback<GetQuickBean>() {
            @Override
            public void onSuccess(GetQuickBean quickBean) {
                // A response without data, or a failed request, leaves the previous tags as they
                // were.
                if (quickBean.data != null) {
                    mTags.clear();
                    mTags.addAll(quickBean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }
}
