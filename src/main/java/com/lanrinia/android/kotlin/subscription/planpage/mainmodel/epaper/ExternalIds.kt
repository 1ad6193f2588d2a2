/*
 * Two external id strings of an e-paper product, written to and read from a Parcel in declaration
 * order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class ExternalIds(
    val APPLE: String,
    val STRIPE: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(APPLE)
        parcel.writeString(STRIPE)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExternalIds> {
        override fun createFromParcel(parcel: Parcel): ExternalIds {
            return ExternalIds(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExternalIds?> {
            return arrayOfNulls(size)
        }
    }
}
