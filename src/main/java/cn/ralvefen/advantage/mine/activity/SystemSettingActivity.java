/*
 * Settings screen that shows the background music and game sound switches from the stored user
 * settings. Each switch change goes to the server; on success the value is kept locally, and on
 * failure the box flips back. The screen also opens the about page and asks the server for the
 * latest version, offering an update dialog when that version is newer. Logging out ends the
 * instant-messaging session before handing over to the login screen.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.VersionBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.UpdateDialog;
import cn.ralvefen.advantage.txim.manager.TXLoginMgr;
import cn.ralvefen.advantage.utils.helper.LoginHelper;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 系统设置：背景音乐、游戏音效开关，关于我们，检查更新，退出登录
 */
public class SystemSettingActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.cb_bgmusic)
    CheckBox mCbBgmusic;
    @BindView(R.id.cb_yx)
    CheckBox mCbYx;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // Boxes start from the locally saved values, which the success callbacks below update.
        mCbBgmusic.setChecked(UserHelper.get().isBgmEnable());
        mCbYx.setChecked(UserHelper.get().isSoundEnable());
    }

    @OnClick({R.id.cb_bgmusic, R.id.cb_yx, R.id.about_ly, R.id.version_ly, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //背景音乐
            case R.id.cb_bgmusic:
                // By the time this runs the box has already toggled, so isChecked is the new
                // wanted state: checked sends ONE, unchecked sends TWO.
                setBgmusic(mCbBgmusic.isChecked() ? MineNetWorkHttp.Trans.ONE : MineNetWorkHttp.Trans.TWO);
                break;
            //音效
            case R.id.cb_yx:
                setYX(mCbYx.isChecked() ? MineNetWorkHttp.Trans.ONE : MineNetWorkHttp.Trans.TWO);
                break;
            //关于我们
            case R.id.about_ly:
                startActivity(AboutUsActivity.class);
                break;
            //检查更新
            case R.id.version_ly:
                checkVersion();
                break;
            //退出登录
            case R.id.btn_logout:
                // The instant-messaging logout comes first, then the login screen is started and
                // this screen is closed.
                TXLoginMgr.getInstance().logout();
                LoginHelper.goLoginAgain(this, "");
                finish();
                break;
        }
    }

    /**
     * "1" is on, "2" off; the switch is saved locally only once the server took it, else it
     * flips back.
     */
    private void setBgmusic(final MineNetWorkHttp.Trans trans) {
        MineNetWorkHttp.get().setBgmusic(trans, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                UserHelper.get().saveBgMusic(trans.getStirng());
                showToast(getString(R.string.setscuess));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Restores the box to its state before the tap: a failed TWO (turning off)
                // rechecks it, and a failed ONE unchecks it. The stored value is not touched.
                mCbBgmusic.setChecked(trans == MineNetWorkHttp.Trans.TWO);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Same request-then-save flow as setBgmusic, but for the game sound switch: the value is
     * stored with saveYinXiao, and mCbYx is reverted on failure.
     */
    private void setYX(final MineNetWorkHttp.Trans trans) {
        MineNetWorkHttp.get().setYX(trans, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                UserHelper.get().saveYinXiao(trans.getStirng());
                showToast(getString(R.string.setscuess));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                mCbYx.setChecked(trans == MineNetWorkHttp.Trans.TWO);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * A server version above this app's versionCode offers the update; the button opens the
     * download address.
     */
    private void checkVersion() {
        MineNetWorkHttp.get().getVersion(new HttpProtocol.Callback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                final VersionBean.DataBean data = versionBean.data;
                // Stays 0 if the package lookup fails, so any server version above 0 then counts
                // as newer.
                int versionCode = 0;
                try {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Example: a server apk_ver of 12 against an installed versionCode of 11 opens the
                // dialog; a server value of 11 or lower only toasts that this is the latest
                // version.
                if (data.apk_ver <= versionCode) {
                    showToast(getString(R.string.latest_version));
                    return;
                }
                final UpdateDialog dialog = new UpdateDialog(SystemSettingActivity.this);
                dialog.setVersionName(data.app_ver_name);
                dialog.setWebContent(data.app_update_content);
                dialog.setOnClickUpdateListener(new UpdateDialog.OnClickUpdateListener() {
                    @Override
                    public void onClickUpdate() {
                        // Closes the dialog before leaving, then hands apk_url to any app that
                        // handles ACTION_VIEW for that URI.
                        dialog.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.apk_url)));
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failed check only shows the error; no dialog appears.
                showToast(e.getMessage());
            }
        });
    }
}
