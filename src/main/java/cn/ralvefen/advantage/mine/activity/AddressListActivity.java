/*
 * Lists the user's saved addresses and lets them be added, edited or deleted; when launched
 * through selectAddress it also acts as a picker that returns the tapped address. The list is
 * reloaded from getAddList in every onResume, so returning from AddNewAddressActivity shows the
 * change without any result being passed back. In pick mode a row tap stores the item under
 * Address_Simgel with RESULT_OK and finishes, and callers read it back with parseData.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.AddressListAdapter;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.advantage.mine.bean.DeleteAddBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

public class AddressListActivity extends BaseActivity {

    //请传递Address_Result
    public static String Address_Result = "address_result";
    /**
     * Extra key for the chosen DataBean in the result intent.
     */
    public static String Address_Simgel = "address_simgel";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    AddressListAdapter mAdapter;
    /**
     * Extra key for the item passed to AddNewAddressActivity for editing.
     */
    public static String ADDRESS = "AddressList";
    /**
     * True when the launch intent has any Address_Result string; only then does a row tap return a
     * result.
     */
    private boolean pickMode = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_list;
    }

    /**
     * @param context 上下文
     * @return 返回的时候, 可以用AddressListActivity#parseData解析结果
     */
    public static Intent selectAddress(Context context) {
        Intent intent = new Intent(context, AddressListActivity.class);
        // Only the presence of this extra matters; onCreate tests it for non-null, not for this
        // value.
        intent.putExtra(Address_Result, "addressFlag");
        return intent;
    }

    private void setResultData(AddListBean.DataBean dataBean) {
        Intent data = new Intent();
        data.putExtra(Address_Simgel, dataBean);
        setResult(RESULT_OK, data);
    }

    /**
     * 解析数据
     */
    @Nullable
    public static AddListBean.DataBean parseData(Intent data) {
        // Returns null when data is null or lacks an Address_Simgel extra, such as a pick that
        // ended without a result intent.
        AddListBean.DataBean result = null;
        if (data != null) {
            result = data.getParcelableExtra(Address_Simgel);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String addressFlag = getIntent().getStringExtra(Address_Result);
        if (addressFlag != null) {
            pickMode = true;
        }
        mTitleBar.leftExit(this);
        mAdapter = new AddressListAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDatas();
    }

    public void initEvent() {
        mAdapter.setOnClickListener(new AddressListAdapter.OnClickListener() {
            @Override
            public void onDelectClick(AddListBean.DataBean item, int postion) {
                //删除 接口
                MineNetWorkHttp.get().deleteAddress(item.addr_id, new HttpProtocol.Callback<DeleteAddBean>() {
                    @Override
                    public void onSuccess(DeleteAddBean deleteAddBean) {
                        showToast(deleteAddBean.msg);
                        // Reruns onResume so the list is fetched again after a delete.
                        onResume();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
            }

            @Override
            public void onModify(AddListBean.DataBean item, int postion) {
                //修改地址
                Intent intent = new Intent(AddressListActivity.this, AddNewAddressActivity.class);
                intent.putExtra(ADDRESS, item);
                startActivity(intent);
            }

            @Override
            public void item(AddListBean.DataBean item, int postion) {
                // Outside pick mode a row tap does nothing.
                if (pickMode) {
                    setResultData(item);
                    finish();
                }
            }

        });

        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title image opens the form with no item extra, so it runs in add mode.
                startActivity(AddNewAddressActivity.class);
            }
        });

    }

    public void getDatas() {
        //获取地址列表
        MineNetWorkHttp.get().getAddList(new HttpProtocol.Callback<AddListBean>() {
            @Override
            public void onSuccess(AddListBean addListBean) {
                // Replaces the adapter's whole data set with the list from the server.
                mAdapter.setNewData(addListBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

}
