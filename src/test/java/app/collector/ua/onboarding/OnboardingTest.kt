/*
 * Follows InitialActivity's first-run flow. launch starts the activity and advances the main
 * looper one second. throughLicences clicks page one's Next, then the positive button of each of
 * the two dialogs that follow. The tests then feed the role request and permission results by hand
 * and check whether the success page shows the permission warning, that its Next stores the
 * first-enter flag and moves on to CollectorActivity, and that a stored flag skips the flow.
 */
package app.collector.ua.onboarding

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AlertDialog

import app.collector.ua.R
import app.collector.ua.TestEnv
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.activity.InitialActivity
import app.collector.ua.view.fragment.initial.FirstInitialFragment
import app.collector.ua.view.fragment.initial.SuccessInitialFragment

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowRoleManager
import org.robolectric.shadows.ShadowToast

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() { TestEnv.setUp() }
    @After fun tearDown() = TestEnv.tearDown()

    /**
     * Advances the main looper's clock by one second, running anything posted with a delay inside
     * that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun launch(): InitialActivity =
        Robolectric.buildActivity(InitialActivity::class.java).setup().get().also { idle() }

    /**
     * Returns the view of the one fragment of type T, failing if there is none or more than one.
     */
    private inline fun <reified T> page(a: InitialActivity): View =
        a.supportFragmentManager.fragments.single { it is T }.requireView()

    /** Page one's Next, the role dialog's OK, the licences' OK. */
    private fun throughLicences(a: InitialActivity) {
        page<FirstInitialFragment>(a).findViewById<View>(R.id.nextButton).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun warningShown(a: InitialActivity): Boolean {
        // Also asserts that the pager has moved to the second page, where the warning lives.
        assertEquals(1, a.binding.viewPager.currentItem)
        return page<SuccessInitialFragment>(a).findViewById<View>(R.id.permissionText).visibility == View.VISIBLE
    }

    @Test
    fun firstLaunchShowsPageOneAndLicencesOkRequestsRole() {
        val a = launch()
        assertEquals(0, a.binding.viewPager.currentItem)
        throughLicences(a)
        // The licences' OK starts a role request for result.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(a).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun roleAndPermissionsGrantedShowSuccessWithoutWarningAndNextOpensCollector() {
        val a = launch()
        throughLicences(a)
        // A RESULT_OK role answer is followed by a permission request that includes READ_CONTACTS.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        val request = shadowOf(a).lastRequestedPermission
        assertTrue(Manifest.permission.READ_CONTACTS in request.requestedPermissions)
        // Grants on the shadow application as well as reporting the grant, so later permission
        // checks agree with the result.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        assertFalse(warningShown(a))

        page<SuccessInitialFragment>(a).findViewById<View>(R.id.nextButton).performClick()
        // Next stores the first-enter flag, starts CollectorActivity and finishes.
        assertTrue(SharedPreferenceController.isFirstEnter(app))
        assertEquals(CollectorActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun roleRefusedShowsWarning() {
        val a = launch()
        throughLicences(a)
        // A cancelled role request leads to the warning.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(warningShown(a))
    }

    @Test
    fun roleHeldButPermissionsDeniedShowsWarningAndToast() {
        // With the call-screening role already held, no role result is fed. The permission request
        // made after the licences is answered directly.
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        val a = launch()
        throughLicences(a)
        val request = shadowOf(a).lastRequestedPermission
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertTrue(warningShown(a))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_CONTACTS"))
    }

    @Test
    fun laterLaunchGoesStraightToCollector() {
        // With the first-enter flag already set, launch forwards straight to CollectorActivity and
        // finishes.
        SharedPreferenceController.setFirstEnter(app, true)
        val a = launch()
        assertEquals(CollectorActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }
}
