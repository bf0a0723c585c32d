/*
 * The main screen shows a tabbed pager, asks for the call-screening role and then checks
 * permissions, schedules a daily sync, and turns local loading broadcasts into progress and
 * success dialogs. It also handles subscription billing. When isFirstEnter reports false, onCreate
 * only sets that flag; billing is set up only when the flag already reads true. setupBillingClient
 * connects, checks owned subscriptions and acknowledges any that are still unacknowledged. It then
 * either marks the user subscribed and may run TestJob, or loads product details to show an offer.
 * showBillingDialog and acknowledgePurchase use billingClient, which exists only after
 * setupBillingClient has run.
 */
package app.collector.ua.view.activity

import android.app.Activity
import android.app.role.RoleManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.collector.ua.R
import app.collector.ua.billing.BillingInstanceFactory
import app.collector.ua.databinding.ActivityMainBinding
import app.collector.ua.service.jobs.DailySyncJob
import app.collector.ua.service.jobs.TestJob
import app.collector.ua.service.permissions.Permissions
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.utils.toSkuDto
import app.collector.ua.view.adapter.pager.ViewPagerAdapter
import app.collector.ua.view.fragment.BlackListFragment
import app.collector.ua.view.fragment.dialog.ProgressDialogFragment
import app.collector.ua.view.fragment.dialog.SaleSubscriptionDialogFragment
import app.collector.ua.view.fragment.dialog.SuccessDialogFragment
import app.collector.ua.view.fragment.initial.SubscribeInvitationDialogFragment

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

/**
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity with
 * setListener(this), so purchase results from launchBillingFlow arrive in onPurchasesUpdated.
 */
