package com.fenlarel.wl.app.widgets.chainview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import chainadapter.BaseChainAdapter

/** A LinearLayout that shows every row of its chain adapter and redraws when the adapter's list changes. */
open class DiffDataChainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    var adapter: BaseChainAdapter<*, *>? = null
        set(value) {
            field?.setOnChangedListener(null)
            field = value
            value?.setOnChangedListener { refreshViews() }
            refreshViews()
        }

    open fun refreshViews() {
        removeAllViews()
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            addView(adapter.buildView(i, this))
        }
    }
}
