/*
 * A Parcelable with no fields; each instance read from a Parcel is a new one, and as a plain class
 * it compares by identity.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

class HistoricalExternalIds:Parcelable{

    // Writes a marker value only; the object carries no state
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoricalExternalIds> {
        override fun createFromParcel(parcel: Parcel): HistoricalExternalIds {
            // Reading the int keeps the parcel position in step with writeToParcel; its value is
            // discarded.
            val historicalExternalIds = parcel.readInt().run { HistoricalExternalIds() }
            return historicalExternalIds
        }

        override fun newArray(size: Int): Array<HistoricalExternalIds?> {
            return arrayOfNulls(size)
        }

    }

}
