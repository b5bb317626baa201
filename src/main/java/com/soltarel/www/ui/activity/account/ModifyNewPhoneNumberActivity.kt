/*
 * Runs one screen that takes a phone number and an SMS code, and works in one of two modes. In
 * bind mode it sends the passed type and openid with the number and code. In change mode it
 * replaces the stored user's number. getIntentData picks the mode and sets isKey, type, openID or
 * userModel. initEvent then wires the send-code link and the confirm button to the presenter,
 * whose callbacks either finish the screen or log the user out. A 60-second countdown locks the
 * code link and is disposed in onDestroy.
 */
package com.soltarel.www.ui.activity.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.selnono.ugo.R
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.soltarel.www.base.BaseMvpActivity
import com.soltarel.www.bean.UserModel
import com.soltarel.www.common.https.BaseNoDataResponse
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation
import com.soltarel.www.test.ModifyPhoneNumberContract
import com.soltarel.www.test.ModifyPhoneNumberPresenter
import com.soltarel.www.ui.activity.login.LoginActivity
import com.soltarel.www.utils.AppManager
import com.soltarel.www.utils.IntentUtils
import com.soltarel.www.utils.SharePreUtils
import com.soltarel.www.utils.UserUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_modify_phone_number.*

@CreatePresenterAnnotation(ModifyPhoneNumberPresenter::class)
class ModifyNewPhoneNumberActivity : BaseMvpActivity<ModifyPhoneNumberContract.View, ModifyPhoneNumberContract.Presenter>(),ModifyPhoneNumberContract.View {
    // True only when the "bundle" extra carries "bind" as true. Both the send-code and confirm
    // handlers branch on it.
    private var isKey = false
    private var type = ""
    private var openID = ""
    // Set by either sendSmsCodeSuccess overload and never cleared, so one successful send keeps
    // this condition met for the rest of the screen's life.
    private var isOk = false
    override fun getLayout() = R.layout.activity_modify_phone_number
    override fun initView(savedInstanceState: Bundle?) {

    }
    private lateinit var userModel: UserModel
    override fun verificationCodeSuccess(response: BaseNoDataResponse?) {

    }

    // A changed number ends the session: it opens login, removes the stored income, user and login
    // flag, then finishes every activity AppManager tracks.
    override fun updatePhoneSuccess(s: BaseNoDataResponse) {
        ToastUtils.showShort(s.msg)
        IntentUtils.get().goActivity(this@ModifyNewPhoneNumberActivity,LoginActivity::class.java)
        SharePreUtils.remove(mContext,"user_total_income")
        SharePreUtils.remove(mContext,"user")
        SharePreUtils.remove(mContext,"is_login")
        AppManager.getAppManager().finishAllActivity()
    }

    override fun sendSmsCodeSuccess(s: BaseNoDataResponse) {
        ToastUtils.showShort(s.msg)
        isOk = true
    }
    override fun sendSmsCodeSuccess() {
        isOk = true
    }
    override fun showError(e: Throwable?) {

    }

    override fun isBackgroundLibraryEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarColor(R.color.colorWhite)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun getIntentData() {
        super.getIntentData()
        // Without the bundle the screen is in change mode and loads the current user, which the
        // change-mode calls below read.
        val bundleExtra = intent.getBundleExtra("bundle")
        if (bundleExtra != null) {
            isKey = bundleExtra.getBoolean("bind")
            if (isKey){
                type = bundleExtra.getString("type")
                openID = bundleExtra.getString("openid")
                edit_phone.hint="请输入您的手机号"
                btn_next.text="确定"
                txt_title.text="绑定手机号"
            }

        }else{
            edit_phone.hint="请输入您的新手机号"
            btn_next.text="确定"
            txt_title.text="绑定新号码"
            userModel = UserUtils.getUser(this@ModifyNewPhoneNumberActivity)

        }
    }

    override fun bindPhoneSuccess(s: BaseNoDataResponse) {
        ToastUtils.showLong(s.msg)
         finish()

    }

    override fun initEvent() {
        super.initEvent()
        edit_phone.addTextChangedListener(MyTextWatcher())
        edit_code.addTextChangedListener(MyTextWatcher())
        img_back.setOnClickListener {
            finish()
        }
        txt_count.setOnClickListener {
            // The full mobile-number regex is checked only here. The countdown starts before the
            // request, so the link stays locked for 60 s even if sending fails. Bind mode sends
            // mode 2 with an empty channel; change mode sends 1 with the user's channel id.
            val isPhoneNumberValid = RegexUtils.isMobileExact(edit_phone.text)
            if (isPhoneNumberValid){
                countdown(60)
                if (isKey){
                    getMvpPresenter().sendSmsCode(edit_phone.text.toString().trim(),2,"")
                }else{
                    getMvpPresenter().sendSmsCode(edit_phone.text.toString().trim(),1,userModel.user_channel_id)
                }

            }else{
                ToastUtils.showShort("请输入正确的手机号")
            }
        }
        btn_next.setOnClickListener {
            // Bind mode sends type, openid, code and then phone, while updatePhoneNumber takes id,
            // phone and then code, so the argument order differs between the two calls.
            if (isKey)mvpPresenter.bindPhone(type,openID,edit_code.text.toString().trim(),edit_phone.text.toString().trim())
            // the old number's code was checked in the first step, which does not hand it on
            else mvpPresenter.updatePhoneNumber(userModel.id,edit_phone.text.toString().trim(),edit_code.text.toString().trim(),"")
        }
    }



    inner class MyTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Only lengths are checked here: 11 digits and 6 code characters. This runs only on
            // text edits, so a later send success enables the button only at the next keystroke.
            val isPhoneNumberValid = edit_phone.text.toString().length == 11
            val isCodeValid = edit_code.text.toString().length == 6
            //设置按钮是否可点击
            btn_next.isEnabled = isPhoneNumberValid && isCodeValid && isOk
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }
    private var mDisposable: Disposable? = null


    // intervalRange emits 0 to count-1, the first one immediately and then one per second. For 60
    // the label reads "60 s" down to "1 s", and completion restores the link one second after "1
    // s".
    fun countdown(count: Int) {
        mDisposable = Flowable.intervalRange(0, count.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { aLong ->
                txt_count.isEnabled = false
                txt_count.text = (count.toLong() - aLong).toString() + " s"
            }
            .doOnComplete { //倒计时完毕置为可用
                txt_count.isEnabled = true
                txt_count.text = "获取验证码"
            }
            .subscribe()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops pending ticks from touching views after the activity is destroyed.
        mDisposable?.dispose()
    }

}
