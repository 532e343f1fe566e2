/*
 * Forwards analytics events to a single AnalyticsEventRecorder kept for the logger's whole
 * lifetime. writeLog flags the recorder as a fitness event, adds the event type and the head and
 * detail entries, then sends the event. flush submits records asynchronously.
 */
package app.analytics

import com.albelix.utils.AnalyticsEventRecorder

class KinesisEventLogger : EventLogger{

    private var kinesisLog = AnalyticsEventRecorder()

    override fun flush() {
        kinesisLog.submitRecordsAsync()
    }

    /**
     * Both overloads cast the event to Any, so Int and String events share the private path below.
     */
    override fun writeLog(event: Int, head: Map<String, Any>?, details: Map<String, Any>?) = writeLog(event as Any, head, details)
    override fun writeLog(event: String, head: Map<String, Any>?, details: Map<String, Any>?) = writeLog(event as Any, head, details)
    private fun writeLog(event: Any, head: Map<String, Any>?, details: Map<String, Any>?) {

        kinesisLog.isFitnessEvent = true
        kinesisLog.putHeadParam(event,"eventType")

        head?.let {
            for (key:String in head.keys){
                kinesisLog.putHeadParam (head[key],key)
            }
        }

        details?.let {
            for (key:String in details.keys){
                kinesisLog.putDetailParam(key,details[key])
            }
        }
        kinesisLog.sendEvent()
    }
}
