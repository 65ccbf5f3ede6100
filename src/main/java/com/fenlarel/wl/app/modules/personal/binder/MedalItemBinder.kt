/*
 * Binds a medals section in a multi-type list. It shows a "more" link only when the section
 * reports more, and switches between an empty placeholder and an inner RecyclerView of the
 * section's medals. The inner MedalAdapter is created once per view holder and refilled on every
 * bind. Its click listener is also replaced on every bind, so a tapped position is looked up in
 * the section bound last. Each medal cell loads an icon and an optional ribbon, dims medals that
 * are not allowed, and shows a name chosen by locale.
 */
package com.fenlarel.wl.app.modules.personal.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.kits.api.model.my.Medal
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.databinding.ItemBinderMedalViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import items.MedalsSection
import appconfig.AppInitializer
import navigation.Navigator
import extensions.withDefault

class MedalItemBinder(val empId: String) : QuickViewBindingItemBinder<MedalsSection, ItemBinderMedalViewBinding>() {
    private fun onMoreClicked(view: View) {
        Navigator.openMedals(context)
    }

    private fun onMedalItemClicked(data: MedalsSection, adapter: MedalAdapter, baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val medal = data.medals[position]
        Navigator.openMedalDetail(adapter.context, medal.logId, medal.id,
            medal.medalSourceId, medal.medalLogMappingId)
    }

    override fun convert(holder: BinderVBHolder<ItemBinderMedalViewBinding>, data: MedalsSection) {
        val viewBinding = holder.viewBinding
        // Reassigned on every bind, with null when hasMore() is false, because holders are
        // recycled across sections.
        viewBinding.viewbar.setMoreViewClickListener(if (data.hasMore()) View.OnClickListener { view -> onMoreClicked(view) } else null)
        // A null or empty list shows nodataView and hides the list; otherwise the reverse, so
        // exactly one of the two is visible.
        val notEmpty = !data.medals.isNullOrEmpty()
        viewBinding.nodataView.visibility = if (notEmpty) View.GONE else View.VISIBLE
        viewBinding.recyclerView.visibility = if (notEmpty) View.VISIBLE else View.GONE

        viewBinding.recyclerView.apply {
            // Lets the outer list handle scrolling rather than the inner one.
            isNestedScrollingEnabled = false
            // Only the first bind of a holder creates the adapter; later binds reuse it and just
            // swap its data.
            if (adapter == null) {
                adapter = MedalAdapter()
            }

            val medalAdapter = adapter as MedalAdapter
            // Rebuilt on each bind so the lambda captures the current section rather than one
            // bound earlier.
            medalAdapter.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onMedalItemClicked(data, medalAdapter, baseAdapter, view, position) }
            medalAdapter.setList(data.medals)
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemBinderMedalViewBinding.inflate(layoutInflater, parent, false)

    class MedalAdapter : BaseQuickAdapter<Medal, CommonViewHolder>(R.layout.adapter_list_item_medal) {
        // Read once when the adapter is built, so a locale change afterwards is not seen by an
        // existing adapter.
        private val englishLocale = AppInitializer.get().isEnglishLocale

        override fun convert(holder: CommonViewHolder, item: Medal) {
            holder.setImageUrl(R.id.icon_view, item.medalIconUrl_V1, 0)
            // The ribbon image is loaded only when the medal has a ribbon URL.
            if (!item.ribbonUrlNew.isNullOrEmpty()) {
                holder.setImageUrl(R.id.strap_view, item.ribbonUrlNew, 0)
            }
            // Medals with isAllow false are drawn at half opacity.
            holder.getView<View>(R.id.item_view).alpha = if (item.isAllow) 1.0f else 0.5f
            // In English the English name comes first, then the local name, then "--"; in other
            // locales the order of the two names is reversed.
            holder.setText(R.id.text_view, if (englishLocale) item.medalNameEn.withDefault(item.medalName.withDefault("--")) else item.medalName.withDefault(item.medalNameEn.withDefault("--")))
        }
    }

    class Differ : DiffUtil.ItemCallback<MedalsSection>() {
        /**
         * Rows count as the same section when their ids match, and as unchanged when the sections
         * are equal.
         */
        override fun areItemsTheSame(oldItem: MedalsSection, newItem: MedalsSection) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MedalsSection, newItem: MedalsSection) = oldItem == newItem
    }
}
