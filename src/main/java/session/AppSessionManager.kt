package session

import android.app.Application
import storage.KeyValueStore

/** The login session: whether a token is stored, and the main screen mode the login chose. */
object AppSessionManager {
    const val KEY_TOKEN = "UUA_token"
    const val KEY_MAIN_MODE = "mainMode"

    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    val isLoggedIn: Boolean
        get() = KeyValueStore.of("login").getString(KEY_TOKEN).isNotEmpty()

    /** "NATIVE" or "H5"; NATIVE when the login stored none. */
    val mainMode: String
        get() = KeyValueStore.of("login").getString(KEY_MAIN_MODE).ifEmpty { "NATIVE" }

    fun logout() {
        KeyValueStore.of("login").put(KEY_TOKEN, null).apply()
    }
}
