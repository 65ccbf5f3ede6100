/*
 * Shows a row of photo thumbnails capped at five. When there are more, a "+N" overlay covers the
 * last visible tile. setDiffList passes the list to PhotoAdapter.setPhotos, which keeps every URL
 * for preview but hands only the first five photos to the chain adapter. Tapping a tile opens an
 * image preview at that tile's index within the full URL list.
 */
package com.fenlarel.wl.app.modules.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.fenlarel.kits.api.model.dynamic.PhotoBean
import com.fenlarel.kits.imagepreview.ImagePreviewFragment
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.PhotoItemViewBinding
import com.fenlarel.wl.app.widgets.chainview.DiffDataChainView
import common.loadImage
import chainadapter.BaseChainAdapter

/**
 * 链式显示数据的View
 */
class PhotoDataChainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : DiffDataChainView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Largest number of tiles drawn. Any photos beyond it are counted into the "+N" overlay.
         */
        const val MAX_VISIBLE_PHOTOS = 5
    }

    fun setDiffList(diffList: List<PhotoBean>?) {
        // An existing PhotoAdapter is reused, so only its data changes.
        val adapter = this.adapter as? PhotoAdapter ?: PhotoAdapter()
        adapter.setPhotos(diffList)
        this.adapter = adapter
    }

    class PhotoAdapter : BaseChainAdapter<PhotoBean, PhotoItemViewBinding>() {

        val urls = ArrayList<String>()
        var extraCount = 0

        override fun onBindItem(position: Int, viewBinding: PhotoItemViewBinding) {
            val photoBean = items[position]
            viewBinding.photoView.loadImage(photoBean.url)

            // 设置右边距
            if (position != items.size - 1) {
                // Every tile except the last gets a 5dp right margin, which puts gaps only between
                // tiles.
                viewBinding.root.layoutParams.let {
                    if (it is ViewGroup.MarginLayoutParams) {
                        val marginPx = viewBinding.root.resources.getDimensionPixelOffset(R.dimen.dimen_5dp)
                        it.rightMargin = marginPx
                        viewBinding.root.layoutParams = it
                    }
                }
            }

            // Only the last visible tile gets the overlay, and only when some photos were cut off.
            // With 8 photos it shows "+3".
            if (extraCount > 0 && position == items.size - 1) {
                viewBinding.maskView.visibility = View.VISIBLE
                viewBinding.countView.visibility = View.VISIBLE
                viewBinding.countView.text = "+$extraCount"
            } else {
                viewBinding.maskView.visibility = View.GONE
                viewBinding.countView.visibility = View.GONE
            }
            
            // Visible tiles are the first five photos in order, so position is also a valid index
            // into the full urls list. The cast requires the tile's context to be a
            // FragmentActivity.
            viewBinding.root.setOnClickListener {
                ImagePreviewFragment.show(
                    viewBinding.root.context as FragmentActivity,
                    position,
                    urls
                )
            }
        }

        override fun onCreateItemViewBinding(position: Int, parent: ViewGroup): PhotoItemViewBinding {
            val inflater = LayoutInflater.from(parent.context)
            return PhotoItemViewBinding.inflate(inflater, parent, false)
        }

        /**
         * urls is cleared and refilled with every photo, not only the visible ones, so the preview
         * can page through all of them. With null input it is left empty and extraCount is 0.
         */
        fun setPhotos(newList: List<PhotoBean>?) {
            urls.clear()
            newList?.forEach { urls.add(it.url) }
            
            val originalSize = newList?.size ?: 0
            extraCount = if (originalSize > MAX_VISIBLE_PHOTOS) {
                originalSize - MAX_VISIBLE_PHOTOS
            } else {
                0
            }
            
            // subList returns a view of newList, not a copy. Its end is min(5, size), so 3 photos
            // give indices 0 to 3 and 8 photos give 0 to 5.
            val limitList = newList?.subList(0, MAX_VISIBLE_PHOTOS.coerceAtMost(originalSize))
            setList(limitList)
        }
    }
}
