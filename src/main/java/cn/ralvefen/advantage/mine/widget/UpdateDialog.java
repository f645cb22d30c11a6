/*
 * Version upgrade prompt showing a version name and HTML release notes in a WebView, with an
 * update button whose tap is passed to an OnClickUpdateListener. The layout is inflated in the
 * constructor, so setVersionName and setWebContent can be called before show.
 */
package cn.ralvefen.advantage.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;

/**
 * 升级版本Dialog
 */
public class UpdateDialog extends Dialog {

    private WebView mWebContent;
    private TextView mImgBtnUpdate;

    private OnClickUpdateListener mOnClickUpdateListener;
    private TextView mTvVersionName;

    public UpdateDialog(@NonNull Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    public UpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_update);
        mTvVersionName = (TextView) findViewById(R.id.tv_version_name);
        mWebContent = (WebView) findViewById(R.id.web_content);
        mImgBtnUpdate = (TextView) findViewById(R.id.img_btn_update);
        initListener();
    }

    private void initListener() {
        mImgBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; closing it is left to the listener,
                // which must be set before the button is tapped.
                mOnClickUpdateListener.onClickUpdate();
            }
        });
    }

    public void setVersionName(String versionName) {
        mTvVersionName.setText(versionName);
    }

    public void setWebContent(String content) {
        WebSettings mWebSettings = mWebContent.getSettings();
        //设置适应屏幕
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // A null base URL and null history URL load the string as a standalone UTF-8 HTML document
        // instead of fetching a page.
        mWebContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    /**
     * 点击更新
     */
    public interface OnClickUpdateListener {
        void onClickUpdate();
    }

    public void setOnClickUpdateListener(OnClickUpdateListener onClickUpdateListener) {
        mOnClickUpdateListener = onClickUpdateListener;
    }
}
