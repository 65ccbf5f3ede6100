/*
 * Binds one sent-blessing footprint entry into a recycled list row, with two tap targets.
 * onCreateViewBinding inflates the row, convert fills it, and the nested Differ matches entries by
 * app_code for a DiffUtil-based adapter. A tap on the row goes to openCardLog, which picks a card
 * log id from sourcePrint and opens its detail. A tap on the image card goes to previewImage,
 * which wraps the image url in a JSON object for PhotoPreviewHelper. Both helpers sit in the
 * companion object and reach the context through the binder passed in.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ItemBinderSentBlessBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

import navigation.Navigator
import helpers.FootprintViewUtils

import preview.PhotoPreviewHelper

import items.SentBlessItem

import org.json.JSONObject

import toast.ToastUtils

import theme.ThemeManager

class SentBlessItemBinder : QuickViewBindingItemBinder<SentBlessItem, ItemBinderSentBlessBinding>() {
    /**
     * Captured once at construction, so this instance keeps the theme current at that time.
     */
    val theme: Theme = ThemeManager.getInstance().theme

    class Differ : DiffUtil.ItemCallback<SentBlessItem>() {
        override fun areItemsTheSame(oldItem: SentBlessItem, newItem: SentBlessItem): Boolean {
            // Identity is the sourcePrint app_code; equal codes mean the same row even when other
            // fields differ.
            return oldItem.sourcePrint.app_code == newItem.sourcePrint.app_code
        }

        override fun areContentsTheSame(oldItem: SentBlessItem, newItem: SentBlessItem): Boolean {
            // Content change is judged by the item's own equals, and a difference triggers a
            // rebind.
            return oldItem == newItem
        }
    }
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderSentBlessBinding {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ItemBinderSentBlessBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<ItemBinderSentBlessBinding>,
        data: SentBlessItem
    ) {
        with(holder.viewBinding) {
            // Unlike the other footprint binders, no maxLines is set here, so the layout's value
            // applies.
            actionTypeTextView.text = FootprintViewUtils.blessActionText(data, context)
            actionDateTextView.text = data.dateText
            // A deleted source only shows the deleted hint
            if (data.sourcePrint.source_deleted) {
                // INVISIBLE keeps the row height the same whether or not the source is deleted.
                deleteTextView.visibility = View.VISIBLE
                subItemView.visibility = View.INVISIBLE
            } else {
                deleteTextView.visibility = View.INVISIBLE
                subItemView.visibility = View.VISIBLE
                FootprintViewUtils.loadWithPlaceholder(
                    sexPhotoView, data.avatarUrl, Sex.formResId(data.sex)
                )
                val postName = data.postName
                // Example: nickName "Ann" and postName "Lead" give "Ann•Lead"; an empty side
                // leaves only the other name.
                userNameTextView.text =
                    if (data.nickName.isNullOrEmpty()) postName
                    else if (postName.isNullOrEmpty()) data.nickName
                    else "${data.nickName}•$postName"
                // No text colour is set, so the message keeps the layout's colour on every bind.
                messageTextView.text = data.message

                if (data.imageUrl.isNullOrEmpty()) {
                    // GONE collapses the card's space when there is no image. A click listener set
                    // by an earlier bind stays, but a GONE view takes no clicks.
                    cardBgView.visibility = View.GONE
                } else {
                    cardBgView.visibility = View.VISIBLE
                    FootprintViewUtils.loadImage(iconView, data.imageUrl)
                    // The listener is set on each image bind so the preview uses this entry's url.
                    cardBgView.setOnClickListener {
                        previewImage(this@SentBlessItemBinder, data, it)
                    }
                }
            }
            root.setOnClickListener {
                // Delegates to the companion helper, passing this binder so the helper can reach
                // its context.
                openCardLog(data, this@SentBlessItemBinder, it)
            }
        }
    }

    companion object {
        /**
         * A companion function has no binder instance of its own, so it takes one as a parameter
         * to use its context.
         */
        private fun openCardLog(
            data: SentBlessItem,
            binder: SentBlessItemBinder,
            view: View
        ) {
            // A deleted source only raises a toast and never opens the detail page.
            if (data.sourcePrint.source_deleted) {
                ToastUtils.show(
                    binder.context.resources.getString(R.string.footprint_beenDel)
                )
                return
            }
            // The action type is read from sourcePrint here, not from data.actionType. Type 11
            // opens the first of cardLogIds; a null chain or an empty list passes null.
            if (data.sourcePrint.action_type == 11) {
                Navigator.openCardLogDetail(
                    binder.context,
                    data.sourcePrint.source_info?.extra_info?.cardLogIds?.firstOrNull(),
                )
            } else {
                // Other action types pass source_info?.cardLogId, which is null when source_info
                // is null.
                Navigator.openCardLogDetail(
                    binder.context,
                    data.sourcePrint.source_info?.cardLogId,
                )
            }
        }

        private fun previewImage(
            binder: SentBlessItemBinder,
            data: SentBlessItem,
            view: View,
        ) {
            // Puts the same image url under two keys, spelled exactly as the keys are written
            // here.
            val jsonObject =JSONObject().apply {
                put("backgroudImage",data.imageUrl)
                put("publicImage",data.imageUrl)
            }
            // Shows the preview with the binder's context and only this JSON object.
            PhotoPreviewHelper.show(jsonObject, binder.context)

        }
    }
}
