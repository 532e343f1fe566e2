/*
 * Fetches a session's price levels from the pricing endpoint and turns them into a sorted list of
 * price models. Each call first gets a connect token and sends it as a bearer header along with
 * the caller's body. Any failure that is not an ApiError is reported as Unknown.
 */
package com.albelix.v2.sessionDetail.repository

import com.albelix.module.Module
import com.albelix.v2.identity.repository.ConnectTokenRepository
import com.albelix.v2.sessionDetail.model.GSGoSessionPrice
import com.albelix.v2.sessionDetail.model.SessionPriceModel
import com.mfa.httpclient.HttpClient
import errors.ApiError
import errors.Unknown
import response.HttpFailure
import response.HttpSuccess

class SessionPriceRepositoryImpl(
    private val client: HttpClient,
    private val module: Module?
) : SessionPriceRepository {


    override suspend fun fetchPriceForSession(body: Map<String, String>): Result<List<SessionPriceModel>> {
        return runCatching {
            // A new token repository is built on every call from the same client and module.
            val connectTokenRepository = ConnectTokenRepository(client,module)
            val eodToken = connectTokenRepository.getConnectToken()
            val request = PricingRequest(
                headersMap = mapOf(
                    "Authorization" to "Bearer $eodToken",
                    "Content-Type" to "application/json",
                    "Accept" to "application/json"
                ),
                bodyMap = body
            )

            val result = client.fire(request, GSGoSessionPrice::class.java)


            // A success with a null value throws Unknown. Otherwise each price level becomes one
            // model with its inCentre price, the response currency and its id as the user type, so
            // three levels yield three models before SessionPriceComparator orders them. A failure
            // rethrows its error, or Unknown when none is set.
            when (result) {
                is HttpSuccess -> result.value?.let { data ->
                    data.priceLevels.map { level ->
                        SessionPriceModel(
                            price = level.price.inCentre,
                            currency = data.currency,
                            userType = level.id
                        )
                    }.sortedWith(SessionPriceComparator() )

                } ?: throw Unknown(null)

                is HttpFailure -> throw result.error ?: Unknown(null)
            }

        }.recoverCatching { e ->
            // Any failure that is not an API error is reported as unknown
            throw (e as? ApiError) ?: Unknown(null)
        }
    }


    /** fetchPriceForSession under its compiled JVM name, which SessionPriceContinuation resumes. */
    @JvmName("fetchPriceForSession_gIAlu_s")
    suspend fun fetchPriceForSessionResumed(body: Map<String, String>) = fetchPriceForSession(body)
}
