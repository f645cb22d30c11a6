/*
 * Bottom sheet of string choices. The constructor keeps the names and the listener, onCreate fills
 * a ListView with the names and pins the window to the bottom at full width, and tapping a row
 * forwards the raw click to the listener before the dialog closes. The position the listener
 * receives indexes the names list passed in, so callers map it back to their own data.
 */
package cn.ralvefen.advantage.mine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ralvefen.advantage.R;

import java.util.List;

/**
 * Bottom list of choices with a cancel row; a tap on a choice tells the listener and closes.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    private final SelectDialogListener mListener;
    /**
     * Each string becomes one row, in list order.
     */
    private final List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, @StyleRes int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView list = (ListView) findViewById(R.id.lv_select);
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select_dialog, mNames));
        list.setOnItemClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Full width and content height, anchored at the bottom edge; the theme given to the
        // constructor still supplies the rest of the window's look.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs first, while the dialog is still showing; dismiss() then closes it
        // after every choice.
        mListener.onItemClick(parent, view, position, id);
        dismiss();
    }
}
