/*
 * First step of changing the account phone number. The current number comes from the stored user
 * and is shown read-only. Tapping txt_count checks the number, starts a countdown and asks the
 * presenter for an SMS code. A successful send sets isOk, and MyTextWatcher enables btn_next only
 * for a six-character code. btn_next asks the presenter to verify the code, and on success the
 * screen opens ModifyNewPhoneNumberActivity.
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
import com.soltarel.www.utils.IntentUtils
import com.soltarel.www.utils.UserUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_modify_phone_number.*

@CreatePresenterAnnotation(ModifyPhoneNumberPresenter::class)
class ModifyPhoneNumberActivity : BaseMvpActivity<ModifyPhoneNumberContract.View, ModifyPhoneNumberContract.Presenter>(), ModifyPhoneNumberContract.View {



    // Set to true by either sendSmsCodeSuccess callback and never set back to false here.
    private var isOk = false

    // Kept so that onDestroy can stop the countdown ticks.
    private var mDisposable: Disposable? = null

    private lateinit var userModel: UserModel

    override fun showError(e: Throwable?) {

    }


    // Opens the new-number screen without finishing this one, so going back returns here.
    override fun verificationCodeSuccess(s: BaseNoDataResponse) {

        ToastUtils.showShort(s.msg)
        IntentUtils.get().goActivity(this, ModifyNewPhoneNumberActivity::class.java)
    }

    override fun bindPhoneSuccess(response: BaseNoDataResponse?) {

    }

    override fun sendSmsCodeSuccess(s: BaseNoDataResponse) {

        ToastUtils.showShort(s.msg)

        // The server message is toasted whatever the result, but only errorcode 0 marks the code
        // as sent.
        if (s.errorcode == 0) {
            isOk = true
        }
    }

    override fun sendSmsCodeSuccess() {

        isOk = true
    }

    override fun updatePhoneSuccess(response: BaseNoDataResponse?) {

    }

    override fun getLayout(): Int {

        return R.layout.activity_modify_phone_number
    }

    override fun initImmersionBar() {

        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarColor(R.color.colorWhite)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun isBackgroundLibraryEnabled(): Boolean {

        return true
    }

    override fun initView(savedInstanceState: Bundle?) {

        userModel = UserUtils.getUser(this)
        // The number cannot be edited, and it is filled from userModel.username.
        edit_phone.isEnabled = false

        edit_phone.setText(userModel.username)
        txt_title.text = "修改手机号"
    }

    override fun initEvent() {

        super.initEvent()

        edit_phone.addTextChangedListener(MyTextWatcher())
        edit_code.addTextChangedListener(MyTextWatcher())

        img_back.setOnClickListener { finish() }

        txt_count.setOnClickListener {

            // A number that fails the exact mobile check starts no timer and sends no request.
            if (!RegexUtils.isMobileExact(edit_phone.text)) {
                ToastUtils.showShort("请输入正确的手机号");
                return@setOnClickListener
            }

            // The countdown starts before the request is made, whatever its result.
            countdown(60)
            mvpPresenter.sendSmsCode(edit_phone.text.toString().trim(), 3, userModel.user_channel_id)
        }

        btn_next.setOnClickListener {

            // smsCode is stored, but the verification call reads and trims the field again.
            smsCode = edit_code.text.toString().trim()

            mvpPresenter.verificationCode(userModel.id, edit_phone.text.toString().trim(), edit_code.text.toString().trim());

        }
    }


    private lateinit var smsCode: String

    fun countdown(time: Int) {

        // intervalRange emits 0 to time-1, the first at once and then one per second. With 60 the
        // label shows "60 s" down to "1 s", and on completion it is enabled again with its prompt
        // text.
        mDisposable = Flowable.intervalRange(0L, time.toLong(), 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(object : Consumer<Long> {

            override fun accept(t: Long) {

                txt_count?.isEnabled = false
                txt_count?.text = (time - t).toString() + " s"
            }
        }).doOnComplete(object : Action {

            override fun run() {

                txt_count?.isEnabled = true
                txt_count?.text = "获取验证码"
            }
        }).subscribe()
    }


    override fun onDestroy() {

        super.onDestroy()
        // Disposing stops later ticks from touching views after destroy.
        mDisposable?.dispose()
    }

    inner class MyTextWatcher() : TextWatcher {
        override fun afterTextChanged(s: Editable) {

            // Both fields share this check, which runs only on text edits. If isOk turns true
            // after the code was typed, the button stays disabled until the next edit.
            val ok = edit_code.text.toString().length == 6

            btn_next.isEnabled = ok && isOk

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


        }
    }

}
