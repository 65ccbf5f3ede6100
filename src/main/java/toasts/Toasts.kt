/*
 * For example, "Saved".showToast() shows a short toast, while "" shows nothing.
 */
package toasts

import toast.ToastUtils

fun String.showToast() = ToastUtils.show(this)
