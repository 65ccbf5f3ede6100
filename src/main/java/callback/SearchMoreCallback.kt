package callback

/** A search section's "more" was tapped. */
fun interface SearchMoreCallback {
    fun onMoreClick()
}
