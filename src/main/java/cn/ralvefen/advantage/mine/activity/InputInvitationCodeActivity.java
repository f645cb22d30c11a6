/*
 * Screen where the user types someone else's invitation code and submits it through
 * MineNetWorkHttp.exchangeCode. A blank entry is stopped locally with a toast. Success shows a
 * toast and closes the screen. Failure shows the error's message and keeps the screen open, so the
 * code can be edited.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 填写他人的邀请码
 */
public class InputInvitationCodeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.et_code)
    EditText mEtCode;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_input_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
        String code = mEtCode.getText().toString().trim();
        if (code.isEmpty()) {
            showToast(getString(R.string.tv_invitaton_code_6));
            return;
        }
        MineNetWorkHttp.get().exchangeCode(code, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast(getString(R.string.toast_txt_11));
                // The screen closes only here; on failure it stays open with the code still typed.
                finish();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
