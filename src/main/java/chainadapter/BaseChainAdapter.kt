package chainadapter

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Rows of a chain view (DiffDataChainView): one binding per item, created by onCreateItemViewBinding and bound
 * by onBindItem.
 */
abstract class BaseChainAdapter<T, VB : ViewBinding> {
    private val data = mutableListOf<T>()
    private var onChanged: (() -> Unit)? = null

    val items: List<T> get() = data
    val count get() = data.size

    fun setList(newList: List<T>?) {
        data.clear()
        newList?.let { data.addAll(it) }
        onChanged?.invoke()
    }

    abstract fun onCreateItemViewBinding(position: Int, parent: ViewGroup): VB

    abstract fun onBindItem(position: Int, viewBinding: VB)

    /** The row view of [position], bound. */
    fun buildView(position: Int, parent: ViewGroup): View =
        onCreateItemViewBinding(position, parent).also { onBindItem(position, it) }.root

    fun setOnChangedListener(listener: (() -> Unit)?) {
        onChanged = listener
    }
}
