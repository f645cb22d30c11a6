/*
 * Builds one tab from the AlphaTabView XML attributes. The tab is a centred vertical column: a
 * FrameLayout with the normal and selected icons stacked on each other, and a text below it.
 * setIconAlpha cross-fades the two icons using opposite alphas and blends the text colour between
 * the normal and selected colours. This lets a tab sit part-way between the two looks while its
 * pager is being swiped. Missing attributes fall back to a 12sp text size and the default colours.
 */
package cn.ralvefen.commonlibrary.ui.widget.alphatabs;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.advantage.R;

/**
 * One tab of AlphaTabsIndicator: an icon over a text. The selected icon and text colour are
 * blended in over the normal ones by setIconAlpha (0 = normal, 1 = selected).
 */
public class AlphaTabView extends LinearLayout {
    /**
     * ArgbEvaluator holds no state, so one static instance serves every tab.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final ImageView mIconNormal;
    private final ImageView mIconSelected;
    private final TextView mText;
    private final int mTextColorNormal;
    private final int mTextColorSelected;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlphaTabView);
        String text = a.getString(R.styleable.AlphaTabView_tabText);
        int iconNormal = a.getResourceId(R.styleable.AlphaTabView_tabIconNormal, 0);
        int iconSelected = a.getResourceId(R.styleable.AlphaTabView_tabIconSelected, 0);
        // getDimension returns pixels, so the 12sp default is converted to pixels as well.
        float textSize = a.getDimension(R.styleable.AlphaTabView_tabTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextColorNormal = a.getColor(R.styleable.AlphaTabView_textColorNormal, Color.parseColor("#999999"));
        mTextColorSelected = a.getColor(R.styleable.AlphaTabView_textColorSelected, Color.parseColor("#FF4081"));
        a.recycle();

        // Both icons are centred in one FrameLayout, so they occupy the same spot and the fade
        // looks like a single icon changing.
        FrameLayout iconBox = new FrameLayout(context);
        mIconNormal = new ImageView(context);
        mIconSelected = new ImageView(context);
        if (iconNormal != 0) mIconNormal.setImageResource(iconNormal);
        if (iconSelected != 0) mIconSelected.setImageResource(iconSelected);
        iconBox.addView(mIconNormal, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        iconBox.addView(mIconSelected, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mText = new TextView(context);
        mText.setText(text);
        // The size is already in pixels, so the unit is set to PX to avoid scaling it a second
        // time.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Every tab starts in the normal look.
        setIconAlpha(0f);
    }

    /**
     * @param alpha 0 shows the normal look, 1 the selected one, values between blend them
     */
    public void setIconAlpha(float alpha) {
        mIconSelected.setAlpha(alpha);
        mIconNormal.setAlpha(1f - alpha);
        // Example: alpha 0.25 moves each ARGB channel of the text colour a quarter of the way from
        // the normal colour to the selected one.
        mText.setTextColor((Integer) EVALUATOR.evaluate(alpha, mTextColorNormal, mTextColorSelected));
        // The selected state turns on only at full alpha, so during a swipe neither of the two
        // blended tabs counts as selected.
        setSelected(alpha >= 1f);
    }
}
