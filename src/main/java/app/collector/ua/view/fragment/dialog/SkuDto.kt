/*
 * Carries a price and an introductory price as strings through Android parcels. Both fields are
 * written and read in the same order, so a parcel rebuilds an equal object.
 */
package app.collector.ua.view.fragment.dialog

import android.os.Parcel
import android.os.Parcelable

data class SkuDto(
    val price: String?,
    val introductoryPrice: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(introductoryPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkuDto> {
            override fun createFromParcel(parcel: Parcel): SkuDto {
                return SkuDto(
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SkuDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
