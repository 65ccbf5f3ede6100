/*
 * Shows a row of medal icons, each with an optional ribbon image. setDiffList reuses the current
 * UserMedalAdapter when one is set, or makes one, feeds it the new list and assigns it as the
 * adapter again. getView builds every item view from scratch.
 */
package com.fenlarel.wl.app.modules.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlarel.kits.api.model.my.Medal
import com.fenlarel.wl.app.databinding.AdapterMyHeaderMedalBinding
import com.fenlarel.wl.app.widgets.DataChainView
import imageload.ImageLoader
import listadapter.ListDataAdapter

class UserMedalDataChainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : DataChainView(context, attrs, defStyle) {

    fun setDiffList(medals: List<Medal>?) {
        var adapter = adapter as? UserMedalAdapter
        if (adapter == null) {
            adapter = UserMedalAdapter()
        }
        adapter.updateList(medals)
        this.adapter = adapter
    }

    class UserMedalAdapter : ListDataAdapter<Medal>() {

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // convertView is ignored and a new binding is inflated on every call, which is why the
            // ViewHolder lint check is suppressed.
            val binding = AdapterMyHeaderMedalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            val item = dataList[position]
            ImageLoader.load(binding.iconView, item.medalIconUrl_V1, 0)
            // With a null or empty ribbon URL no load is started and strapView keeps its inflated
            // state.
            if (item.ribbonUrlNew.isNullOrEmpty().not()) {
                ImageLoader.load(binding.strapView, item.ribbonUrlNew, 0)
            }
            return binding.root
        }
    }
}
