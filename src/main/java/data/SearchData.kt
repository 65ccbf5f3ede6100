package data

// The search reply's two sections; Gson fills them by name.

/** The search reply: colleagues and departments matching the keyword. */
class SearchResultData(val employees: EmployeeSearchData? = null, val departments: DepartmentSearchData? = null)

data class DepartmentSearchData(val id: String = "department", val hasMore: Boolean = false, val items: List<Item> = emptyList()) {
    data class Item(val id: String = "", val name: String? = null)
}

data class EmployeeSearchData(val id: String = "employee", val hasMore: Boolean = false, val items: List<Item> = emptyList()) {
    data class Item(
        val id: String = "",
        val alias: String? = null,
        val name: String? = null,
        val department: String? = null,
        val avatar: String? = null,
        val sex: Int = 0,
        val isBirthday: Boolean = false,
    )
}
