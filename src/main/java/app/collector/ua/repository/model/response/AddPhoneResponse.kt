/*
 * Reply type for the add-phone POST; it has no fields for Gson to fill.
 */
package app.collector.ua.repository.model.response

class AddPhoneResponse
