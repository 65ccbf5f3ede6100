/*
 * Exposes string helpers as top-level extension functions and properties, each a one-line forward
 * to a static method on a StringsKt__ or StringsKt___ class, with the receiver passed as the first
 * argument. The JvmName annotation compiles every declaration here into one JVM class named
 * StringsKt. No state is kept. Default arguments such as ignoreCase = false, startIndex =
 * lastIndex and missingDelimiterValue = this are worked out at the call site before the call is
 * forwarded, so the target methods always receive explicit values.
 */
@file:JvmName("StringsKt")

package kotlin.text

import kotlin.jvm.internal.StringCompanionObject

/**
 * The spread operator re-expands the vararg array so the target gets the strings as separate
 * vararg arguments rather than a single array element.
 */
fun StringBuilder.append(vararg strings: String): StringBuilder = StringsKt__StringBuilderKt.append(this, *strings)

/**
 * transform is nullable, so callers may pass null and leave the choice of how the element is
 * appended to the target method.
 */
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) = StringsKt__AppendableKt.appendElement(this, element, transform)

@Deprecated(
    message = "Use appendLine instead. Note that the new method always appends the line feed character '\\n' regardless of the system line separator.",
    replaceWith = ReplaceWith("appendLine()"),
    level = DeprecationLevel.WARNING
)
fun Appendable.appendln(): Appendable = StringsKt__StringBuilderJVMKt.appendln(this)

fun CharSequence.contains(char: Char, ignoreCase: Boolean = false): Boolean = StringsKt__StringsKt.contains(this, char, ignoreCase)

fun CharSequence.contains(other: CharSequence, ignoreCase: Boolean = false): Boolean = StringsKt__StringsKt.contains(this, other, ignoreCase)

fun String.drop(n: Int): String = StringsKt___StringsKt.drop(this, n)

fun String.dropLast(n: Int): String = StringsKt___StringsKt.dropLast(this, n)

fun CharSequence.endsWith(char: Char, ignoreCase: Boolean = false): Boolean = StringsKt__StringsKt.endsWith(this, char, ignoreCase)

fun String.endsWith(suffix: String, ignoreCase: Boolean = false): Boolean = StringsKt__StringsJVMKt.endsWith(this, suffix, ignoreCase)

fun String?.equals(other: String?, ignoreCase: Boolean = false): Boolean = StringsKt__StringsJVMKt.equals(this, other, ignoreCase)

/**
 * Declared on StringCompanionObject, the JVM type behind String.Companion, so the comparator can
 * be read as String.CASE_INSENSITIVE_ORDER.
 */
val StringCompanionObject.CASE_INSENSITIVE_ORDER: Comparator<String> get() = kotlin.text.StringsKt__StringsJVMKt.getCASE_INSENSITIVE_ORDER(this)

val CharSequence.indices: IntRange get() = kotlin.text.StringsKt__StringsKt.getIndices(this)

fun CharSequence.indexOf(char: Char, startIndex: Int = 0, ignoreCase: Boolean = false): Int = StringsKt__StringsKt.indexOf(this, char, startIndex, ignoreCase)

fun CharSequence.indexOf(string: String, startIndex: Int = 0, ignoreCase: Boolean = false): Int = StringsKt__StringsKt.indexOf(this, string, startIndex, ignoreCase)

fun CharSequence.isBlank(): Boolean = StringsKt__StringsJVMKt.isBlank(this)

fun CharSequence.last(): Char = StringsKt___StringsKt.last(this)

val CharSequence.lastIndex: Int get() = kotlin.text.StringsKt__StringsKt.getLastIndex(this)

/**
 * startIndex defaults to the receiver's lastIndex, so the backward search starts at the final
 * character; for "abca" it starts at 3 and finds 'a' there.
 */
fun CharSequence.lastIndexOf(char: Char, startIndex: Int = this.lastIndex, ignoreCase: Boolean = false): Int = StringsKt__StringsKt.lastIndexOf(this, char, startIndex, ignoreCase)

fun CharSequence.lastIndexOf(string: String, startIndex: Int = this.lastIndex, ignoreCase: Boolean = false): Int = StringsKt__StringsKt.lastIndexOf(this, string, startIndex, ignoreCase)

fun String.padStart(length: Int, padChar: Char): String = StringsKt__StringsKt.padStart(this, length, padChar)

