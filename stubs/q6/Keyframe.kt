// Stand-in for the R8-renamed lottie class Keyframe (com.airbnb.lottie.value.Keyframe): hands on to the real library.
package q6

typealias Keyframe = com.airbnb.lottie.value.Keyframe<*>
