/*
 * Shows the user's score and a list of entries in a RecyclerView, loaded once in onCreate through
 * getMyCode using page and size.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.IntegralAdapter;
import cn.ralvefen.advantage.mine.bean.MyCodeBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Description:我的积分界面
 */
public class MyIntegralAcitivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.integral_num)
    TextView mIntegralNum;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Page number and page size sent with the request; only page 1 is asked for here, and size is
     * static, so every instance shares it.
     */
    public int page = 1;
    public static int size = 20;
    private IntegralAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        mAdapter = new IntegralAdapter();

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);

        getDats();
    }

    public void getDats() {
        MineNetWorkHttp.get().getMyCode(page, size, new HttpProtocol.Callback<MyCodeBean>() {
            @Override
            public void onSuccess(MyCodeBean myCodeBean) {
                MyCodeBean.DataBeanX bean = myCodeBean.data;
                // A null score shows empty text instead of the word null.
                mIntegralNum.setText(bean.score == null ? "" : bean.score);
                // A null list leaves the adapter unchanged. A failure shows its message.
                if (bean.data != null) {
                    mAdapter.setNewData(bean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
