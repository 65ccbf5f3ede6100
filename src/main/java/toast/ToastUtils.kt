/*
 * Toasts go out on the application context, so no activity is needed. Null or empty text shows
 * nothing, also when a string resource resolves to empty.
 */
package toast

import android.widget.Toast
import androidx.annotation.StringRes
import appcontext.AppContext

/** Short toasts on the application context. */
object ToastUtils {
    @JvmStatic
    fun show(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(AppContext.getContext().getString(resId))
    }
}
