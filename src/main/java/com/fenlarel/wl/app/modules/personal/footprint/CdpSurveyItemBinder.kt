/*
 * Binds one survey footprint entry into a recycled list row and decides where a tap on it leads.
 * onCreateViewBinding inflates the row layout, and convert fills that row from a CdpSurveyItem on
 * every bind. The nested Differ lets a DiffUtil-based adapter match old and new entries. If the
 * source is marked deleted, the row shows only a deleted hint and a tap raises a toast. Otherwise
 * it shows author, message and picture, and a tap opens the source through Navigator.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide

import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ItemBinderCdpSurveyBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

import navigation.Navigator
import helpers.FootprintViewUtils
import common.toTextColor

import items.CdpSurveyItem

import toast.ToastUtils

import theme.ThemeManager

class CdpSurveyItemBinder : QuickViewBindingItemBinder<CdpSurveyItem, ItemBinderCdpSurveyBinding>() {
    /**
     * Read once when the binder is built, so this instance keeps the theme that was current at
     * that moment.
     */
    val theme: Theme = ThemeManager.getInstance().theme

    class Differ : DiffUtil.ItemCallback<CdpSurveyItem>() {
        override fun areItemsTheSame(oldItem: CdpSurveyItem, newItem: CdpSurveyItem): Boolean {
            // Two entries count as the same row when their sourcePrint app_code matches, even if
            // every other field differs.
            return oldItem.sourcePrint.app_code == newItem.sourcePrint.app_code
        }

        override fun areContentsTheSame(oldItem: CdpSurveyItem, newItem: CdpSurveyItem): Boolean {
            // Uses the item's own equals, so any difference it reports makes the adapter rebind
            // the row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderCdpSurveyBinding = ItemBinderCdpSurveyBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemBinderCdpSurveyBinding>, data: CdpSurveyItem) {
        with(holder.viewBinding) {
            // Action type 3 allows up to five lines of action text and every other type one line.
            // It is set on each bind because a recycled row keeps the previous entry's value.
            actionTypeTextView.maxLines = if (data.actionType == 3) 5 else 1
            actionTypeTextView.text = FootprintViewUtils.surveyActionText(data, context)
            actionDateTextView.text = data.dateText
            // A deleted source only shows the deleted hint
            if (data.sourcePrint.source_deleted) {
                // INVISIBLE keeps the hidden view's space in the layout, so row height does not
                // change between deleted and live entries.
                deleteTextView.visibility = View.VISIBLE
                subItemView.visibility = View.INVISIBLE
            } else {
                deleteTextView.visibility = View.INVISIBLE
                subItemView.visibility = View.VISIBLE
                FootprintViewUtils.loadWithPlaceholder(
                    sexPhotoView, data.avatarUrl, Sex.formResId(data.sex)
                )
                val postName = data.postName
                // Joins both names with a bullet: nickName "Ann" and postName "Lead" give
                // "Ann•Lead". An empty nickName shows postName alone, and an empty postName shows
                // nickName alone.
                userNameTextView.text =
                    if (data.nickName.isNullOrEmpty()) postName
                    else if (postName.isNullOrEmpty()) data.nickName
                    else "${data.nickName}•$postName"
                messageTextView.text = data.message
                // toTextColor gets the highlighted value and a grey ARGB string as its second
                // argument.
                messageTextView.setTextColor(
                    data.highlighted.toTextColor("#ffaaaaaa")
                )
                // In this binder the card is always shown; an entry without an image gets the
                // loading mipmap instead.
                cardView.visibility = View.VISIBLE
                if (data.imageUrl.isNullOrEmpty()) {
                    // Drops the picture of the row's previous item, loaded or on its way.
                    Glide.with(iconView).clear(iconView)
                    // Sets the loading mipmap as the icon background so the empty card still has a
                    // picture.
                    iconView.setBackgroundResource(R.mipmap.img_loading)
                } else {
                    FootprintViewUtils.loadWithPlaceholder(
                        iconView, data.imageUrl, R.mipmap.img_loading
                    )
                }
            }
            // The listener is replaced on each bind so it captures this entry rather than the one
            // the recycled row held before.
            root.setOnClickListener {
                if (data.sourcePrint.source_deleted) {
                    ToastUtils.show(
                        context.resources.getString(R.string.footprint_beenDel)
                    )
                    return@setOnClickListener
                }
                // Action type 11 opens sourcePrint.source_id on "/form/topic". Every other type
                // opens source_info?.source_id, which is null when source_info is null, on
                // "/form/detail".
                Navigator.openSource(
                    context,
                    data.moduleCode,
                    if (data.actionType == 11) data.sourcePrint.source_id
                    else data.sourcePrint.source_info?.source_id,
                    if (data.actionType == 11) "/form/topic" else "/form/detail"
                )
            }
        }
    }
}
