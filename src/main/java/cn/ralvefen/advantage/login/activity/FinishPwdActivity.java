/*
 * Shows the screen reached after a password reset succeeds. The title bar's left action closes it,
 * and the back button opens the mail login screen and finishes this screen so it drops off the
 * back stack.
 */
package cn.ralvefen.advantage.login.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class FinishPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.back)
    Button mBack;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_finish_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        startActivity(MailLoginActivity.class);
        finish();
    }
}
