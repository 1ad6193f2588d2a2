/*
 * A Parcelable with no fields: writeToParcel emits one int, and the creator reads and discards one
 * int, keeping the parcel position aligned for data written after it.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

class ReferralLevelDiscountEntries() : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<ReferralLevelDiscountEntries> {
        override fun createFromParcel(source: Parcel): ReferralLevelDiscountEntries {
            // The value is ignored, so every rebuilt instance is identical.
            source.readInt()
            return ReferralLevelDiscountEntries()
        }

        override fun newArray(size: Int): Array<ReferralLevelDiscountEntries?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralLevelDiscountEntries> = Creator()
    }
}
