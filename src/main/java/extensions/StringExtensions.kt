package extensions

/** This text, or [def] when it is null or empty. */
fun String?.orDefault(def: String = ""): String = if (isNullOrEmpty()) def else this

fun String?.withDefault(def: String): String = orDefault(def)

/** Null becomes "". */
fun String?.safeString(): String = this ?: ""

/** This text, or [def] when it is null or empty (a fallback, not a join). */
fun String?.concat(def: String): String = orDefault(def)
