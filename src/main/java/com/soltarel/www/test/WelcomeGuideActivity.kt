/*
 * Shows a swipeable series of guide pages in a PageFrameLayout, or skips straight to MainActivity.
 * On create it chooses the pages by checking the process name and then the package name against
 * three fixed values. On a match it builds a fixed list of local drawables, giving each one the
 * same page layout. Otherwise it asks the presenter for pictures, and the answer comes back
 * through showPicture or showError. An empty image list or an error starts MainActivity and closes
 * all activities through AppManager.
 */
package com.soltarel.www.test

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.WindowManager
import com.selnono.ugo.R
import com.soltarel.www.MainActivity
import com.soltarel.www.base.BaseMvpActivity
import com.soltarel.www.bean.GuidePictureBean
import com.soltarel.www.bean.UserModel
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation
import com.soltarel.www.ui.welcomeguide.PageFrameLayout
import com.soltarel.www.utils.AppManager
import com.soltarel.www.utils.SharePreUtils

@CreatePresenterAnnotation(
    WelcomeGuidePresenter::class
)
class WelcomeGuideActivity : BaseMvpActivity<WelcomeGuideContract.View, WelcomeGuideContract.Presenter>(),
    WelcomeGuideContract.View {

    override fun isBackgroundLibraryEnabled(): Boolean
        = true

    private var userModel: UserModel? = null

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getLayout(): Int = R.layout.activity_welcome_guide


    override fun showPicture(bean:GuidePictureBean){
        // The !! throws a NullPointerException if the presenter delivers a bean whose images is
        // null.
        val size = bean.images!!.size
        if (size == 0){
            startActivity(Intent(this, MainActivity::class.java))
            AppManager.getAppManager().finishAllActivity()
            return
        }
        // One copy of the same page layout is built per image, so pages and images line up by
        // index. With 4 images there are 4 layouts. The two drawables are passed as the on and off
        // images.
        findViewById<PageFrameLayout>(R.id.pagelayout).setUpViewsList(Array(size) { R.layout.item_welcome_guide_page_ }.toList(),R.drawable.ic_welcome_banner_on,  R.drawable.ic_welcome_banner_off,bean.images)
    }

    /**
     * A failed load is handled the same way as an empty image list: the guide is skipped.
     */
    override fun showError(e: Throwable?) {
        startActivity(Intent(this, MainActivity::class.java))
        AppManager.getAppManager().finishAllActivity()
    }

    /**
     * Scans the running processes for the one whose pid matches this process. It returns an empty
     * string when none matches, which makes the first branch in onCreate fail.
     */
    fun getAppProcessName(context: Context): String {
        //当前应用pid
        val pid = Process.myPid()
        //任务管理类
        val manager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //遍历所有应用
        val infos = manager.runningAppProcesses
        for (info in infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName//返回进程名
        }
        return ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes the status bar translucent so the guide can draw behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onCreate(savedInstanceState)

        // Only this branch compares the process name. The next two compare the package name
        // instead.
        if ("com.huizhuandaren.www" == getAppProcessName(this)) {
            // arrayOfNulls gives three null slots, and the loop fills each one with the same page
            // layout. This matches the three drawables below.
            val layouts = arrayOfNulls<Int>(3)
            for (index in layouts.indices){
                 layouts[index] = R.layout.item_welcome_guide_page_
            }
            val images = arrayOf(R.drawable.w1,  R.drawable.w2, R.drawable.w3)
            findViewById<PageFrameLayout>(R.id.pagelayout).setUpViewsListInt(layouts.toList(),R.drawable.ic_welcome_banner_on,  R.drawable.ic_welcome_banner_off,images.toList())
        }
        else if ("com.taomaojieapp.www" == mContext.packageName){
            val layouts = arrayOfNulls<Int>(4)
            for (index in layouts.indices){
                 layouts[index] = R.layout.item_welcome_guide_page_
            }
            val images = arrayOf(R.drawable.taomaojie_1,  R.drawable.taomaojie_2, R.drawable.taomaojie_3,R.drawable.taomaojie_4)
            // Unlike the first branch, this call takes no on and off drawables.
            findViewById<PageFrameLayout>(R.id.pagelayout).setUpViewsListIntWithoutDot(layouts.toList(),images.toList())
        }
        else if ("com.taohaoquan.www" == mContext.packageName){
            val layouts = arrayOfNulls<Int>(3)
            for (index in layouts.indices){
                 layouts[index] = R.layout.item_welcome_guide_page_
            }
            val images = arrayOf(R.drawable.taohaoquan_1,  R.drawable.taohaoquan_2, R.drawable.taohaoquan_3)
            findViewById<PageFrameLayout>(R.id.pagelayout).setUpViewsListIntWithoutDot(layouts.toList(),images.toList())
        }
        else{
            mvpPresenter.getPictureData("","")
        }
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, so the flag becomes true once this screen loses the
        // foreground, whether or not the guide was swiped through.
        SharePreUtils.put(this,"is_open",true)
    }

}
