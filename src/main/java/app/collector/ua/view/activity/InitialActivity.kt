/*
 * Runs onboarding: on first launch it shows a view pager whose page at index 1 is
 * SuccessInitialFragment, asks RoleManager for the call screening role, and moves to that page.
 * The page's SUCCESS action then stores the first-enter flag and opens CollectorActivity. Later
 * launches read that flag and go straight to CollectorActivity. Results come in through
 * onSwitchNext from the pages, onActivityResult for the role request and
 * onRequestPermissionsResult for runtime permissions, and permissionNotGranted carries refusals to
 * the success page. initViewPager must have run before any callback switches pages, because the
 * adapter is lateinit.
 */
package app.collector.ua.view.activity

import android.annotation.SuppressLint
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.collector.ua.R
import app.collector.ua.databinding.ActivityInitialBinding
import app.collector.ua.service.permissions.Permissions
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.adapter.pager.ViewPagerInitialAdapter
import app.collector.ua.view.fragment.initial.ActionType
import app.collector.ua.view.fragment.initial.SuccessInitialFragment
import app.collector.ua.view.fragment.initial.SwitchViewPagerNext
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

class InitialActivity : AppCompatActivity(), SwitchViewPagerNext {
    var TAG = "CollectorActivity"
    /**
     * Matched in onActivityResult to recognise the result of the role request.
     */
    private val REQUEST_CODE_SET_DEFAULT_DIALER = 777
    lateinit var binding: ActivityInitialBinding
    private lateinit var viewPagerAdapter: ViewPagerInitialAdapter
    /**
     * Set to true when the role or the permissions are refused, then passed to the success page by
     * switchToSuccessFragment.
     */
    private var permissionNotGranted: Boolean = false

    /**
     * PERMISSIONS starts the role request. SUCCESS stores true so the next onCreate skips
     * onboarding. Any other action type is ignored.
     */
    override fun onSwitchNext(actionType: ActionType) {
        when (actionType) {
            ActionType.PERMISSIONS -> {
                requestRole()
            }
            ActionType.SUCCESS -> {
                SharedPreferenceController.setFirstEnter(applicationContext, true)
                goToMainActivity()
            }
            else -> {
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_initial)
        val config = resources.configuration
        adjustFontScale(config)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The flag stays false until SUCCESS stores true, so a new install sees the pager and a
        // finished onboarding goes straight to the main screen.
        if (!SharedPreferenceController.isFirstEnter(applicationContext)) {
            bindViews()
        } else {
            goToMainActivity()
        }
    }

    /**
     * Caps the font scale at 1.0. For example, a system scale of 1.3 becomes 1.0 and scaledDensity
     * is recomputed as 1.0 × density. Scales of 1.0 or less are left as they are. Any exception is
     * only printed.
     */
    private fun adjustFontScale(configuration: Configuration) {
        try {
            if (configuration.fontScale > 1.0f) {
                configuration.fontScale = 1.0f
                val metrics =
                    resources.displayMetrics
                val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getMetrics(metrics)
                metrics.scaledDensity = configuration.fontScale * metrics.density
                baseContext.resources.updateConfiguration(configuration, metrics)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //requesting the call screening role
    private fun requestRole() {
        val roleManager =
            getSystemService(
                RoleManager::class.java
            )
        // If the role is already held, the system prompt is skipped. The success page is then
        // shown only when checkSelfPermissions returns true; otherwise the pager stays where it
        // is.
        if (!roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)) {
            val intent =
                roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
            startActivityForResult(
                intent,
                REQUEST_CODE_SET_DEFAULT_DIALER
            )
        } else {
            //is granted
            if (Permissions.checkSelfPermissions(this)) {
                switchToSuccessFragment()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SET_DEFAULT_DIALER) {
            // RESULT_OK leads to the success page only when permissions also check out. Any other
            // result code marks the role as refused but still moves to the success page, so
            // onboarding can finish.
            if (resultCode == RESULT_OK) {
                if (Permissions.checkSelfPermissions(this)) {
                    switchToSuccessFragment()
                }
            } else {
                permissionNotGranted = true
                switchToSuccessFragment()
                Log.e("TAG", "Role was not granted")
            }
        }
    }

    private fun goToMainActivity() {
        val intent = Intent(this, CollectorActivity::class.java)
        // Clearing the task and calling finish() means Back from CollectorActivity does not return
        // to onboarding.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }


    private fun switchToSuccessFragment() {
        // Requires the adapter from initViewPager. If position 1 does not hold a
        // SuccessInitialFragment, this cast throws ClassCastException.
        val successFragment = viewPagerAdapter.getRegisteredFragment(1) as SuccessInitialFragment
        successFragment.setMessage(permissionNotGranted)
        binding.viewPager.currentItem = 1
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards the result to Permissions first, then derives permissionNotGranted from
        // notifyIfNotGranted before the success page reads it.
        Permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionNotGranted = Permissions.notifyIfNotGranted(this)
        switchToSuccessFragment()
    }

    private fun bindViews() {
        initViewPager()
    }

    private fun initViewPager() {
        viewPagerAdapter = ViewPagerInitialAdapter(applicationContext, supportFragmentManager)
        binding.viewPager.adapter = viewPagerAdapter
        // Keeps up to two pages on each side of the current one alive, so the fragments looked up
        // by position remain attached.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Only the success page reacts when selected, replaying its animation each time it
                // becomes current.
                when (val frag = viewPagerAdapter.getRegisteredFragment(position)) {
                    is SuccessInitialFragment -> {
                        frag.playAnimation()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    companion object {
        val ARG_GRANTED = "granted.permissions"
    }

}
