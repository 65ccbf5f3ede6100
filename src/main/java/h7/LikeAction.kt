package h7

/** What a tap on a comment's like asks for. */
enum class LikeAction {
    COMMENTLIKE, COMMONETUNLIKE
}
