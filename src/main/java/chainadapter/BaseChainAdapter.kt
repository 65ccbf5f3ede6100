package chainadapter

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Rows of a chain view (DiffDataChainView): one binding per item. Subclasses implement one creating and one
 * binding member, under any of the three names (createBinding/createViewBinding/onCreateItemViewBinding,
 * bindItem/bindView/onBindItem).
 */
abstract class BaseChainAdapter<T, VB : ViewBinding> {
    private val data = mutableListOf<T>()
    private var onChanged: (() -> Unit)? = null

    val list: List<T> get() = data
    val items: List<T> get() = data
    fun getDataList(): List<T> = data
    val count get() = data.size

    fun setList(newList: List<T>?) {
        data.clear()
        newList?.let { data.addAll(it) }
        onChanged?.invoke()
    }

    fun submitList(newList: List<T>?) = setList(newList)

    open fun createBinding(position: Int, parent: ViewGroup): VB = createViewBinding(position, parent)
    open fun createViewBinding(position: Int, parent: ViewGroup): VB = onCreateItemViewBinding(position, parent)
    open fun onCreateItemViewBinding(position: Int, parent: ViewGroup): VB =
        throw IllegalStateException("${javaClass.name} creates no rows")

    open fun bindItem(position: Int, viewBinding: VB) = bindView(position, viewBinding)
    open fun bindView(position: Int, viewBinding: VB) = onBindItem(position, viewBinding)
    open fun onBindItem(position: Int, viewBinding: VB) {}

    /** The row view of [position], bound. */
    fun buildView(position: Int, parent: ViewGroup): View =
        createBinding(position, parent).also { bindItem(position, it) }.root

    fun setOnChangedListener(listener: (() -> Unit)?) {
        onChanged = listener
    }
}
