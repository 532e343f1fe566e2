@file:JvmName("KotlinResults")

package app.util

/**
 * Boxes the raw value that a Result-returning suspend call hands back into a kotlin.Result, as the
 * compiler's Result.box-impl does; the decompiled continuation classes call this from Java.
 */
fun box(value: Any?): Any = Result.success(value)
