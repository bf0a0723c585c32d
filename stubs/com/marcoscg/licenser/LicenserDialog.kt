// Stand-in for the Licenser dialog library (com.marcoscg.licenser), written here because no registry serves it.
package com.marcoscg.licenser

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * A platform AlertDialog titled "Licenses" with the buttons the caller sets.
 */
class LicenserDialog(context: Context) {

    private val builder = AlertDialog.Builder(context).setTitle("Licenses")
    private var background: Int? = null

    fun setBackgroundColor(@ColorInt color: Int) = apply { background = color }

    fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener) =
        apply { builder.setPositiveButton(text, listener) }

    fun setNeutralButton(@StringRes text: Int, listener: DialogInterface.OnClickListener) =
        apply { builder.setNeutralButton(text, listener) }

    fun show(): AlertDialog {
        val dialog = builder.show()
        background?.let { dialog.window?.setBackgroundDrawable(ColorDrawable(it)) }
        return dialog
    }
}
