/*
 * Sets end ellipsizing once in init, so every instance, whether inflated or built in code, cuts
 * overlong text at its end.
 */
package com.fenlarel.wl.app.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that ends cut text with "…". */
open class EllipsizeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {
    init {
        ellipsize = TextUtils.TruncateAt.END
    }
}
