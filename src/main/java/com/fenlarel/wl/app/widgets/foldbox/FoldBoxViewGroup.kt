package com.fenlarel.wl.app.widgets.foldbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/** Children flow in rows; folded, only the first [foldedLines] rows show. */
class FoldBoxViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlexboxLayout(context, attrs) {
    var foldedLines = 2

    var folded = true
        set(value) {
            field = value
            maxLine = if (value) foldedLines else NOT_SET
            requestLayout()
        }

    init {
        flexWrap = FlexWrap.WRAP
        folded = true
    }

    /** Replaces the children with [views]. */
    fun setViews(views: List<View>) {
        removeAllViews()
        views.forEach { addView(it) }
    }
}
