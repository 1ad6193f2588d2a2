/*
 * Serializes an object that carries no data: writing puts one int into the Android Parcel, and
 * reading takes that int back before returning a new instance.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable

class ReferralLevelDiscountEntries : Parcelable {

    // Has no fields; only a marker int is written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralLevelDiscountEntries> {
        override fun createFromParcel(parcel: Parcel): ReferralLevelDiscountEntries {
            // The value read here is ignored, but the read must stay because it keeps the parcel
            // position in step with the int that writeToParcel wrote.
            parcel.readInt()
            return ReferralLevelDiscountEntries()
        }

        override fun newArray(size: Int): Array<ReferralLevelDiscountEntries?> {
            return arrayOfNulls(size)
        }
    }
}
