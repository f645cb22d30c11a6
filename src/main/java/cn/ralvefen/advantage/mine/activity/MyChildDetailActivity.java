/*
 * Shows one of the user's dolls. onCreate sends the intent's id to MineNetWorkHttp, and initData
 * fills the bound views when the callback succeeds; a failure only shows the error text as a toast
 * and leaves the layout's defaults in place. mTitleBar is used right after super.onCreate, so the
 * base class must have set the layout from getLayoutID and bound the fields by then.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.MyChildDetailBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;

/**
 * One doll of the user (extra "w_id"): picture, name, status, catch time, the courier once it is
 * shipped, and who gave it when it was a present.
 */
public class MyChildDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.express)
    TextView mExpress;
    @BindView(R.id.source)
    TextView mSource;
    @BindView(R.id.remarks)
    TextView mRemarks;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_child_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The extra is passed on as given; if "w_id" is absent, getStringExtra returns null and
        // that null is sent with the request.
        MineNetWorkHttp.get().getChildDetail(getIntent().getStringExtra("w_id"), new HttpProtocol.Callback<MyChildDetailBean>() {
            @Override
            public void onSuccess(MyChildDetailBean myChildDetailBean) {
                // Only the response's data part is handed on; the wrapper object is not kept.
                initData(myChildDetailBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Fills every view from one response. The express, source and remarks rows are made visible
     * only when their data is present; otherwise they keep the visibility the layout gives them.
     */
    private void initData(MyChildDetailBean.DataBean data) {
        GlideUtil.loadImg(this, data.gifticon, mImg);
        mName.setText(data.giftname);
        // ctime is in seconds.
        mTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(data.ctime) * 1000));
        // status is matched as text from "0" to "5". Any other value matches no case and leaves
        // mStatus showing its layout text.
        switch (data.status) {
            case "0":
                mStatus.setText(R.string.tv_my_gift_3);
                break;
            case "1":
                mStatus.setText(R.string.tv_my_gift_4);
                break;
            case "2":
                mStatus.setText(R.string.tv_my_gift_5);
                break;
            case "3":
                mStatus.setText(R.string.text14);
                break;
            case "4":
                mStatus.setText(R.string.mine2_given);
                break;
            case "5":
                mStatus.setText(R.string.yishouhuo);
                break;
        }
        // A null or empty ex_num skips the express row. Otherwise the row shows the text17 label,
        // the number, a space and the courier name: for example, number "123" with express "X"
        // adds "123 X".
        if (!TextUtils.isEmpty(data.ex_num)) {
            mExpress.setText(getString(R.string.text17) + data.ex_num + " " + data.express);
            mExpress.setVisibility(View.VISIBLE);
        }
        // source is an object, not text; only its user_nicename is shown, as the argument of the
        // mine2_child_source format string.
        if (data.source != null) {
            mSource.setText(getString(R.string.mine2_child_source, data.source.user_nicename));
            mSource.setVisibility(View.VISIBLE);
        }
        // Remarks follow the same rule as ex_num: shown only when non-empty, wrapped in the
        // mine2_remarks format string.
        if (!TextUtils.isEmpty(data.remarks)) {
            mRemarks.setText(getString(R.string.mine2_remarks, data.remarks));
            mRemarks.setVisibility(View.VISIBLE);
        }
    }
}
