package app.collector.ua.repository.database.entities

import java.util.Date

/**
 * One History row: calls to one number on one day, not a table.
 */
class CallHistoryEntityWrapper(
    val number: String?,
    val name: String?,
    val date: Date?,
    var count: Int
)
