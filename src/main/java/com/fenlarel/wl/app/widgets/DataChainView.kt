/*
 * Rebuilds every child from the adapter whenever the adapter is set, changed or invalidated.
 */
package com.fenlarel.wl.app.widgets

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.BaseAdapter
import android.widget.LinearLayout

/** A LinearLayout that shows every row of its adapter (no scrolling, no recycling). */
open class DataChainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val observer = object : DataSetObserver() {
        override fun onChanged() = refreshViews()
        override fun onInvalidated() = refreshViews()
    }

    var adapter: BaseAdapter? = null
        set(value) {
            // Detaching from the old adapter stops its notifications from rebuilding this view.
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            refreshViews()
        }

    open fun refreshViews() {
        removeAllViews()
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            // The null convertView means each refresh inflates fresh rows instead of reusing the
            // old ones.
            addView(adapter.getView(i, null, this))
        }
    }
}
