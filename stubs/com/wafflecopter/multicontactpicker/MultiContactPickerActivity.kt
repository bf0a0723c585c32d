// Stand-in for the multi contact picker library's screen (com.wafflecopter.multicontactpicker), written here because no registry serves it.
package com.wafflecopter.multicontactpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView

/**
 * Lists the device's contacts with their numbers; Done returns the ticked ones as RESULT_OK.
 */
class MultiContactPickerActivity : Activity() {

    private val contacts = ArrayList<ContactResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getIntExtra(MultiContactPicker.EXTRA_THEME, 0).let { if (it != 0) setTheme(it) }
        super.onCreate(savedInstanceState)
        readContacts()

        // This screen has no search box, unlike the library's picker, which lets the user search
        // the contact list (its builder's searchIconColor colours that search icon); here contacts
        // are only ticked by tapping rows and confirmed with Done.
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.isVerticalScrollBarEnabled = !intent.getBooleanExtra(MultiContactPicker.EXTRA_HIDE_SCROLLBAR, false)
        list.isFastScrollEnabled = intent.getBooleanExtra(MultiContactPicker.EXTRA_SHOW_TRACK, false)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            contacts.map { "${it.displayName}\n${it.phoneNumbers.joinToString(", ")}" })

        val done = Button(this)
        done.setText(android.R.string.ok)
        done.setOnClickListener {
            val checked = list.checkedItemPositions
            val picked = ArrayList(contacts.filterIndexed { i, _ -> checked[i] })
            setResult(RESULT_OK, Intent().putExtra(MultiContactPicker.EXTRA_RESULT, picked))
            finish()
        }

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(done, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
    }

    // One entry per contact, in name order, with all its numbers.
    private fun readContacts() {
        val byContact = LinkedHashMap<Long, Pair<String, MutableList<String>>>()
        contentResolver.query(Phone.CONTENT_URI,
            arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER),
            null, null, "${Phone.DISPLAY_NAME} ASC")?.use { c ->
            while (c.moveToNext()) {
                byContact.getOrPut(c.getLong(0)) { Pair(c.getString(1) ?: "", arrayListOf()) }
                    .second.add(c.getString(2) ?: continue)
            }
        }
        byContact.values.mapTo(contacts) { ContactResult(it.first, it.second) }
    }
}
