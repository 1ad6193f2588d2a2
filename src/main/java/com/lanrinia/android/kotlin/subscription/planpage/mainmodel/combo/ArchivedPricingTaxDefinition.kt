/*
 * Parcelable record of an archived price with its date and tax. writeToParcel and the Parcel
 * constructor use the same field order, so the two must change together.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable

data class ArchivedPricingTaxDefinition(
    val archiveDate: String,
    val price: String,
    val tax: Tax
) : Parcelable {
    /**
     * Each string read is asserted non-null, so a parcel holding a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Tax.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(archiveDate)
        parcel.writeString(price)
        // Tax is written inline with no null marker, matching the direct Tax.CREATOR read in the
        // constructor.
        tax.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArchivedPricingTaxDefinition> {
        override fun createFromParcel(parcel: Parcel): ArchivedPricingTaxDefinition {
            return ArchivedPricingTaxDefinition(parcel)
        }

        override fun newArray(size: Int): Array<ArchivedPricingTaxDefinition?> {
            return arrayOfNulls(size)
        }
    }
}
