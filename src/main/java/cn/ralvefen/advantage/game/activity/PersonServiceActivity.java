/*
 * Shows a list of service options fetched from the server. When the adapter reports that one is
 * chosen, it posts that option's id together with the room id from the launching intent. Both
 * outcomes of a send are shown as toasts, and a failed list load shows its error message.
 */
package cn.ralvefen.advantage.game.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.game.adapter.PersonServiceAdapter;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.widget.MyToast;
import cn.ralvefen.advantage.mine.bean.PersonServiceBean;
import cn.ralvefen.advantage.mine.interfaces.ServiceSendLinstener;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

/**
 * 人工客服
 */
public class PersonServiceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    private PersonServiceAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        // initData creates mAdapter, so it must run before setListener on the next line.
        initData();
        mAdapter.setListener(new ServiceSendLinstener() {
            @Override
            public void sendService(String serviceTextId) {
                send(serviceTextId);
            }
        });
    }

    private void initData() {
        mAdapter = new PersonServiceAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView,layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The request is made after the adapter is attached, so the list fills in place once data
        // arrives.
        CommonProto.get().getPersonServiceList(new HttpProtocol.Callback<PersonServiceBean>() {
            @Override
            public void onSuccess(PersonServiceBean bean) {
                // Replaces the adapter's rows with the response data.
                mAdapter.setNewData(bean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException eme) {
                showToast(eme.getMessage());
            }
        });
    }

    private void send(String serviceTextId){
        // Read on each send. The value is null if the activity was started without the "roomId"
        // extra that GameActivity's service button sets.
        String roomId = getIntent().getStringExtra("roomId");
        CommonProto.get().sendPersonService(roomId, serviceTextId, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A successful send shows the text5 string resource; a failure shows the server's
                // error message.
                MyToast toast = MyToast.makeText(PersonServiceActivity.this, PersonServiceActivity.this.getResources().getText(R.string.text5), 2 * 1000);
                toast.show();
            }

            @Override
            public void onFailed(int code, ErrorMsgException eme) {
                MyToast toast = MyToast.makeText(PersonServiceActivity.this, eme.getMessage(), 2 * 1000);
                toast.show();
            }
        });
    }
}