fun String.regionMatches(thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean = false): Boolean = StringsKt__StringsJVMKt.regionMatches(this, thisOffset, other, otherOffset, length, ignoreCase)

fun String.removePrefix(prefix: CharSequence): String = StringsKt__StringsKt.removePrefix(this, prefix)

fun String.removeSuffix(suffix: CharSequence): String = StringsKt__StringsKt.removeSuffix(this, suffix)

fun String.removeSurrounding(delimiter: CharSequence): String = StringsKt__StringsKt.removeSurrounding(this, delimiter)

/**
 * Declared on CharSequence but always returns a String.
 */
fun CharSequence.repeat(n: Int): String = kotlin.text.StringsKt__StringsJVMKt.repeat(this, n)

fun String.replace(oldChar: Char, newChar: Char, ignoreCase: Boolean = false): String = StringsKt__StringsJVMKt.replace(this, oldChar, newChar, ignoreCase)

fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean = false): String = StringsKt__StringsJVMKt.replace(this, oldValue, newValue, ignoreCase)

/**
 * limit defaults to 0, which the standard library treats as no limit on the number of pieces.
 */
fun CharSequence.split(vararg delimiters: Char, ignoreCase: Boolean = false, limit: Int = 0): List<String> = StringsKt__StringsKt.split(this, delimiters, ignoreCase, limit)

fun CharSequence.split(vararg delimiters: String, ignoreCase: Boolean = false, limit: Int = 0): List<String> = StringsKt__StringsKt.split(this, delimiters, ignoreCase, limit)

fun String.startsWith(prefix: String, startIndex: Int, ignoreCase: Boolean = false): Boolean = StringsKt__StringsJVMKt.startsWith(this, prefix, startIndex, ignoreCase)

fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean = StringsKt__StringsJVMKt.startsWith(this, prefix, ignoreCase)

fun CharSequence.startsWith(char: Char, ignoreCase: Boolean = false): Boolean = StringsKt__StringsKt.startsWith(this, char, ignoreCase)

/**
 * missingDelimiterValue defaults to the receiver itself, so "abc".substringAfter("x") returns
 * "abc" unchanged rather than an empty string.
 */
fun String.substringAfter(delimiter: String, missingDelimiterValue: String = this): String = StringsKt__StringsKt.substringAfter(this, delimiter, missingDelimiterValue)

fun String.substringAfter(delimiter: Char, missingDelimiterValue: String = this): String = StringsKt__StringsKt.substringAfter(this, delimiter, missingDelimiterValue)

fun String.substringAfterLast(delimiter: Char, missingDelimiterValue: String = this): String = StringsKt__StringsKt.substringAfterLast(this, delimiter, missingDelimiterValue)

fun String.substringBefore(delimiter: Char, missingDelimiterValue: String = this): String = StringsKt__StringsKt.substringBefore(this, delimiter, missingDelimiterValue)

fun String.substringBefore(delimiter: String, missingDelimiterValue: String = this): String = StringsKt__StringsKt.substringBefore(this, delimiter, missingDelimiterValue)

fun String.substringBeforeLast(delimiter: String, missingDelimiterValue: String = this): String = StringsKt__StringsKt.substringBeforeLast(this, delimiter, missingDelimiterValue)

fun String.take(n: Int): String = StringsKt___StringsKt.take(this, n)

/**
 * SinceKotlin limits use to callers compiling against API level 1.1 or later; the function returns
 * null instead of throwing on unparsable input.
 */
@SinceKotlin("1.1")
fun String.toIntOrNull(): Int? = StringsKt__StringNumberConversionsKt.toIntOrNull(this)

@SinceKotlin("1.1")
fun String.toLongOrNull(): Long? = StringsKt__StringNumberConversionsKt.toLongOrNull(this)

/**
 * Returns a CharSequence rather than a String, so callers that need a String must convert the
 * result.
 */
fun CharSequence.trim(): CharSequence = StringsKt__StringsKt.trim(this)

fun String.trimIndent(): String = StringsKt__IndentKt.trimIndent(this)

/**
 * marginPrefix defaults to "|", the same character used as the margin in the file's own multiline
 * strings.
 */
fun String.trimMargin(marginPrefix: String = "|"): String = StringsKt__IndentKt.trimMargin(this, marginPrefix)
