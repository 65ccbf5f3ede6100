package com.fenlarel.wl.app.modules.personal

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenlarel.wl.app.AppTestSupport
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.main.modules.login.LoginActivity
import com.fenlarel.wl.app.main.modules.login.LoginScreens
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore

/** Signs a user of the stand-in in and hosts the my page as the main screen's tab would. */
object PersonalTestSupport {
    fun signIn(token: String, empId: String) {
        AppTestSupport.server()
        KeyValueStore.of("login").put("UUA_token", token).put("emp_source_id", empId).apply()
    }

    /** Logs alice (E1001) in through the login screen, as a user would. */
    fun logIn() {
        LoginScreens.loginByAccount("acme", "alice", "Alice2024")
        LoginScreens.next(LoginActivity::class.java)
    }

    fun hostMyPage(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MyFragmentV2()).commitNow()
        return activity
    }

    /** A list laid out as the my page's (no change animations), filling a window, with this adapter. */
    fun hostList(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.adapter = adapter
            activity.setContentView(this)
        }
    }

    fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): List<T> {
        val found = mutableListOf<T>()
        fun walk(view: View) {
            if (type.isInstance(view) && test(type.cast(view)!!)) found.add(type.cast(view)!!)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(this)
        return found
    }

    /** The list row this view stands in. */
    fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()

    /** A finger tapping the window at the middle of where this view is drawn. */
    fun View.tap() {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0))
        }
    }

    /** The web page the last tap opened ("" when none). */
    fun openedUrl(): String {
        val app: Application = RuntimeEnvironment.getApplication()
        return shadowOf(app).nextStartedActivity?.getStringExtra("linkUrl") ?: ""
    }
}
