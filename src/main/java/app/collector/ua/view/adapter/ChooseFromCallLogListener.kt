/*
 * Callback through which the call-log list reports the entity in a clicked row.
 */
package app.collector.ua.view.adapter

import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity

interface ChooseFromCallLogListener {
    fun onCallSelected(call: IncomingCallHistoryEntity)
}
