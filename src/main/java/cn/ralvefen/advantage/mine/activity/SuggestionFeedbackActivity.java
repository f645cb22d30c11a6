/*
 * Collects feedback text and a contact entry and submits them together with the OS release string,
 * the app versionCode and the device model. Both input fields must be non-empty; otherwise a toast
 * is shown and nothing is sent. A waiting dialog is shown while the request runs and is dismissed
 * on either outcome, and a successful submission closes the screen.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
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
 * 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_suggestion_freedbackl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The commit button hands off to comment, which does the validation and the submission.
        comment();
    }

    private void comment() {
        // The try block is there because getPackageInfo declares NameNotFoundException. If it is
        // thrown, nothing is sent and only a stack trace is printed.
        try {
            String Content = mEtContent.getText().toString();
            String contact = mEtPhone.getText().toString();
            String version = Build.VERSION.RELEASE;//手机系统版本号
            // Looks up this app's own package with flags 0; only versionCode is read from the
            // result.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int appversion = packageInfo.versionCode;//应用版本号
            String model = Build.MODEL;//机型
            // The device details above are read before this check, so the package lookup runs even
            // when the input turns out to be empty.
            if (TextUtils.isEmpty(Content) || TextUtils.isEmpty(contact)) {

                showToast(getString(R.string.text66));
                return;
            }
            // The dialog is shown only after validation passes and is dismissed in both callbacks
            // below.
            showWaitingDialog(getString(R.string.wait), false);
            MineNetWorkHttp.get().commentIdea(Content, contact, version, appversion, model, new HttpProtocol.Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    dismissWaitingDialog();
                    showToast(getString(R.string.text65));
                    finish();
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    showToast(e.getMessage());
                    dismissWaitingDialog();
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
