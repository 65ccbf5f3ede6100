package dialog

import android.content.Context
import popup.PopupFactory

object DialogHelper {
    /** Asks [message] with cancel and confirm; confirm runs [onConfirm]. */
    @JvmStatic
    fun showConfirm(context: Context, message: String, onConfirm: () -> Unit) {
        PopupFactory.PopupBuilder(context)
            .asConfirm(null, message, null, null, null, { onConfirm() }, null, false)
            .show()
    }
}
