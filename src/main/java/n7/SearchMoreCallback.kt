package n7

/** A search section's "more" was tapped. */
fun interface SearchMoreCallback {
    fun onMoreClick()
}
