/*
 * One tip entry, with its fields mapped to JSON keys by SerializedName.
 */
package app.collector.ua.repository.model.response.tips

import com.google.gson.annotations.SerializedName

/**
 * Text and title are nullable, so a tip may lack either one.
 */
data class ResultEntity(
        @SerializedName("_id")
        var id: String,
        @SerializedName("text")
        var text: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("is_enabled")
        var isEnabled: Boolean)
