/*
 * Carries an archived price and its archive date, both as strings, plus an inline Tax value
 * through an Android Parcel. Creator must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class ArchivedPricingTaxDefinition(
    val archiveDate: String,
    val price: String,
    val tax: Tax
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(archiveDate)
        dest.writeString(price)
        // Tax is written inline rather than as a nested parcelable, so Creator must read it with
        // Tax.CREATOR at this exact position.
        tax.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<ArchivedPricingTaxDefinition> {
        override fun createFromParcel(p: Parcel): ArchivedPricingTaxDefinition = ArchivedPricingTaxDefinition(
            p.readString()!!,
            p.readString()!!,
            Tax.CREATOR.createFromParcel(p)
        )

        override fun newArray(size: Int): Array<ArchivedPricingTaxDefinition?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArchivedPricingTaxDefinition> = Creator()
    }
}
