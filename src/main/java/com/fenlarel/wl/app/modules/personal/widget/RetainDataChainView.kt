/*
 * Rebuilds its children from the adapter while keeping the last child already present, so the
 * adapter's views end up in front of it.
 */
package com.fenlarel.wl.app.modules.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.fenlarel.wl.app.widgets.DataChainView

open class RetainDataChainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : DataChainView(context, attrs, defStyle) {
    override fun refreshViews() {
        removeExtraChildren(this)
        val adapter = adapter
        if (adapter != null) {
            // Walking backward and inserting each view at 0 keeps adapter order: with a count of
            // 3, item 2 goes in, then 1 before it, then 0, giving 0, 1, 2 and then the kept child.
            for (i in adapter.count - 1 downTo 0) {
                val item = adapter.getView(i, null, this)
                addView(item, 0)
            }
        }
    }

    // Removes leading children until only the last one is left
    fun removeExtraChildren(viewGroup: ViewGroup) {
        // Each call removes one child and recurses, so n children take n-1 removals; with zero or
        // one child nothing changes.
        if (viewGroup.childCount > 1) {
            viewGroup.removeViewAt(0)
            removeExtraChildren(viewGroup)
        }
    }
}
