/*
 * Shows a bottom comment sheet with a rich editor that supports @mentions. When shown, it looks up
 * its views, applies the hint and wires both the keyboard send action and the send button. Each
 * send passes the text plus a comma-joined list of mentioned user ids to the callback. Typing an @
 * query makes the editor report its span, and the callback runs a search into the people list. The
 * host then calls setComment to swap the typed span for a mention entry. Views are found in
 * onShow, so setComment and getUserId need the sheet to have been shown first.
 */
package com.dy.njyp.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.njyp.R;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.TEUtile.RealRichEditor;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalrivio.vebase.listener.OnEditTextUtilJumpListener;
import com.dalrivio.vebase.model.InsertModel;

public class HomeBottomPopup extends BottomPopupView {
    private Context mContext;
    private RealRichEditor mTeditext;
    public Interface.commenting mComment;
    private RecyclerView mPeoplerv;
    private String mHit;
    private Boolean mIsatte;
    private ImageView send;


    public HomeBottomPopup(@NonNull Context context, String hit, Boolean isatee, Interface.commenting comment) {
        super(context);
        mContext = context;
        mComment = comment;
        this.mHit = hit;
        this.mIsatte = isatee;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_bottom_popup;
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
        if (!TextUtils.isEmpty(mHit)) {
            mTeditext.setHint(mHit);
        }

        // The keyboard send action sends without dismissing. Returning false leaves the editor's
        // own handling of the action in place.
        mTeditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(getComment())) {
                        String peopleid = getPeopleid();
                        mComment.onSend(getComment(),peopleid);
                    }
                }
                return false;
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored, and the sheet stays open after sending, so the host
                // decides when to close it.
                if (!TextUtils.isEmpty(getComment())) {
                    String peopleid = getPeopleid();
                    mComment.onSend(getComment(),peopleid);
                }

            }
        });
        mPeoplerv = findViewById(R.id.peoplerv);


        // The @ button only appends the character; the editor's listener then reports the query
        // span that drives the search.
        findViewById(R.id.aite).setOnClickListener(view -> mTeditext.append("@"));


        mTeditext.setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
            @Override
            public void notifyNotText() {
                // Hides the people list when the editor reports there is no @ query text.
                if (mPeoplerv.getVisibility() != View.GONE) {
                    mPeoplerv.setVisibility(View.GONE);
                }
            }

            @Override
            public void notifyTopicReal(String content, int start, int end) {
            }

            @Override
            public void notifyAtReal(String content, int start, int end) {
                // Saves the reported span so a later setComment knows which typed characters to
                // replace with the chosen mention.
                mComment.onFuzzySearch(mPeoplerv, content, start, end);
                sStart = start;
                sEnd = end;
            }
        });
        // When asked to start with a mention, an @ is appended so the query listener fires at
        // once.
        if (mIsatte) {
            mTeditext.append("@");
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     * Holds the span of the current @ query from notifyAtReal; both values are reset to 0 after a
     * mention is inserted.
     */
    private int sStart = 0, sEnd = 0;

    public void setComment(String name, String uid) {
        // Keeps delete inside the text if the user has shortened it since the span was recorded.
        // For example, with span 3..6 and only 5 characters left, the replacement is skipped but
        // the list is still hidden.
        if (mTeditext.getText().length() >= sEnd) {
            mTeditext.getText().delete(sStart, sEnd);
            // The uid becomes the entry's insert id and the name its shown text; getUserId reads
            // these ids back when sending.
            mTeditext.insertSpecialStr(new InsertModel("@", uid, "#999999", name, "insert_type_at"));
            sStart = 0;
            sEnd = 0;
        }
        mPeoplerv.setVisibility(View.GONE);
    }

    /**
     * Lets the host show or hide the people list; it does nothing before the sheet has been shown.
     */
    public void hitRv(int visibility) {
        if (mPeoplerv != null) {
            mPeoplerv.setVisibility(visibility);
        }
    }

    /**
     * 获取当前comment
     */
    public String getComment() {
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
     * Walks the editor's insert models and joins, with commas, the non-empty insert ids of entries
     * that pass the type check. Ids 12 and 34 give "12,34"; with no such entry the result is "".
     */
    private String getUserId() {
        String uid = "";
        for (int i = 0; i < mTeditext.getInsertModelList().size(); i++) {
            if ("insert_type_at" == mTeditext.getInsertModelList().get(i).getInsertType()) {
                if (mTeditext.getInsertModelList().get(i).getInsertId().length() > 0){
                if (TextUtils.isEmpty(uid)) {
                    uid = mTeditext.getInsertModelList().get(i).getInsertId();
                } else {
                    uid = uid + "," + mTeditext.getInsertModelList().get(i).getInsertId();
                }}
            }
        }
        return uid;
    }


}
