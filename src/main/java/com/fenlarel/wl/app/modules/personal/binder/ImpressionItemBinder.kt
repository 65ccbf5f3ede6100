/*
 * Binds the impressions section: it shows either an empty-state view or a tag list of impressions,
 * tinted with the theme color read when the binder is built. Each tag's close button goes through
 * a confirmation dialog before the binder's deleteClick receives the impression name. Differ
 * matches sections by id and compares contents by equality.
 */
package com.fenlarel.wl.app.modules.personal.binder

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.fenlarel.kits.api.model.my.Impression
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.AdapterListItemImpressionBinding
import com.fenlarel.wl.app.databinding.ItemBinderImpressionViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

import items.ImpressionData

import theme.ThemeManager

import dialog.DialogHelper

import listadapter.ListDataAdapter as TagAdapter

class ImpressionItemBinder(
    val empId: String,
    val deleteClick: ((name: String) -> Unit)? = null,
) : QuickViewBindingItemBinder<ImpressionData, ItemBinderImpressionViewBinding>() {

    /**
     * The theme is captured once, so a later theme change does not recolor this binder.
     */
    private val theme = ThemeManager.getInstance().theme

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemBinderImpressionViewBinding =
        ItemBinderImpressionViewBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemBinderImpressionViewBinding>, data: ImpressionData) {
        holder.viewBinding.run {
            // Both a null list and an empty list count as empty.
            val isEmpty = data.impressions.isNullOrEmpty()
            nodataView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            dataView.visibility = if (isEmpty) View.GONE else View.VISIBLE

            addView.setTextColor(theme.getThemeColor())
            (addDataView.background as GradientDrawable).setColor(theme.getThemeColor())

            tagView.run {
                // The tag adapter is built once per view and reused on later binds. Its delete
                // callback wraps the binder's deleteClick in a confirmation dialog.
                if (adapter == null) {
                    adapter = ImpressionAdapter(
                        theme,
                        deleteClick = { name ->
                            DialogHelper.showConfirm(context, context.getString(R.string.delete_impression_text)) {
                                // If the binder has no deleteClick, confirming does nothing.
                                deleteClick?.invoke(name)
                            }
                        },
                    )
                }
                (adapter as ImpressionAdapter).run {
                    // Each bind pushes the current impressions into the reused adapter.
                    updateItems(data.impressions)
                }
            }
        }
    }

    class ImpressionAdapter(
        val theme: Theme,
        val deleteClick: ((name: String) -> Unit)? = null,
    ) : TagAdapter<Impression>() {

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Each call inflates a new view and ignores convertView, which is why the ViewHolder
            // lint warning is suppressed.
            return AdapterListItemImpressionBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                val item = items[position]
                // Name and count are joined with two spaces, so name "Kind" with count 3 shows
                // "Kind  3".
                textView.text = "${item.name}  ${item.count}"
                textView.setTextColor(theme.getThemeColor())

                closeView.setOnClickListener {
                    // An impression without a name never reaches the delete callback.
                    item.name?.let { deleteClick?.invoke(it) }
                }
                root
            }
        }
    }

    /**
     * Matches impression sections by id, and treats their contents as unchanged when equals
     * reports them equal.
     */
    class Differ : DiffUtil.ItemCallback<ImpressionData>() {
        override fun areItemsTheSame(oldItem: ImpressionData, newItem: ImpressionData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ImpressionData, newItem: ImpressionData): Boolean {
            return oldItem == newItem
        }
    }
}
