package appconfig

/** The language codes AppInitializer.getLanguage() answers with (Taiwan: "tw"). */
object Language {
    const val ENGLISH = "en"
    const val TAIWAN = "tw"
    const val CHINESE = "zh-CN"
}
