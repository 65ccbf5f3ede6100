@file:JvmName("LoggerExt")

package logging

/** Kotlin helpers over [Logger]: a named logger and levelled messages. */
fun createLogger(name: String): Logger = Logger.tag(name)

fun Logger.info(message: String) = log("I/ %s", message)

fun Logger.warn(message: String) = log("W/ %s", message)
