package cn.ralvefen.advantage.mine.activity;

import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.adapter.ChooseAddressAdapter;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.advantage.mine.bean.MailGiftBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

/**
 * 邮寄礼品地址选择界面 for gifts: the address screen of SendWawaAddressActivity (same layout,
 * list, add/edit/delete and bindings), but confirming mails the gifts of the extra
 * "delivery_item" (comma-joined ids of my gifts) through getConvertMailGift.
 */
public class DeliveryAddressActivity extends SendWawaAddressActivity {

    /**
     * Only the confirm click is replaced. The list, selection and editing come from
     * SendWawaAddressActivity.
     */
    @Override
    public void onClick(View view) {
        AddListBean.DataBean address = ((ChooseAddressAdapter) mRvAddress.getAdapter()).getSelectItem();
        // Nothing is sent without a selected address. The user is prompted instead.
        if (address == null) {
            showToast(getString(R.string.text59));
            return;
        }
        // The selected address, the "delivery_item" extra as given and the note typed in editText
        // are sent together.
        MineNetWorkHttp.get().getConvertMailGift(address.addr_id, getIntent().getStringExtra("delivery_item"),
                editText.getText().toString(), new HttpProtocol.Callback<MailGiftBean>() {
                    @Override
                    public void onSuccess(MailGiftBean mailGiftBean) {
                        showToast(getString(R.string.text60));
                        // The screen closes only after the server accepts, and stays open on
                        // failure so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
    }
}
