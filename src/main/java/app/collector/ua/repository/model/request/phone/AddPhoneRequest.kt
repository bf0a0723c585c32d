/*
 * Request body for the add-phone POST, holding one phone string.
 */
package app.collector.ua.repository.model.request.phone

data class AddPhoneRequest(private val phone: String)
