package com.fenlarel.wl.app.widgets.chainview

import android.content.Context
import android.util.AttributeSet

/** A DiffDataChainView that keeps its last child from the layout (e.g. a "more" line) below the rows. */
open class RetainDiffDataChainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DiffDataChainView(context, attrs, defStyle) {
    override fun refreshViews() {
        while (childCount > 1) {
            removeViewAt(0)
        }
        val adapter = adapter ?: return
        for (i in adapter.count - 1 downTo 0) {
            addView(adapter.buildView(i, this), 0)
        }
    }
}
