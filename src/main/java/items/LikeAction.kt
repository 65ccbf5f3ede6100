package items

/** What a tap on a comment's like asks for. */
enum class LikeAction {
    COMMENTLIKE, COMMONETUNLIKE
}
