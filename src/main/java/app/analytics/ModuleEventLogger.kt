/*
 * Builds a fresh AnalyticsEventRecorder for each event and tags it with the optional module, its
 * identity provider, the account's first external user and the event type before copying the
 * caller's maps. A head entry "apiRequest" holding a map goes out as response parameters instead
 * of head ones. A "details" entry holding a map is flattened into detail parameters. flush submits
 * records asynchronously through a separate new recorder.
 */
package app.analytics

import com.albelix.module.Module
import com.albelix.utils.AnalyticsEventRecorder
import repository.UserRepository

class ModuleEventLogger(private val module: Module?) : EventLogger {

    override fun flush() {
        val logger = AnalyticsEventRecorder()
        logger.submitRecordsAsync()
    }

    override fun writeLog(event: Int, head: Map<String, Any>?, details: Map<String, Any>?) = writeLog(event as Any, head, details)
    override fun writeLog(event: String, head: Map<String, Any>?, details: Map<String, Any>?) = writeLog(event as Any, head, details)
    private fun writeLog(event: Any, head: Map<String, Any>?, details: Map<String, Any>?) {
        val logger = AnalyticsEventRecorder()

        module?.let { it ->
            logger.module = it

            // A provider id of zero counts as absent and is not sent.
            if (it.identityProviderId != 0) {
                logger.putHeadParam(it.identityProviderId, "externalIdentityProvider")
            }
        }


        val user = UserRepository.getFirstExternalUserForCurrentAccount()

        user?.memberId?.let { logger.putHeadParam(it, "externalIdentityId") }

        logger.putHeadParam(event, "eventType")

        var request: Map<String, Any>? = null

        head?.let {
            for (key: String in head.keys) {
                // A non-map apiRequest value leaves request null, so it is dropped rather than
                // sent as a head parameter.
                if (key == "apiRequest") {
                    request = head[key] as? Map<String, Any>
                } else {
                    logger.putHeadParam(head[key], key)
                }
            }
        }

        request?.let {
            for (key: String in request!!.keys) {
                logger.putResponseParam(request!![key], key)
            }
        }

        details?.let {
            for (key: String in details.keys) {
                if (key == "details") {
                    val value = details[key]
                    // For example, details {"details": {"a": 1}} yields the detail a=1, while
                    // {"details": "x"} keeps details="x".
                    val newDetails: Map<String, Any>? = details[key] as? Map<String, Any>

                    if (null != newDetails) {
                        for (newKey: String in newDetails.keys) {
                            logger.putDetailParam(newKey, newDetails[newKey])
                        }
                    } else {
                        logger.putDetailParam(key, value)
                    }
                } else {
                    logger.putDetailParam(key, details[key])
                }
            }
        }



        logger.sendEvent()
    }
}
