/*
 * Shows a bottom comment sheet with a rich editor and @mentions, working like the home popup with
 * its own layout and a few differences. The people list is found when the sheet is shown and is
 * null-checked in the editor callbacks. An id string of one character or less is sent as empty.
 * The send button closes the sheet after sending, while the keyboard action leaves it open. The
 * host answers onFuzzySearch by filling the list and then calls setComment with the picked user.
 */
package com.dy.njyp.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.njyp.R;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.TEUtile.RealRichEditor;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalrivio.vebase.listener.OnEditTextUtilJumpListener;
import com.dalrivio.vebase.model.InsertModel;

public class VideoDetailBottomPopup extends BottomPopupView {
    private RealRichEditor mTeditext;
    public Interface.commenting mComment;
    private RecyclerView mPeoplerv;
    private String mHit;
    private Boolean mIsatte;
    private TextView send;
    /**
     * Holds the start and end of the @ query last reported by the editor; setComment consumes them
     * and resets both to 0.
     */
    private int sStart = 0, sEnd = 0;


    public VideoDetailBottomPopup(@NonNull Context context, String hit, Boolean isatee, Interface.commenting comment) {
        super(context);
        mComment = comment;
        this.mHit = hit;
        this.mIsatte = isatee;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.videodetail_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onShow() {
        super.onShow();
        mTeditext = findViewById(R.id.messege_content);
        send = findViewById(R.id.send);
        // Looked up here, before the listeners are set, so notifyAtReal and setComment can use it
        // as soon as the sheet is shown.
        mPeoplerv = findViewById(R.id.peoplerv);
        if (!TextUtils.isEmpty(mHit)) {
            mTeditext.setHint(mHit);
        }
        mTeditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(getComment())) {

                        String peopleid = getPeopleid();
                        // Id strings of length 0 or 1 are sent as "". For example, "7" becomes ""
                        // while "12" or "3,5" go through unchanged.
                        if (peopleid.length()>1){
                            mComment.onSend(getComment(), peopleid);
                        }else{
                            mComment.onSend(getComment(), "");
                        }
                    }
                }
                // Returning false leaves the editor's own handling of the action in place, and the
                // sheet stays open here.
                return false;
            }
        });
        send.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(getComment())) {
                String peopleid = getPeopleid();
               if (peopleid.length()>1){
                   mComment.onSend(getComment(), peopleid);
               }else{
                   mComment.onSend(getComment(), "");
               }
                // Dismisses only when there was text to send; an empty editor leaves the sheet
                // open.
                dismiss();

        }
        });


        findViewById(R.id.aite).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTeditext.append("@");
            }
        });

        mTeditext.setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
            @Override
            public void notifyNotText() {
                // Hides the people list when the editor reports no @ query text.
                if (mPeoplerv != null && mPeoplerv.getVisibility() != View.GONE) {
                    mPeoplerv.setVisibility(View.GONE);
                }
            }

            @Override
            public void notifyTopicReal(String content, int start, int end) {
            }

            @Override
            public void notifyAtReal(String content, int start, int end) {
                // Without the list there is nowhere to show results, so the span is not recorded
                // either.
                if (mPeoplerv != null) {
                    mComment.onFuzzySearch(mPeoplerv, content, start, end);
                    sStart = start;
                    sEnd = end;
                }

            }
        });
        // When asked to start with a mention, an @ is appended so the query listener fires right
        // away.
        if (mIsatte) {
            mTeditext.append("@");

        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }


    public void setComment(String name, String uid) {
        // Guards delete against a span past the current end of the text, e.g. span 4..8 when only
        // 6 characters remain; the list is hidden either way. The sheet must have been shown
        // first, because mTeditext and mPeoplerv are set in onShow.
        if (mTeditext.getText().length() >= sEnd) {
            mTeditext.getText().delete(sStart, sEnd);
            // The uid becomes the mention's insert id, which getUserId collects when sending.
            mTeditext.insertSpecialStr(new InsertModel("@", uid, "#999999", name, "insert_type_at"));
            sStart = 0;
            sEnd = 0;
        }
        mPeoplerv.setVisibility(View.GONE);
    }

    public void hitRv(int visibility) {
        if (mPeoplerv != null) {
            mPeoplerv.setVisibility(visibility);
        }
    }

    /**
     * 获取当前comment
     */
    public String getComment() {
        // Returns "" before the sheet is shown, which both send paths treat as nothing to send.
        if (mTeditext != null) {
            return mTeditext.getCotent().toString();
        }
        return "";
    }

    public RecyclerView getRecyclerView() {
        return findViewById(R.id.peoplerv);
    }

    public String getPeopleid() {
        return getUserId();
    }

    /**
     * Joins, with commas, the non-empty insert ids of entries that pass the type check. Ids 12 and
     * 34 give "12,34"; with none the result is "".
     */
    private String getUserId() {
        String uid = "";
        for (int i = 0; i < mTeditext.getInsertModelList().size(); i++) {
            if ("insert_type_at" == mTeditext.getInsertModelList().get(i).getInsertType()) {
                if (mTeditext.getInsertModelList().get(i).getInsertId().length() > 0) {
                    if (TextUtils.isEmpty(uid)) {
                        uid = mTeditext.getInsertModelList().get(i).getInsertId();
                    } else {
                        uid = uid + "," + mTeditext.getInsertModelList().get(i).getInsertId();
                    }
                }
            }

        }
        return uid;
    }


}
