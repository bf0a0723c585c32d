// Stand-in for the multi contact picker library (com.wafflecopter.multicontactpicker), written here because no registry serves it.
package com.wafflecopter.multicontactpicker

import android.content.Intent
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import java.io.Serializable

data class ContactResult(val displayName: String, val phoneNumbers: List<String>) : Serializable

object MultiContactPicker {
    internal const val EXTRA_THEME = "theme"
    internal const val EXTRA_HIDE_SCROLLBAR = "hideScrollbar"
    internal const val EXTRA_SHOW_TRACK = "showTrack"
    const val EXTRA_RESULT = "contacts"

    /** The contacts ticked in [MultiContactPickerActivity], from its result intent. */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun obtainResult(intent: Intent?): MutableList<ContactResult> =
        intent?.getSerializableExtra(EXTRA_RESULT) as? ArrayList<ContactResult> ?: arrayListOf()

    /**
     * The picker always lets several contacts be ticked; the colour settings are taken but not
     * applied, the list keeps the theme's colours.
     */
    class Builder(private val fragment: Fragment) {
        private val intent = Intent(fragment.requireContext(), MultiContactPickerActivity::class.java)

        fun theme(@StyleRes theme: Int) = apply { intent.putExtra(EXTRA_THEME, theme) }
        fun hideScrollbar(hide: Boolean) = apply { intent.putExtra(EXTRA_HIDE_SCROLLBAR, hide) }
        fun showTrack(show: Boolean) = apply { intent.putExtra(EXTRA_SHOW_TRACK, show) }
        fun searchIconColor(color: Int) = this
        fun setChoiceMode(mode: Int) = this
        fun handleColor(color: Int) = this
        fun bubbleColor(color: Int) = this
        fun bubbleTextColor(color: Int) = this

        @Suppress("DEPRECATION")
        fun showPickerForResult(requestCode: Int) = fragment.startActivityForResult(intent, requestCode)
    }
}
