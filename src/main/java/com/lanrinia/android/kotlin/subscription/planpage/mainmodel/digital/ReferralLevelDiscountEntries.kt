/*
 * Carries no data; its parcel form is a single int, which keeps the reads that follow it in a
 * larger parcel aligned.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable

class ReferralLevelDiscountEntries() : Parcelable {
    constructor(parcel: Parcel) : this() {
        // Reads and discards the int only to step past the 1 that writeToParcel wrote; the value
        // is never checked.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralLevelDiscountEntries> {
        override fun createFromParcel(parcel: Parcel): ReferralLevelDiscountEntries {
            return ReferralLevelDiscountEntries(parcel)
        }

        override fun newArray(size: Int): Array<ReferralLevelDiscountEntries?> {
            return arrayOfNulls(size)
        }
    }

}
