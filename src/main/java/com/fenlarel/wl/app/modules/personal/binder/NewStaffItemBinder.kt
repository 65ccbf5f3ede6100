/*
 * Binds the new-staff section in the same way as the other personal-page sections. It wires a
 * "more" link to the new-staff list when the section has more, and switches between a placeholder
 * and dataChainView. It fills a NewStaffAdapter that is created once per holder with the theme
 * current at that moment. The adapter inflates a fresh row on every getView call. Each row gets a
 * theme-colored greeting, the quoted message, a locale-chosen name, the send time and a
 * gender-based avatar.
 */
package com.fenlarel.wl.app.modules.personal.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.my.NewStaff
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.databinding.AdapterListItemNewstaffBinding
import com.fenlarel.wl.app.databinding.ItemBinderNewstaffViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import imageload.AvatarLoader
import items.NewStaffItem
import navigation.Navigator
import listadapter.ListDataAdapter as BaseListAdapter
import extensions.withDefault
import theme.ThemeManager
import iconfont.IconFontUtils
import appconfig.AppInitializer

class NewStaffItemBinder : QuickViewBindingItemBinder<NewStaffItem, ItemBinderNewstaffViewBinding>() {
    private fun onMoreClicked(view: View) {
        Navigator.openNewStaffList(context)
    }

    override fun convert(holder: BinderVBHolder<ItemBinderNewstaffViewBinding>, data: NewStaffItem) {
        // Only used when the adapter is first created; an existing adapter keeps the theme it was
        // built with.
        val theme = ThemeManager.get().theme

        val viewBinding = holder.viewBinding
        viewBinding.viewbar.setMoreViewClickListener(if (data.hasMore()) View.OnClickListener { view -> onMoreClicked(view) } else null)
        // A null or empty items list shows the placeholder and hides the chain view.
        val notEmpty = !data.items.isNullOrEmpty()
        viewBinding.nodataView.visibility = if (notEmpty) View.GONE else View.VISIBLE
        viewBinding.dataChainView.visibility = if (notEmpty) View.VISIBLE else View.GONE

        viewBinding.dataChainView.apply {
            // The adapter is created once per holder; later binds only replace its items.
            if (adapter == null) {
                adapter = NewStaffAdapter(theme)
            }

            (adapter as NewStaffAdapter).setItems(data.items)
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemBinderNewstaffViewBinding.inflate(layoutInflater, parent, false)

    class NewStaffAdapter(val theme: Theme) : BaseListAdapter<NewStaff>() {
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewBinding = AdapterListItemNewstaffBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The items list is the one passed to setItems in convert.
            val staff = items[position]
            viewBinding.apply {
                hiView.setTextColor(theme.getThemeColor())
                // The message goes through IconFontUtils.parse before being wrapped in curly
                // quotes.
                messageView.text = "“" + IconFontUtils.parse(staff.content) + "”"
                // Unlike the medal names, there is no fallback to the other language, only to
                // "--".
                nameView.text = if (AppInitializer.get().isEnglishLocale) staff.english_name.withDefault("--") else staff.employee_name.withDefault("--")
                timeView.text = staff.sendAt
                // The gender is mapped to a resource id that is handed to AvatarLoader along with
                // the photo.
                AvatarLoader.load(headView, staff.photo, Sex.formResId(staff.gender))
            }
            return viewBinding.root
        }
    }

    class Differ : DiffUtil.ItemCallback<NewStaffItem>() {
        /**
         * Sections are matched by id, and their content by equality.
         */
        override fun areItemsTheSame(oldItem: NewStaffItem, newItem: NewStaffItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: NewStaffItem, newItem: NewStaffItem) = oldItem == newItem
    }
}
