/*
 * Edit screen for the user's profile (avatar, nickname, birth date, gender, and the conductor text
 * field). The presenter loads the profile and returns it to onUserInfo, which fills the views and
 * sets mSexType. The user can pick and compress a new avatar into newFile, choose a date, and
 * toggle gender. On save, onRight posts the profile straight away if newFile is null. Otherwise it
 * uploads the image first, and the presenter calls back onUserAddlogo with the URL, which then
 * posts the profile.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerDataComponent
import com.dy.njyp.di.module.DataModule
import com.dy.njyp.mvp.contract.DataContract
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.presenter.DataPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.GlideEngine
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SoftKeyboardUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.nanchen.compresshelper.CompressHelper
import kotlinx.android.synthetic.main.activity_data.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * 个人资料
 */
class EditUserActivity : BaseActivity<DataPresenter>(), DataContract.View {

    /**
     * Stays null until a photo is picked in takePicBg. Once set, it sends onRight down the
     * upload-first path for the rest of the screen's life.
     */
    var newFile: File? = null
    /**
     * "1" shows the men view as selected, "2" shows the women view as selected, and "0" shows both
     * as unselected. The value stays "" if the loaded gender matches none of these and no toggle
     * is tapped, and "" is then what postUser receives.
     */
    var mSexType: String = ""
    var url: String = "";

    override fun setupActivityComponent(appComponent: AppComponent) {
        // DataModule(this) hands this activity to the presenter as its view, so the presenter's
        // results arrive in the callbacks below.
        DaggerDataComponent
            .builder()
            .appComponent(appComponent)
            .dataModule(DataModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("资料", "保存")
        // The result comes back through onUserInfo, which fills the form.
        mPresenter?.getUserInfo()
        setOnClickListener()
    }

    override fun onUserInfo(userInfoEntity: UserInfoEntity) {
        GlideUtils.getInstance()
            .displaydefualtImg2(
                this,
                findViewById(R.id.circleImageViewBlack2),
                userInfoEntity.logo
            )
        nickname.setText(MvpUtils.isEmpty(userInfoEntity.nickname))
        birth.text = MvpUtils.isEmpty(userInfoEntity.birth)
        conductor.setText(MvpUtils.isEmpty(userInfoEntity.conductor))
        // For example, gender 2 gives the string "2", so mSexType becomes "2" and only women_black
        // and men_gra stay visible.
        if (TextUtils.equals("1", userInfoEntity.gender.toString() + "")) {
            mSexType = "1"
            men_black.visibility = View.VISIBLE;
            men_gra.visibility = View.GONE;
            women_black.visibility = View.GONE;
            women_gra.visibility = View.VISIBLE;
        } else if (TextUtils.equals("2", userInfoEntity.gender.toString() + "")) {
            mSexType = "2"
            men_black.visibility = View.GONE;
            men_gra.visibility = View.VISIBLE;
            women_black.visibility = View.VISIBLE;
            women_gra.visibility = View.GONE;
        } else if (TextUtils.equals("0", userInfoEntity.gender.toString() + "")) {
            mSexType = "0"
            men_black.visibility = View.GONE;
            men_gra.visibility = View.VISIBLE;
            women_black.visibility = View.GONE;
            women_gra.visibility = View.VISIBLE;
        }
    }

    /**
     * Runs after the avatar upload, with its URL as the logo. The form fields are read here, so
     * edits made while the upload ran are included in the post.
     */
    override fun onUserAddlogo(url: String) {
        mPresenter?.postUser(url, nickname.text.toString().trim()
            , mSexType
            , birth.text.toString().trim()
            , conductor.text.toString().trim())
    }


    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun onRight() {
        super.onRight()
        // With no new photo, the logo argument is the empty string. For example, changing only the
        // nickname posts "" along with the new name.
        if (newFile == null) {
            mPresenter?.postUser(
                "", nickname.text.toString().trim()
                , mSexType
                , birth.text.toString().trim()
                , conductor.text.toString().trim()
            )
        } else {
            // Sends the compressed local file's path for upload; the profile itself is posted
            // later, from onUserAddlogo.
            mPresenter?.getUserAddlogo(newFile?.path!!)
        }

    }

    /**
     * Only the unselected (gray) views get listeners, so the user can switch gender but cannot
     * return it to "0".
     */
    fun setOnClickListener() {
        circleImageViewBlack2.setOnClickListener {
            //上传头像
            takePicBg()
        }

        birth.setOnClickListener {
            // Closes any keyboard opened from the text fields before the picker is shown.
            SoftKeyboardUtil.hideSoftKeyboard(this)
            timePickerView()
        }

        men_gra.setOnClickListener {
            mSexType = "1"
            men_black.visibility = View.VISIBLE;
            men_gra.visibility = View.GONE;
            women_black.visibility = View.GONE;
            women_gra.visibility = View.VISIBLE;
        }

        women_gra.setOnClickListener {
            mSexType = "2"
            men_black.visibility = View.GONE;
            men_gra.visibility = View.VISIBLE;
            women_black.visibility = View.VISIBLE;
            women_gra.visibility = View.GONE;
        }
    }

    fun takePicBg() {
        // At most one photo is allowed. Cancelling leaves newFile as it was, so an earlier pick is
        // still uploaded.
        EasyPhotos.createAlbum(this, true, true, GlideEngine.getInstance())
            .setFileProviderAuthority("com.dy.njyp.fileprovider")
            .setCount(1)//最大可选数
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (photos.size > 0) {
                        // The compressed copy is stored, not the original, and that copy is both
                        // previewed and uploaded.
                        newFile =
                            CompressHelper.getDefault(this@EditUserActivity)
                                .compressToFile(File(photos.get(0).path))
                        GlideUtils.getInstance().display(
                            this@EditUserActivity,
                            findViewById(R.id.circleImageViewBlack2),
                            newFile
                        )
                    }
                }

                override fun onCancel() {

                }
            })
    }

    fun timePickerView() {
        // A new picker is built on each tap, showing only year, month and day.
        var pvNoLinkTime =
            TimePickerView.Builder(this,
                object : TimePickerView.OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        // The chosen date goes through getTime; for example, 3 May 1990 becomes
                        // "1990-05-03".
                        birth.text = "" + getTime(date)
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false)) //年月日时分秒 的显示与否
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setOutSideCancelable(true) //点击屏幕，点在控件外部范围时，是否取消显示
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()
        pvNoLinkTime.show()
    }

    private fun getTime(date: Date): String? {
        // A new formatter is made on each call, using the default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_data
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        fun show(context: Context?) {
            IntentUtil.redirect(context, EditUserActivity::class.java, false, null)
        }
    }
}
