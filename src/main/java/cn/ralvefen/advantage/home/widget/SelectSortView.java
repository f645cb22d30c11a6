/*
 * A text view that works as a two-way sort toggle. Its text is the ascending or descending label
 * for its current direction. It handles its own clicks and rejects any other OnClickListener with
 * an IllegalStateException. A click on an unselected view selects it and keeps the current
 * direction, while a click on an already selected view flips the direction. Both paths go through
 * markSelected, which reports the direction to the listener. This class never clears the selected
 * state itself.
 */
package cn.ralvefen.advantage.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvefen.advantage.R;

public class SelectSortView extends AppCompatTextView implements View.OnClickListener {

    private OnSelectSortListener mOnSelectSortListener;

    private String mDescString;
    private String mAscString;

    /**
     * Current direction. It picks which label setAsc shows and is passed to the listener.
     */
    private boolean mIsAsc;

    public SelectSortView(Context context) {
        super(context);
        init(context, null);
    }

    public SelectSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Reads the ascending label, the descending label and the initial direction (default false).
     * Without attrs both labels are null.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectSortView);
            mDescString = typedArray.getString(R.styleable.SelectSortView_descText);
            mAscString = typedArray.getString(R.styleable.SelectSortView_ascText);
            mIsAsc = typedArray.getBoolean(R.styleable.SelectSortView_isAsc, false);
            typedArray.recycle();
        }

        // Applies the initial direction so the text shows a label from the start.
        setAsc(mIsAsc);
        setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        // Only the view itself may be registered, because onClick drives the toggle logic.
        if (l != this) {
            throw new IllegalStateException("不要在外部为 cn.ralvefen.advantage.home.widget.SelectSortView 配置 OnClickListener");
        }
        super.setOnClickListener(l);
    }

    public String getDescString() {
        return mDescString;
    }

    /**
     * A new label does not change the displayed text until the next setAsc call.
     */
    public void setDescString(String descString) {
        mDescString = descString;
    }

    public String getAscString() {
        return mAscString;
    }

    public void setAscString(String ascString) {
        mAscString = ascString;
    }

    public boolean isAsc() {
        return mIsAsc;
    }

    public void setAsc(boolean asc) {
        mIsAsc = asc;
        if (mIsAsc) {
            setText(mAscString);
        } else {
            setText(mDescString);
        }
    }

    @Override
    public void onClick(View v) {
        // The selected state before this click decides between keeping and flipping the direction.
        // For example, a selected ascending view switches to descending.
        boolean preSelected = isSelected();
        setSelected(true);

        if (preSelected) {
            // 点击了相同的 textView
            markSelected(!mIsAsc);
        } else {
            // 点击了别的 textView
            markSelected(mIsAsc);
        }
    }


    /**
     * Always notifies the listener, even when the direction did not change.
     */
    public void markSelected(boolean isAsc) {
        setSelected(true);
        setAsc(isAsc);

        if (mOnSelectSortListener != null) {
            mOnSelectSortListener.onSelectSort(this, mIsAsc);
        }
    }

    /**
     * Reselects with the current direction, which triggers a sort report without flipping.
     */
    public void markSelected() {
        markSelected(mIsAsc);
    }

    public void setOnSelectSortListener(OnSelectSortListener onSelectSortListener) {
        mOnSelectSortListener = onSelectSortListener;
    }

    public interface OnSelectSortListener {
        void onSelectSort(SelectSortView view, boolean asc);
    }
}
