/*
 * Form for creating a new address or editing an existing one. If the launching intent carries an
 * AddListBean.DataBean under AddressListActivity.ADDRESS, the fields are prefilled and saving
 * calls changeAddress with its addr_id; otherwise saving calls addAddress. The region line is not
 * typed but chosen through DialogSelectAddress, whose callback writes the joined province, city
 * and district into mAddress1. The save button checks the four fields in order, toasts the first
 * problem, and closes the activity only after the server reports success.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.AddAddBean;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.DialogSelectAddress;
import cn.ralvefen.advantage.utils.AddressParser;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class AddNewAddressActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phoen)
    EditText mPhoen;
    @BindView(R.id.address1)
    TextView mAddress1;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * Created once in onCreate and reused for every tap on the region row.
     */
    DialogSelectAddress mDialog;
    @BindView(R.id.address_ly)
    RelativeLayout mAddressLy;
    /**
     * Address being edited; null means add mode, and this is decided once in onCreate from the
     * intent.
     */
    AddListBean.DataBean  item;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_addres;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         item = getIntent().getParcelableExtra(AddressListActivity.ADDRESS);


        // Edit mode: the title text changes and every field is prefilled from the passed item.
        if (item!=null) {
            mTitleBar.titleText.setText(getString(R.string.text51));
            mName.setText(item.username);
            mPhoen.setText(item.mobile);
            mAddress1.setText(item.addr);
            mAddress.setText(item.addr_info);
        }


        mTitleBar.leftExit(this);

        mDialog = new DialogSelectAddress(this);

        mAddressLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        mDialog.setSelectAddressListener(new DialogSelectAddress.SelectAddressListener() {
            @Override
            public void selectAddress(String province, String city, String district) {
                // The three parts are concatenated with no separator, so A, B and C become ABC.
                mAddress1.setText(province + city +district);
            }
        });

    }

    public void showDialog(){
        mDialog.show();
        // The province list is handed to the dialog after show(), again on every open.
        mDialog.updateView(AddressParser.getProvinces(this));
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        String name = mName.getText().toString();
        String phoen = mPhoen.getText().toString();
        String address1 = mAddress1.getText().toString();
        String address = mAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.text52));
        }else if (TextUtils.isEmpty(phoen)||phoen.length()!=11&&phoen.length()!=8) {
            showToast(getString(R.string.text53));
        }else if (TextUtils.isEmpty(address1)) {
            showToast(getString(R.string.text54));
        }else if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.text55));
        }else {
            // The same four validated values go to either call; only edit mode adds the existing
            // addr_id.
            if (item!=null){
                //修改
                MineNetWorkHttp.get().changeAddress(item.addr_id,name,phoen,address1,address,new HttpProtocol.Callback<AddAddBean>() {
                    @Override
                    public void onSuccess(AddAddBean addAddBean) {
                        showToast(addAddBean.msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
            }else {
                //添加
                MineNetWorkHttp.get().addAddress(name,phoen,address1,address,new HttpProtocol.Callback<AddAddBean>() {
                    @Override
                    public void onSuccess(AddAddBean addAddBean) {
                        showToast(addAddBean.msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
            }
        }
    }
}
