/*
 * Opens a bottom label dialog over GameDetailsActivity, filled with its tags, after dropping rapid
 * repeat clicks; a tag entered in the dialog goes to the presenter's postaddTags for the current
 * game.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.view.View
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.view.BottomLabelDialog
import com.lxj.xpopup.XPopup

class LabelDialogClickListener(private val activity: GameDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (MvpUtils.isFastClick()) {
            return
        }

        val dialog = BottomLabelDialog(activity, activity.tags, object : Interface.addtag {

            // Picking an existing tag does nothing here.
            override fun onTag(tagid: String) {

            }

            override fun onAddTag(tag: String) {
                activity.mPresenter?.postaddTags(
                    activity.mGameId,
                    "3",
                    tag
                )
            }
        })

        XPopup.Builder(activity)
            .dismissOnBackPressed(true)
            .asCustom(dialog)
            .show()
    }

}
