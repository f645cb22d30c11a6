/*
 * Inflates cl_title_bar into itself and configures it from the TitleBar XML attributes. tbTitle
 * sets the title, tbRightText and tbRightImage reveal the right text and icon, and tbLeftVisible
 * set to false hides the back button. Click handling is added later: leftExit makes the back
 * button finish an activity. setRightOnClickListener attaches one listener to whichever right
 * views are visible at that moment.
 */
package cn.ralvefen.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvefen.advantage.R;

/**
 * Title bar: back button on the left, centred title, and on the right an icon and/or a text,
 * each shown only when its attribute (app:tbRightImage / app:tbRightText) is given.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView mLeftImage;
    /**
     * Public so callers can change the title and right views after inflation.
     */
    public TextView titleText;
    public ImageView rightImage;
    public TextView rightText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.cl_title_bar, this, true);
        mLeftImage = (ImageView) findViewById(R.id.cl_title_left);
        titleText = (TextView) findViewById(R.id.cl_title_text);
        rightImage = (ImageView) findViewById(R.id.cl_title_right_image);
        rightText = (TextView) findViewById(R.id.cl_title_right_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleText.setText(a.getString(R.styleable.TitleBar_tbTitle));

        String right = a.getString(R.styleable.TitleBar_tbRightText);
        // Without the attribute nothing is changed, so the view keeps whatever visibility the
        // layout gives it.
        if (right != null) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }

        // 0 is the default when the attribute is absent, since no valid resource id is 0.
        int rightRes = a.getResourceId(R.styleable.TitleBar_tbRightImage, 0);
        if (rightRes != 0) {
            rightImage.setImageResource(rightRes);
            rightImage.setVisibility(VISIBLE);
        }

        mLeftImage.setVisibility(a.getBoolean(R.styleable.TitleBar_tbLeftVisible, true) ? VISIBLE : GONE);
        // Returns the TypedArray to the shared pool; it must not be read after this.
        a.recycle();
    }

    /**
     * The back button finishes the given activity.
     */
    public void leftExit(final Activity activity) {
        // Until this is called, the back button has no listener and a tap does nothing.
        mLeftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Sets the listener on the right view(s) that are shown.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        // Visibility is checked at call time, so a right view shown later gets no listener unless
        // this method is called again.
        if (rightImage.getVisibility() == VISIBLE) {
            rightImage.setOnClickListener(listener);
        }
        if (rightText.getVisibility() == VISIBLE) {
            rightText.setOnClickListener(listener);
        }
    }
}
