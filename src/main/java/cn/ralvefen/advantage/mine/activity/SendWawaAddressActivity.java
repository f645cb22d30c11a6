/*
 * Lets the user pick one saved address from a list and submit it, together with the sendNumber
 * extra and the text typed in editText. The list is fetched in onResume, so it reloads each time
 * the screen comes back into view, and every reload clears the selection. The first time the
 * fetched list is empty, the add-address screen opens automatically, and the first flag stops this
 * from happening again. Delete removes an address on the server and then fetches the list again;
 * modify passes the item under the ADDRESS key to the add-address screen.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.ChooseAddressAdapter;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.advantage.mine.bean.DeleteAddBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 邮寄礼品地址选择界面
 */
public class SendWawaAddressActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.sure)
    Button mSure;
    @BindView(R.id.editText)
    EditText editText;

    /**
     * Intent extra key read in onCreate. Its value is kept in send_Number and sent with the
     * submission, and it stays null if the extra is absent.
     */
    public static final String sendNumber = "sendNumber";
    String send_Number = null;

    private ChooseAddressAdapter mChooseAddressAdapter;
    /**
     * Extra key under which modify passes the chosen address to AddNewAddressActivity. putExtra
     * with a bean compiles only if DataBean is Serializable or Parcelable.
     */
    public static String ADDRESS = "AddressList";
    /**
     * Stays true until the automatic jump to the add screen has happened once.
     */
    private boolean first = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitlebar();
        send_Number = getIntent().getStringExtra(sendNumber);
        initRecyclerView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the list after the user returns from
        // adding or editing an address.
        initData();
    }

    private void initTitlebar() {

        mTitleBar.leftExit(this);

        mTitleBar.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right-hand title bar action opens the add-address screen.
                startActivity(AddNewAddressActivity.class);

            }
        });
    }

    private void initRecyclerView() {
        mChooseAddressAdapter = new ChooseAddressAdapter();
        mChooseAddressAdapter.setOnClickListener(new ChooseAddressAdapter.OnClickListener() {
            @Override
            public void onDelectClick(int postion) {
                // The position comes from the adapter's row callback and is used to look up the
                // address to delete.
                AddListBean.DataBean item = mChooseAddressAdapter.getItem(postion);
                delete(item);
            }

            @Override
            public void onModify(int postion) {
                AddListBean.DataBean item = mChooseAddressAdapter.getItem(postion);
                modify(item);
            }
        });
        mRvAddress.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvAddress.setAdapter(mChooseAddressAdapter);
    }

    public void initData(){
        MineNetWorkHttp.get().getAddList(new HttpProtocol.Callback<AddListBean>() {
            @Override
            public void onSuccess(AddListBean addListBean) {
                mChooseAddressAdapter.setNewData(addListBean.data);
                // Sets the selected position back to -1 after new data arrives, so an old index
                // cannot point at a different address. The user must pick again.
                mChooseAddressAdapter.setPrePosion(-1);//重置选中位置
                // Fires only on the first empty result. If the user comes back from the add screen
                // without saving, the list is still empty, but first is now false, so the screen
                // does not loop.
                if(first && addListBean.data.size()==0){//当列表为空时 自动跳转新增地址
                    first = false;
                    startActivity(AddNewAddressActivity.class);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }


    private void delete(AddListBean.DataBean item) {
        // After a successful delete the whole list is fetched again rather than only the row being
        // removed; this also resets the selection.
        MineNetWorkHttp.get().deleteAddress(item.addr_id, new HttpProtocol.Callback<DeleteAddBean>() {
            @Override
            public void onSuccess(DeleteAddBean deleteAddBean) {
                showToast(deleteAddBean.msg);
                initData();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void modify(AddListBean.DataBean item) {
        Intent intent = new Intent(this,AddNewAddressActivity.class);
        // Passes the whole item so the add-address screen can be pre-filled for editing.
        intent.putExtra(ADDRESS,item);
        startActivity(intent);
    }

    @OnClick(R.id.sure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                //提交 选择的地址
                AddListBean.DataBean mBean = mChooseAddressAdapter.getSelectItem();

                // With nothing selected, a toast is shown and no request is sent.
                if(mBean == null){//没有选择地址
                    showToast(getString(R.string.text59));
                    return;
                }

                // Sends send_Number, the chosen address id and the free text. On success it shows
                // a toast and closes the screen; on failure the screen stays open with the error
                // message.
                MineNetWorkHttp.get().SendWawaAdress(send_Number, mBean.addr_id,editText.getText().toString(), new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showToast(getString(R.string.text60));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
        }
    }
}
