/*
 * Pairs an archive date and a price, both strings, with a Tax, and serializes all three into one
 * Parcel. The nested tax is written in place right after the two strings and is rebuilt from that
 * same position.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable

data class ArchivedPricingTaxDefinition(
    val archiveDate: String,
    val price: String,
    val tax: Tax
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(archiveDate)
        parcel.writeString(price)
        // No class name is written here, so the reader must call Tax.CREATOR itself and do so
        // right after reading the two strings.
        tax.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArchivedPricingTaxDefinition> {
        override fun createFromParcel(parcel: Parcel): ArchivedPricingTaxDefinition {
            // Reads fields in the same order as writeToParcel: archiveDate, then price, then the
            // tax fields.
            return ArchivedPricingTaxDefinition(
                parcel.readString()!!,
                parcel.readString()!!,
                Tax.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ArchivedPricingTaxDefinition?> {
            return arrayOfNulls(size)
        }
    }
}
