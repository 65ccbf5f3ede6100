/*
 * Renders a profile section of medals: a header whose more action opens the medal list, and either
 * an empty-state view or a nested RecyclerView of medals. Each bind reuses the nested
 * MedalListAdapter once it exists, replaces its click listener and hands it the new list. Each row
 * dims medals whose isAllow is false and picks a name by app language. Icons whose URL contains
 * ".svg" are downloaded with OkHttp, rendered to a 24 dp picture and posted back only if the row
 * still shows that URL. Other icons go through the holder's image loading.
 */
package com.fenlarel.wl.app.modules.personal.binder.v2

import android.annotation.SuppressLint
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.caverock.androidsvg.SVGParseException
import com.fenlarel.kits.api.model.my.Medal
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.databinding.ItemBinderMedalV2ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import items.MedalItem
import appconfig.AppInitializer
import navigation.Navigator
import utils.StringUtils
import com.caverock.androidsvg.SVG
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlin.math.roundToInt
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MedalItemV2Binder(val empId: String) : QuickViewBindingItemBinder<MedalItem, ItemBinderMedalV2ViewBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderMedalV2ViewBinding {
        return ItemBinderMedalV2ViewBinding.inflate(
            layoutInflater, parent, false
        )
    }

    class MedalListAdapter : BaseQuickAdapter<Medal, CommonViewHolder>(R.layout.adapter_list_item_medal_v2) {


        /**
         * Read once when the adapter is constructed, and the adapter is kept across binds, so a
         * later language switch is not seen by this instance.
         */
        private val isEnglish = AppInitializer.getInstance().isEnglish

        override fun convert(holder: CommonViewHolder, item: Medal) {

            item.medalIconUrl_V1?.let {
                // This is a plain substring test, so ".svg" anywhere in the URL, even in a query
                // string, routes the icon through loadIcon.
                if (it.contains(".svg")) {
                    loadIcon(it, holder.getView(R.id.icon_view), holder)
                } else {
                    holder.setImageUrl(R.id.icon_view, item.medalIconUrl_V1, 0)
                }
            }

            holder.getView<View>(R.id.item_view).alpha = if (item.isAllow) 1.0f else 0.5f

            // Preferred-language name first, then the other language, then "--"; for example, in
            // English with medalNameEn null and medalName set, medalName is shown.
            holder.setText(
                R.id.text_view, if (isEnglish) {
                    StringUtils.orDefault(item.medalNameEn, StringUtils.orDefault(item.medalName, "--"))
                } else {
                    StringUtils.orDefault(item.medalName, StringUtils.orDefault(item.medalNameEn, "--"))
                }
            )
        }

        /**
         * enqueue runs the request on OkHttp's background thread. A network failure, a body that
         * fails SVG parsing, or a Content-Type without image/svg+xml prints at most a stack trace
         * and leaves the icon as it was. The ImageView is touched only inside the post back to the
         * main thread.
         */
        private fun loadIcon(url: String, icon: ImageView, holder: CommonViewHolder) {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(url)
                .build()

            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseText = response.body!!.string()
                    if (response.header("Content-Type")?.contains("image/svg+xml") == true) {
                        val inputStream = ByteArrayInputStream(responseText.toByteArray(Charsets.UTF_8))
                        try {
                            // SVG 对象
                            val svg = SVG.getFromInputStream(inputStream)
                            // Forcing the document width and height to 24 dp in pixels makes the
                            // picture render at that size whatever the SVG itself declares.
                            svg.setDocumentWidth(dpToPx(24).toFloat())
                            svg.setDocumentHeight(dpToPx(24).toFloat())
                            // 获取 SVG 的 Picture
                            val picture = svg.renderToPicture()
                            // 渲染 Picture 到 ImageView
                            val svgDrawable = PictureDrawable(picture)
                            // 返回到 UI 界面
                            holder.itemView.post {
                                // The response can arrive after the holder has left the adapter
                                // or been bound to another medal; then the drawable is dropped.
                                if (getItemOrNull(holder.bindingAdapterPosition)?.medalIconUrl_V1 == url) {
                                    icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                                    icon.setImageDrawable(svgDrawable)
                                }
                            }
                        } catch (e: SVGParseException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

        /**
         * Rounds to the nearest pixel: 24 dp at density 2.625 gives 63 px, and at density 1.5
         * gives 36.
         */
        private fun dpToPx(dp: Int) = (dp * context.resources.displayMetrics.density).roundToInt()
    }

    /**
     * Runs on every bind of the section. The item click listener is replaced each time, so its
     * lambda indexes the same data.medals that setList installs, keeping click positions aligned
     * with the shown rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BinderVBHolder<ItemBinderMedalV2ViewBinding>, data: MedalItem) {
        val viewBinding = holder.viewBinding

        viewBinding.viewbar.setMoreViewClickListener(View.OnClickListener {
            Navigator.openMedalList(context)
        })

        val noMedals = data.medals.isEmpty()
        // With an empty list the RecyclerView is hidden but still receives the empty list through
        // setList below.
        viewBinding.nodataView.isVisible = noMedals
        viewBinding.recyclerView.isVisible = !noMedals

        val recyclerView = viewBinding.recyclerView
        recyclerView.isNestedScrollingEnabled = false
        if (recyclerView.adapter == null) {
            recyclerView.adapter = MedalListAdapter()
        }

        // The cast depends on the null check above being the only place that assigns this
        // RecyclerView's adapter.
        val medalAdapter = recyclerView.adapter as MedalListAdapter
        medalAdapter.setOnItemClickListener { _, _, position ->
            val medal = data.medals[position]
            Navigator.openMedalDetail(
                medalAdapter.context, medal.logId, medal.id, medal.medalSourceId, medal.medalLogMappingId
            )
        }
        medalAdapter.setList(data.medals)
    }

    class Differ : DiffUtil.ItemCallback<MedalItem>() {

        override fun areItemsTheSame(oldItem: MedalItem, newItem: MedalItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MedalItem, newItem: MedalItem): Boolean {
            return oldItem == newItem
        }
    }
}
