/*
 * Custom View with no drawing or measuring of its own. Only the constructor taking an
 * AttributeSet, used when inflating from XML, stores the context and calls init.
 */
package cn.ralvefen.advantage.mine.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MessageNoticeView extends View {
    private Context mContext;

    public MessageNoticeView(Context context) {
        super(context);
    }

    public MessageNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // Builds a solid red, anti-aliased fill paint with a one-pixel stroke width.
        Paint paint = new Paint();
        paint.setColor(0xffff0000);
        paint.setStrokeWidth((float) 1.0);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }
}
