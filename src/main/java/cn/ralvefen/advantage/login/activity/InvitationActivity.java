/*
 * Lets a new user redeem an invitation code. The exchange button sends the typed code and, on
 * success, opens MainActivity and finishes; the title bar's right text skips straight to
 * MainActivity. Back presses are intercepted so that a single press only shows a toast. A second
 * press within 500 ms finishes the activity with mForceExit set, which makes onDestroy end the
 * process.
 */
package cn.ralvefen.advantage.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.login.LoginNetWorkHttp;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 邀请码
 */
public class InvitationActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.num)
    EditText mNumber;
    private boolean mForceExit;  // 是否强制退出（用于退出应用）
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always count as a single press.
     */
    private long exittime = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForceExit = false;
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // System.exit comes after super.onDestroy, so the base class teardown still runs first.
        if (mForceExit) {
            // 强制退出 App
            System.exit(0);
        }
    }

    @OnClick(R.id.exchange)
    public void onViewClicked() {
        String code = mNumber.getText().toString();
        // An empty code only shows a toast; no request is sent.
        if (code.isEmpty()) {
            showToast(getString(R.string.text50));
        } else {
            LoginNetWorkHttp.get().exchangeTwoNumber(code, new HttpProtocol.Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean message) {
                    showToast(getString(R.string.toast_txt_11));
                    startActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    showToast(e.getMessage());
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 拦截返回事件，进行双击等逻辑判断
                exit();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    // 用于判断双击事件
    private void exit() {
        // For example, presses at 1000 ms and 1300 ms differ by 300, so the second press finishes
        // the activity. Presses at 1000 ms and 1700 ms differ by 700, so the second only shows the
        // toast again and resets exittime.
        if ((System.currentTimeMillis() - exittime) > 500) {
            showToast(getString(R.string.text49));
            exittime = System.currentTimeMillis();
        } else {
            mForceExit = true;
            finish();
        }
    }
}
