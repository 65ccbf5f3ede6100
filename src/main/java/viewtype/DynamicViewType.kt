package viewtype

/** The two tabs of the my page's dynamic card. */
enum class DynamicViewType {
    RECEIVED, FOOTPRINT
}
