package app.collector.ua.service.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.collector.ua.R

/**
 * Runtime permissions the app's jobs use: READ_CONTACTS for the contact picker and, from API 33,
 * POST_NOTIFICATIONS.
 */
object Permissions {
    private const val REQUEST_CODE = 101
    private val notGranted = linkedSetOf<String>()

    private fun required(): List<String> = listOfNotNull(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.POST_NOTIFICATIONS.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
    )

    /**
     * True when all are granted; otherwise requests the missing ones and returns false.
     */
    fun checkSelfPermissions(activity: Activity): Boolean {
        val missing = required().filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Refusals of permissions granted since then are forgotten.
        notGranted.retainAll(missing)
        if (missing.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
        return false
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        permissions.forEachIndexed { i, permission ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) notGranted.remove(permission)
            else notGranted.add(permission)
        }
    }

    /**
     * Shows a toast naming the refused permissions; true when there are any.
     */
    fun notifyIfNotGranted(activity: Activity): Boolean {
        if (notGranted.isEmpty()) return false
        val names = notGranted.joinToString { it.substringAfterLast('.') }
        Toast.makeText(activity, activity.getString(R.string.permissions_not_granted, names), Toast.LENGTH_LONG).show()
        return true
    }
}
