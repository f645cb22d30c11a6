/*
 * A bottom sheet form in which the user picks one entry from a list of PayBean items and fills in
 * amount, account, name and phone fields. The confirm button validates the form, packs the values
 * into a DrawTypBean and hands it to onDrawListener, then closes the sheet. The list rows are
 * supplied later through updateView.
 */
package cn.ralvefen.advantage.mine.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.adapter.PayAdapter;
import cn.ralvefen.advantage.mine.bean.DrawTypBean;
import cn.ralvefen.advantage.mine.bean.PayBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import java.util.ArrayList;

public class DrawTypeDialog extends BottomSheetDialog {
    @BindView(R.id.candle)
    ImageView mCandle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_moneys)
    EditText mEtMoneys;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.sure)
    Button mSure;
    private PayAdapter mPayAdapter;
    private Context mContext;
    private onDrawListener mOnDrawListener;
    private PayBean.DataBean item;

    /**
     * Only this constructor inflates, binds and wires the views. setContentView must come before
     * ButterKnife.bind so the views exist to bind, and mContext must be set before init because
     * the adapter uses it.
     */
    public DrawTypeDialog(@NonNull Context context) {
        super(context,R.style.CommonDialogStyle);
        setContentView(R.layout.draw_type_dialog);
        ButterKnife.bind(this);
        mContext = context;
        init();
    }

    /**
     * Calls only the superclass: no layout, binding or listeners are set up, so the bound fields
     * stay null.
     */
    public DrawTypeDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected DrawTypeDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    public void init() {
        LogPlus.e("调用了吗");
        initRecycle();
        initEvent();
    }

    public void initRecycle(){
        mPayAdapter = new PayAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mPayAdapter);
        mPayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The tapped row is marked as selected and its item is remembered for checkDatas
                // and the result bean.
                mPayAdapter.setSelected(position);
               item = mPayAdapter.getItem(position);
            }
        });
    }

    public void initEvent(){
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkDatas()){
                    // With no listener set, a valid confirm does nothing and the sheet stays open.
                    if(mOnDrawListener != null){
                        DrawTypBean drawTypBean = new DrawTypBean();
                        drawTypBean.item = item;
                        drawTypBean.moneys = mEtMoneys.getText().toString();
                        drawTypBean.account = mEtAccount.getText().toString();
                        drawTypBean.name = mEtName.getText().toString();
                        drawTypBean.phone = mEtPhone.getText().toString();
                        mOnDrawListener.onDraw(drawTypBean);
                        dismiss();
                    }
                }
            }
        });

        mCandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawTypeDialog.this.dismiss();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap, showing that field's toast.
     * Empty means zero length, so a field holding only spaces passes.
     */
    public boolean checkDatas(){
        if(item == null){
            ToastUtil.show(mContext,R.string.my_earnings_20);
           return false;
        }else if(TextUtils.isEmpty(mEtMoneys.getText().toString())){
            ToastUtil.show(mContext,R.string.my_earnings_21);
            return false;
        }else if(TextUtils.isEmpty(mEtAccount.getText().toString())){
            ToastUtil.show(mContext,R.string.my_earnings_22);
            return false;
        }else if(TextUtils.isEmpty(mEtName.getText().toString())){
            ToastUtil.show(mContext,R.string.my_earnings_23);
            return false;

        }else if(TextUtils.isEmpty(mEtPhone.getText().toString())){
            ToastUtil.show(mContext,R.string.my_earnings_24);
            return false;
        }
        return true;
    }
    /**
     * Replaces the rows but keeps any earlier selected item.
     */
    public void updateView(ArrayList<PayBean.DataBean> dataBeanList) {
        mPayAdapter.setNewData(dataBeanList);
    }

    public void setOnDrawListener(onDrawListener onDrawListener) {
        mOnDrawListener = onDrawListener;
    }

    public interface onDrawListener {
        void onDraw(DrawTypBean drawTypBean);
    }
}
