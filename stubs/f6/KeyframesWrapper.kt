// Stand-in for lottie's BaseKeyframeAnimation.KeyframesWrapper (private in the library), used by the app's keyframe wrappers.
package f6

interface KeyframesWrapper {
    fun isEmpty(): Boolean

    fun isValueChanged(progress: Float): Boolean

    fun getCurrentKeyframe(): com.airbnb.lottie.value.Keyframe<*>

    fun getStartDelayProgress(): Float

    fun getEndProgress(): Float

    fun isCachedValueEnabled(progress: Float): Boolean
}
