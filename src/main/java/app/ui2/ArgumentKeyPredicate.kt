package app.ui2

import androidx.navigation.NavDeepLink as r0_2

class ArgumentKeyPredicate(
    val arguments: r0_2,
    val kind: Int
) : Function1<Any?, Any> {
    /**
     * The value is cast to String, so a null or non-String key throws.
     */
    override fun invoke(value: Any?): Any {
        val key = value as String
        // The deep link's argument names are internal to navigation-common, so they are read by reflection.
        return when (kind) {
            // Both kinds give the same result: true when the key is absent from the argument
            // names.
            0 -> key !in (arguments.javaClass.getMethod("getArgumentsNames\$navigation_common_release").invoke(arguments) as List<*>)
            else -> key !in (arguments.javaClass.getMethod("getArgumentsNames\$navigation_common_release").invoke(arguments) as List<*>)
        }
    }
}
