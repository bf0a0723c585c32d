package app.collector.ua.utils

import app.collector.ua.view.fragment.dialog.SkuDto

import com.android.billingclient.api.ProductDetails

/**
 * Reads the first subscription offer: its last pricing phase is the recurring price, its first
 * phase the introductory one (the same phase when the offer has only one).
 */
fun ProductDetails.toSkuDto(): SkuDto {
    val phases = subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList
    return SkuDto(phases.last().formattedPrice, phases.first().formattedPrice)
}
