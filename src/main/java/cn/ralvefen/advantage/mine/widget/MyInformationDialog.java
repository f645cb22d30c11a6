/*
 * Dialog with three text options, reused for two choices selected by updateType: taking or picking
 * a head photo, or choosing male or female. onCreate fills the first two labels for the chosen
 * mode, and show then stretches the window along the bottom of the screen. listener wires the taps
 * so the first two options call back through DialogOnListener, while the last one only closes the
 * dialog.
 */
package cn.ralvefen.advantage.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ralvefen.advantage.Infomation;
import cn.ralvefen.advantage.R;

/**
 * 我的里面头像男女选择dialog
 */

public class MyInformationDialog extends Dialog {
    TextView firstItem;
    TextView middleItem;
    TextView lastItem;
    /**
     * Receives the first and middle option taps; must be set through setDialogOnListener before
     * either is tapped.
     */
    DialogOnListener dialogOnListener;
    /**
     * 头像
     */
    public static final int HEAD = 1001;
    /**
     * 性别
     */
    public static final int SEX = 1002;
    /**
     * 弹框显示哪个选项
     */
    int updateType = HEAD;
    Context context;
    public MyInformationDialog(Context context,int updateType) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.updateType = updateType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_view);
        firstItem = (TextView) findViewById(R.id.first_item);
        middleItem = (TextView) findViewById(R.id.middle_item);
        lastItem = (TextView) findViewById(R.id.last_item);
        // Color.parseColor needs a color string such as "#RRGGBB" here; an unparseable value
        // throws.
        lastItem.setTextColor(Color.parseColor(Infomation.SexLastSelect));

        // Any updateType other than HEAD or SEX leaves the first two labels as the layout defines
        // them.
        if (updateType == HEAD) {
            initHead();
        }else if (updateType == SEX) {
            initSex();
        }
        listener();
    }

    public void initHead(){
        firstItem.setText(getContext().getResources().getString(R.string.take_photo));
        middleItem.setText(getContext().getResources().getString(R.string.select_from));
    }

    public void initSex(){
        firstItem.setText(getContext().getResources().getString(R.string.man));
        middleItem.setText(getContext().getResources().getString(R.string.woman));
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, once the window exists, so the bottom gravity, full width and
        // removed decor padding apply to the visible dialog.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void listener(){
        firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnListener.FirstItem();
                // Calling super.dismiss reaches Dialog.dismiss directly from inside the anonymous
                // listener.
                MyInformationDialog.super.dismiss();
            }
        });
        middleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnListener.MiddleItem();
                MyInformationDialog.super.dismiss();
            }
        });
        lastItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last option acts as cancel and fires no callback.
                MyInformationDialog.super.dismiss();
            }
        });
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.dialogOnListener = dialogOnListener;
    }

    public interface DialogOnListener {
        void FirstItem();

        void MiddleItem();
    }

}
