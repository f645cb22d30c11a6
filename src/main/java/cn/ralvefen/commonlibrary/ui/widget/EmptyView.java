package cn.ralvefen.commonlibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.ralvefen.advantage.R;

/**
 * Placeholder shown over an empty list: a centred "no data, tap to retry" hint. Callers attach
 * the retry action with setOnClickListener.
 */
public class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout becomes a child of this view. All three constructors end here, so
        // views made in code and in XML look the same.
        LayoutInflater.from(context).inflate(R.layout.cl_empty_view, this, true);
    }
}
