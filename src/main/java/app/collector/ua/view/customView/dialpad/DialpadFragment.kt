/*
 * Dial pad dialog that keeps the typed characters in raw and redraws the display from them after
 * every key. Each key appends its label and delete drops the last character. The display always
 * shows raw run through a fresh as-you-type formatter for the device's country, so nothing depends
 * on an earlier formatter state.
 */
package app.collector.ua.view.customView.dialpad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import app.collector.ua.R

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Locale

/**
 * Dial pad dialog. OK hands the typed number to the parent fragment, a [DialPadListener], and
 * closes; an empty number closes it without handing anything over.
 */
class DialpadFragment : AppCompatDialogFragment() {

    interface DialPadListener {
        /**
         * Receives the formatted display text and the characters as typed.
         */
        fun ok(formatted: String, raw: String)
    }

    companion object {
        fun newInstance(context: Context): DialpadFragment =
            instantiate(context, DialpadFragment::class.java.name, Bundle()) as DialpadFragment
    }

    /**
     * Holds the number itself; the TextView only shows its formatted form.
     */
    private var raw = ""
    private lateinit var digits: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialpad, container, false)
        digits = view.findViewById(R.id.dialpadDigits)
        val keys = view.findViewById<ViewGroup>(R.id.dialpadKeys)
        // Every child of dialpadKeys must be a TextView, or the cast throws; its label is the text
        // appended.
        for (i in 0 until keys.childCount) {
            val key = keys.getChildAt(i) as TextView
            key.setOnClickListener { show(raw + key.text) }
        }
        // On an empty number dropLast leaves it empty.
        view.findViewById<View>(R.id.dialpadDelete).setOnClickListener { show(raw.dropLast(1)) }
        view.findViewById<View>(R.id.dialpadOk).setOnClickListener {
            // A parent that is not a DialPadListener receives nothing, but the dialog still
            // closes.
            if (raw.isNotEmpty()) (parentFragment as? DialPadListener)?.ok(formatted(), raw)
            dismissAllowingStateLoss()
        }
        return view
    }

    private fun show(number: String) {
        raw = number
        digits.text = formatted()
    }

    /**
     * The number as formatted while typing for the device's country, e.g. "+380 50 111 2233".
     */
    private fun formatted(): String {
        // A new formatter on each call, because feeding raw into a used one would add to its
        // earlier input.
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(Locale.getDefault().country)
        var result = ""
        // inputDigit returns the whole formatted text so far, so only the last result is kept; an
        // empty raw gives an empty string.
        raw.forEach { result = formatter.inputDigit(it) }
        return result
    }
}
