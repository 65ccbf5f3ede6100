package session

import android.app.Application
import com.fenlarel.kits.api.model.login.UuaModel
import storage.KeyValueStore

/** The login session: whether a token is stored, and the main screen mode the login chose. Logout drops the token and the user's profile. */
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
        // An empty profile overwrites the last user's (no names, photo, watermark or birthday).
        LoginRecord.saveProfile(UuaModel())
    }
}
