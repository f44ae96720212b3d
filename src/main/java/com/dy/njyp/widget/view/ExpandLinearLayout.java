/*
 * A vertical LinearLayout that limits its own height while collapsed and controls an external
 * toggle made of an arrow image, a caption and a clickable row, all passed in through
 * bindExpandButton. onMeasure first measures the content at its natural height. If that height is
 * above mLimitHeight, the toggle views are shown, and while the layout is collapsed with expansion
 * supported it measures again at exactly the limit. Tapping the bound row flips mIsExpand, which
 * requests a new layout, and swaps the icon and caption. Turning support off hides the toggle
 * views and stops the clipping.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dy.njyp.util.MvpUtils;

public class ExpandLinearLayout extends LinearLayout {
    private ImageView mExpandBtn;
    private TextView mTv;
    private LinearLayout mLinearLayout;
    /**
     * Default clip height: 100dp, converted to pixels once when the field is initialized.
     */
    private int mLimitHeight = MvpUtils.dip2px(100);
    /**
     * Starts false, so a tall layout is clipped at its first measure.
     */
    private boolean mIsExpand = false;
    private boolean mSupportExpand = true;
    public ExpandLinearLayout(Context context) {
        super(context);
        init();
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        // All three constructors call this, so the orientation is vertical however the view is
        // created.
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // This first pass uses the parent's unclipped spec, so getMeasuredHeight below is the
        // content's natural height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();

        //高度小于阈值 隐藏收缩按钮
        if (height <= mLimitHeight) {
            // A height equal to the limit counts as fitting. For example, 100dp of content with a
            // 100dp limit hides the toggle.
            setExpandBtnVisiable(GONE);
        } else {
            setExpandBtnVisiable(VISIBLE);
        }

        // A second measure at EXACTLY the limit overrides the first result. With a 300px limit and
        // 450px of content, the collapsed view measures 300px and the last 150px is cut off. When
        // expanded, the first pass stands.
        if (mSupportExpand && !mIsExpand && height > mLimitHeight) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(mLimitHeight,MeasureSpec.EXACTLY));
        }

    }

    /**
     * 绑定展开按钮
     * @param expandView
     * @param downRes 展开时的图标资源id
     * @param upRes 收起时的图标资源id
     */
   public void bindExpandButton(ImageView expandView, TextView tv,LinearLayout linearLayout, final int downRes, final int upRes){
        // The views are stored before the null check, so mTv is still driven by
        // setExpandBtnVisiable when no image is given.
        mExpandBtn = expandView;
        mTv = tv;
        mLinearLayout = linearLayout;
        if (mExpandBtn == null){
            return;
        }

        // The click target is the row container. linearLayout must be non-null whenever expandView
        // is, because setExpandBtnVisiable also sets its visibility.
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setIsExpand calls requestLayout, so the next onMeasure removes or restores the
                // clip.
                setIsExpand(!mIsExpand);
                // downRes shows while expanded and upRes while collapsed. The caption follows the
                // same state.
                mExpandBtn.setImageResource(mIsExpand?downRes:upRes);
                tv.setText(mIsExpand?"收起全部":"展开全部");
            }
        });

        // Hidden at first. The next onMeasure shows the controls only if the content is taller
        // than the limit.
        setExpandBtnVisiable(GONE);
    }

    public int getLimitHeight() {
        return mLimitHeight;
    }

    public void setLimitHeight(int mLimitHeight) {
        this.mLimitHeight = mLimitHeight;
        // Relayout so the new limit applies at the next measure.
        requestLayout();
    }

    public boolean isIsExpand() {
        return mIsExpand;
    }

    /**
     * 设置是否展开
     * @param mIsExpand
     */
    public void setIsExpand(boolean mIsExpand) {
        this.mIsExpand = mIsExpand;
        requestLayout();
    }

    public boolean isSupportExpand() {
        return mSupportExpand;
    }

    public void setSupportExpand(boolean mSupportExpand) {
        this.mSupportExpand = mSupportExpand;
        // A relayout is requested so the clip and controls are re-evaluated. Once support is off,
        // setExpandBtnVisiable forces everything to GONE whatever value it is given.
        setExpandBtnVisiable(GONE);
        requestLayout();
    }

    /**
     * Applies one visibility to the image and the row together, and to the caption separately, so
     * a binding with only a caption still works.
     */
    private void setExpandBtnVisiable(int visiable){
        if (mExpandBtn != null){
            if (!mSupportExpand){
                mExpandBtn.setVisibility(GONE);
                mLinearLayout.setVisibility(GONE);
            }else {
                mExpandBtn.setVisibility(visiable);
                mLinearLayout.setVisibility(visiable);
            }
        }
        if (mTv != null){
            if (!mSupportExpand){
                mTv.setVisibility(GONE);
            }else {
                mTv.setVisibility(visiable);
            }
        }
    }

}
