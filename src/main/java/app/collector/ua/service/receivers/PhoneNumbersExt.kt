/*
 * Two checks on raw number strings, written as PhoneNumberUtil extensions.
 */
package app.collector.ua.service.receivers

import android.util.Patterns

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Example: "+380501234567" has 13 characters and contains "+", so the Patterns.PHONE match
 * decides.
 */
fun PhoneNumberUtil.isValidPhoneNumber(target: CharSequence?): Boolean {
    return (target != null
            && target.length >= 3
            && target.length <= 14
            && target.toString().contains("+"))
            && Patterns.PHONE.matcher(target).matches()
}

/**
 * Null counts as private, and so does a parsable negative value such as "-1". Text that does not
 * parse as a Long, such as "abc", is not private.
 */
fun PhoneNumberUtil.isPrivatePhoneNumber(phoneNumber: String?): Boolean {
    if (phoneNumber != null) {
        try {
            val number = phoneNumber.toLong()

            return number < 0

        } catch (ignored: Exception) {
            return false
        }
    }

    return true
}
