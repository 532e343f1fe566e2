// Stand-in for the R8-renamed lottie class NetworkFetchResult (com.airbnb.lottie.network.DefaultLottieFetchResult): hands on to the real library.
package lottie.cache

typealias NetworkFetchResult = com.airbnb.lottie.network.DefaultLottieFetchResult
