package utils

import android.content.Context

object ImageResourceHelper {
    /** The drawable named [name] (e.g. "medal5"), or 0 when there is none. */
    @JvmStatic
    fun getDrawableId(name: String, context: Context): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)
}