class CollectorActivity : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Assigned in bindViews during onCreate; onBackPressed reads it inside a try block.
     */
    private lateinit var adapter : ViewPagerAdapter
    /**
     * lateinit and assigned only in setupBillingClient, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient : BillingClient
    /**
     * Created or replaced on demand by getCompositeDisposable.
     */
    private var mCompositeDisposable : CompositeDisposable? = null
    /**
     * Set from the purchase-history callback when any history record contains SKU_NAME_SALE; when
     * true, showSaleSubscription offers the regular product instead of the sale one.
     */
    private var saleMonth1SkuFromNetWork = false
    /**
     * Bound to the main looper; onDestroy removes all of its pending callbacks and messages.
     */
    private val handler : Handler = Handler(Looper.getMainLooper())
    /**
     * Matched in onActivityResult to recognise the result of the role request started in
     * requestRole.
     */
    private val REQUEST_CODE_SET_DEFAULT_DIALER : Int  = 777
    /**
     * SKU_NAME and SKU_NAME_SALE are the two subscription product IDs queried. The LOADING_*
     * values are the "message" extras expected on broadcasts whose action is LOADING_KEY.
     */
    companion object {
        const val SKU_NAME = "23cashflow232"
        const val SKU_NAME_SALE = "sale1"
        const val LOADING_STARTED_MESSAGE = "loading_started"
        const val LOADING_SUCCESS_MESSAGE = "loading_succeeded"
        const val LOADING_FAILED_MESSAGE = "loading_failed"
        const val LOADING_KEY = "loading_broadcast"
    }

    /**
     * Caps the font scale at 1.0 and recomputes scaledDensity from it. For example, a system scale
     * of 1.3 becomes 1.0, so scaledDensity equals density; a scale of 1.0 or below is left as it
     * is. Any exception is printed and ignored.
     */
    private fun adjustFontScale(configuration: Configuration) {
        try {
            if (configuration.fontScale > 1.0f) {
                configuration.fontScale = 1.0f
                val metrics = resources.displayMetrics
                val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getMetrics(metrics)
                metrics.scaledDensity = configuration.fontScale * metrics.density
                baseContext.resources.updateConfiguration(configuration, metrics)
            }
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The font scale is capped before setContentView so that views inflated from the layout
        // use the capped scale.
        val configuration = resources.configuration
        adjustFontScale(configuration)
        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // bindViews must run before any back press, because onBackPressed depends on the adapter
        // it assigns.
        bindViews(binding)
        requestRole()
        // Called on every onCreate, so the job is scheduled again each time the activity is
        // created.
        DailySyncJob.schedule()
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
            IntentFilter(LOADING_KEY)
        )
        // When isFirstEnter is false, it is set to true and billing is skipped; only when it is
        // already true does setupBillingClient run.
        if (!SharedPreferenceController.isFirstEnter(this.applicationContext))
            SharedPreferenceController.setFirstEnter(this.applicationContext, true)
        else
            setupBillingClient()
    }

    /**
     * RoleManager needs API 29 or later. If the call-screening role is not held, the system
     * request is started and permissions are checked later in onActivityResult; if it is held,
     * permissions are checked straight away.
     */
    private fun requestRole() {
        val roleManager = getSystemService(RoleManager::class.java)

        if (!roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)) {
            val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
            startActivityForResult(intent, REQUEST_CODE_SET_DEFAULT_DIALER)
        } else {
            Permissions.checkSelfPermissions(this)
        }
    }

    /**
     * Only the role request code is handled. If the role is refused, a toast and a log entry are
     * shown and permissions are not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SET_DEFAULT_DIALER) {
            if (resultCode == Activity.RESULT_OK) {
                Permissions.checkSelfPermissions(this)
            } else {
                Toast.makeText(
                    applicationContext,
                    "Role was not granted. App won't function correctly",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("TAG", "Role was not granted")
            }
        }
    }

    /**
     * The result is forwarded to Permissions first, and only then is the user told about anything
     * still not granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Permissions.notifyIfNotGranted(this)
    }

    /**
     * True only for a purchase in the PURCHASED state whose original JSON passes the signature
     * check, so pending purchases always fail.
     */
    private fun isVerifiedPurchase(purchase: Purchase): Boolean =
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            BillingInstanceFactory.verifyValidSignature(purchase.originalJson, purchase.signature)

    /**
     * Runs the acknowledge call inside an Observable subscribed on the io scheduler. The response
     * listener and both subscribe callbacks are empty, so the outcome and any error are ignored.
     * Callers invoke it for each PURCHASED purchase that is not yet acknowledged.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
        Observable.just(1)
            .flatMap {
                val acknowledgePurchaseResponseListener =
                    AcknowledgePurchaseResponseListener {
                    }
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), acknowledgePurchaseResponseListener)
                Observable.just(1)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
            }) {
            }
    }

    fun showSaleSubscription(skuDetailsList: List<ProductDetails>) {
        // runCatching swallows any exception, so a failure here simply shows no dialog.
        runCatching {
            val firstShowedSale = SharedPreferenceController.getFirstShowedSale(this.applicationContext)
            // firstShowedSale and timeMillis are both epoch milliseconds, and oneDay is 24 hours
            // in milliseconds.
            val timeMillis = Calendar.getInstance().timeInMillis
            val oneDay = 86400000L
            val dayAfterShowing = firstShowedSale.plus(oneDay)
            // The sale offer is shown only within a day of its first display
            if (saleMonth1SkuFromNetWork || !SharedPreferenceController.isStartedPush(applicationContext) ||
                (firstShowedSale != -1L && dayAfterShowing <= timeMillis)) {
                // The literal equals SKU_NAME. findLast picks the last matching product, and if
                // nothing matches, no dialog is shown.
                skuDetailsList.findLast { it.productId == "23cashflow232" }?.let {
                    val dialogFragment : DialogFragment = SubscribeInvitationDialogFragment.newInstance(this.applicationContext, it.toSkuDto())
                    ProgressDialogFragment.showDialogFragment(this.supportFragmentManager, dialogFragment, SubscribeInvitationDialogFragment::class.java.name)
                }
            } else {
                // The literal equals SKU_NAME_SALE; if no product matches, nothing is shown.
                skuDetailsList.findLast { it.productId == "sale1" }?.let {
                    // The tag lookup keeps a second sale popup from being added while one is
                    // already attached.
                    if (supportFragmentManager.findFragmentByTag("sale.subscription.popup") == null) {
                        SaleSubscriptionDialogFragment.newInstance(supportFragmentManager, it.toSkuDto())
                            .apply { isCancelable = true }
                            .show(supportFragmentManager, "sale.subscription.popup")
                    }
                }
            }
        }
    }

    /**
     * Queries owned subscriptions. A verified purchase of sku marks the user subscribed and skips
     * the purchase flow. Otherwise the user is marked unsubscribed, the product's details are
     * fetched, and billing is launched with the first offer token of the first product returned.
     */
    fun showBillingDialog(sku: String) {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            var needToSubscribe = true
            // Every purchase is scanned, so any single verified match is enough to clear
            // needToSubscribe.
            for (purchase in purchases)
                if (purchase.products.contains(sku) && isVerifiedPurchase(purchase)) {
                    SharedPreferenceController.setSubscribed(this, true)
                    val subscriptionId : String = purchase.purchaseToken
                    needToSubscribe = false
                }
            // Acknowledgement covers every purchased, unacknowledged subscription, not just the
            // one for sku.
            for (purchase in purchases) {
                if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED)  {
                    acknowledgePurchase(purchase)
                }
            }
            val productParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val skuDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(productParams)
                )
            if (needToSubscribe) {
                SharedPreferenceController.setSubscribed(this, false)
                billingClient.queryProductDetailsAsync(skuDetailsParams.build()) { queryBillingResult, productDetailsList ->
                    when (queryBillingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            // An OK response with no products returns silently, with no message to
                            // the user.
                            if (productDetailsList.isEmpty()) {
                                return@queryProductDetailsAsync
                            }

                            // Only the first subscription offer's token is used; if the product
                            // has no offers, no flow is launched.
                            if (productDetailsList.first().subscriptionOfferDetails?.get(0)?.offerToken != null) {
                                val offerToken = productDetailsList.first().subscriptionOfferDetails?.get(0)?.offerToken
                                val billingParams =
                                    offerToken?.let {
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetailsList.first())
                                            .setOfferToken(it)
                                            .build()
                                    }?.let {
                                        listOf(
                                            it
                                        )
                                    }
                                val billingFlowParams = billingParams?.let {
                                    BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(
                                            it
                                        )
                                        .build()
                                }

                                // billingFlowParams cannot be null here, because the offer token
                                // was checked just above.
                                val result = this@CollectorActivity.billingClient.launchBillingFlow(this@CollectorActivity, billingFlowParams!!)
                                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                    println("billing launched, responseCode: ${queryBillingResult.responseCode}")
                                }
                            }
                        }
                        else -> {
                            // Any response code other than OK shows the sign-in toast, whatever
                            // the actual cause.
                            Toast.makeText(
                                applicationContext,
                                "Are you signed in to google account? Please, Sign-in first",
                                Toast.LENGTH_LONG
                            ).show()
                            println("Can't querySkuDetailsAsync, responseCode: ${queryBillingResult.responseCode}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the "message" extra. Started shows the progress dialog, success swaps it for the
     * success dialog, and failure removes it. A null or unknown message is treated like failure.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
                // Get extra data included in the Intent
            val message = intent.getStringExtra("message")
            when(message){
                LOADING_STARTED_MESSAGE ->{
                    ProgressDialogFragment.initProgress(applicationContext, supportFragmentManager)
                }
                LOADING_SUCCESS_MESSAGE->{
                    ProgressDialogFragment.removeProgress(supportFragmentManager)
                    SuccessDialogFragment.initSuccessDialog(applicationContext, supportFragmentManager)
                }
                LOADING_FAILED_MESSAGE ->{
                    ProgressDialogFragment.removeProgress(supportFragmentManager)
                }
                else ->{
                    ProgressDialogFragment.removeProgress(supportFragmentManager)
                }
            }
            Log.d("receiver", "Got message: $message")
        }
    }

    /**
     * `isDisposed != false` is true both when the field is null and when it is disposed, so a
     * fresh CompositeDisposable is created and stored in either case; otherwise the existing one
     * is returned.
     */
    private fun getCompositeDisposable() : CompositeDisposable {
        return if (mCompositeDisposable?.isDisposed != false)
            CompositeDisposable().also {
                mCompositeDisposable = it
            }
        else
            mCompositeDisposable!!
    }

    /**
     * When the first pager page is a BlackListFragment with its tap target visible, back closes
     * that sequence and is consumed. Any exception, for example a missing page, falls through to
     * the default back behaviour.
     */
    override fun onBackPressed() {
        try {
            val registeredFragment = adapter.getRegisteredFragment(0)
            if (registeredFragment is BlackListFragment && registeredFragment.ifTapIsVisible()) {
                registeredFragment.closeSequence()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Progress is removed, handler callbacks are cleared and the receiver is unregistered
        // before super.onDestroy.
        ProgressDialogFragment.removeProgress(this.supportFragmentManager)
        handler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    private fun setupBillingClient() {
        // Pending purchases are enabled, and this activity is set as the listener that receives
        // purchase updates.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener(this).build()
        billingClient.startConnection(object : BillingClientStateListener {
            // Left empty, so a lost connection is not retried from here.
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResponseCode: BillingResult) {
                // Only an OK setup goes on; any other result ends the flow silently.
                if (billingResponseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    println("BILLING | startConnection | RESULT OK")
                    var needSubscribe = true
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    ) { p0, purchases ->
                        for (purchase in purchases) {
                            // Owning either the regular or the sale product in a verified state
                            // counts as subscribed.
                            if ((purchase.products.contains(SKU_NAME) || purchase.products.contains(SKU_NAME_SALE)) &&
                                isVerifiedPurchase(purchase)) {
                                needSubscribe = false
                                SharedPreferenceController.setSubscribed(this@CollectorActivity, true)
                            }
                        }
                        for (purchase in purchases) {
                            if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED)  {
                                acknowledgePurchase(purchase)
                            }
                        }

                        val paramsHist = QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()

                        // This history query is asynchronous, and its callback sets
                        // saleMonth1SkuFromNetWork independently of the code below. A null list is
                        // skipped, and any throwable, including one from a null record, is
                        // swallowed.
                        billingClient.queryPurchaseHistoryAsync(paramsHist) { result, mutableList ->
                            try {
                                mutableList?.forEach { historyRecord: PurchaseHistoryRecord? ->
                                    if (historyRecord!!.products.contains(SKU_NAME_SALE)) {
                                        saleMonth1SkuFromNetWork = true
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // setSubscribed(true) is written just before isSubscribed is read back, so
                        // this inner check depends on that preference store.
                        if (!needSubscribe) {
                            SharedPreferenceController.setSubscribed(this@CollectorActivity, true)
                            if (SharedPreferenceController.isSubscribed(this@CollectorActivity)) {
                                val lastTime = SharedPreferenceController.getTimeLastUpdate(this@CollectorActivity.applicationContext)
                                // lastTime is compared in seconds, so the current time is divided
                                // by 1000. Example: lastTime 1,000,000 and currentTime 1,050,000
                                // give 50,000, which is more than 43,200, so the job runs.
                                val currentTime = Calendar.getInstance().timeInMillis / 1000
                                val timeLength = currentTime - lastTime
                                // Refresh when the last update is older than 12 hours
                                if (lastTime != -1L) {
                                    if (timeLength > 43200) {
                                        TestJob.runJobImmediately()
                                    }
                                }else{
                                    // A stored value of -1 is treated as never updated, so the job
                                    // runs at once.
                                    TestJob.runJobImmediately()
                                }
                            }
                        } else {
                            val productParams = QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(SKU_NAME)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                            val productParamsSale = QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(SKU_NAME_SALE)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                            // Both products are requested in one query, so showSaleSubscription
                            // can choose between them.
                            val productList = listOf(productParams, productParamsSale)
                            val skuDetailsParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                            billingClient.queryProductDetailsAsync(skuDetailsParams.build()) {
                                    billingResult, skuDetailsList ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    // An empty product list and a non-OK response both show the
                                    // same sign-in toast.
                                    if (skuDetailsList.isEmpty()) {
                                        Toast.makeText(
                                            applicationContext,
                                            "Are you signed in to google account? Please, Sign-in first",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    } else {
                                        // The user is marked unsubscribed only when products were
                                        // actually returned.
                                        SharedPreferenceController.setSubscribed(this@CollectorActivity, false)
                                        showSaleSubscription(skuDetailsList)
                                    }
                                } else {
                                    Toast.makeText(
                                        applicationContext,
                                        "Are you signed in to google account? Please, Sign-in first",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun bindViews(binding: ActivityMainBinding) {
        ProgressDialogFragment.removeProgress(this.supportFragmentManager)
        adapter = ViewPagerAdapter(applicationContext, supportFragmentManager)
        binding.viewPager.adapter = adapter
        // Keeps up to four pages on each side of the current page alive instead of recreating
        // them.
        binding.viewPager.offscreenPageLimit = 4
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.setSettingsClickListener {
        }

        val action = this.intent.action
        // An intent whose action equals the HISTORY enum name opens the History tab after a 300 ms
        // delay. The tab is chosen by ordinal (1), so TabType's order must match the adapter's
        // page order.
        if (action != null && action == TabType.HISTORY.toString()) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.viewPager.currentItem = TabType.HISTORY.ordinal
            }, 300)
        }
    }

    /**
     * Runs only for an OK result with a non-null list. A bad signature on any purchase returns
     * from the whole method, so the purchases after it in the same batch are not processed.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                val s = purchase.originalJson
                val sign = purchase.signature
                if (!BillingInstanceFactory.verifyValidSignature(s, sign)) {
                    Log.d(
                        TAG,
                        "Got a purchase: $purchase; but signature is bad. Skipping..."
                    )
                    return
                }
                // Uses skus rather than products. Either product in the PURCHASED state marks the
                // user subscribed and runs TestJob at once.
                if ((purchase.skus.contains(SKU_NAME) || purchase.skus.contains(SKU_NAME_SALE)) &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                    SharedPreferenceController.setSubscribed(this, true)
                    TestJob.runJobImmediately()
                }
                if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED)  {
                    acknowledgePurchase(purchase)
                }
                Log.d(
                    TAG,
                    "Got a purchase: $purchase; but signature is correct..."
                )
            }
        }
    }

    /**
     * Declared at the end of the class but used as the log tag in onPurchasesUpdated.
     */
    var TAG = "CollectorActivity"

    /**
     * bindViews uses each ordinal as a pager index, and the HISTORY name as the intent action.
     */
    enum class TabType {PHONE_LIST, HISTORY, HINTS}

}
