package tabs

/** The main screen's index pages, by the name events use for them. */
enum class IndexType(val value: String) {
    COLLEAGUE("colleague"), CIRCLE("circle")
}
