/*
 * Pairs a linked plan's id and name with a payment plan's id and name, and moves the pair through
 * an Android Parcel as four strings.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class LinkedPlanMapping(
    val linkedPlanId: String,
    val linkedPlanName: String,
    val paymentPlanId: String,
    val paymentPlanName: String
) : Parcelable {

    /**
     * createFromParcel reads back in this same order, so reordering either side would silently
     * swap fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkedPlanId)
        parcel.writeString(linkedPlanName)
        parcel.writeString(paymentPlanId)
        parcel.writeString(paymentPlanName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkedPlanMapping> {
        override fun createFromParcel(parcel: Parcel): LinkedPlanMapping {
            // Each !! throws a NullPointerException if the parcel holds a null string at that
            // position.
            return LinkedPlanMapping(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LinkedPlanMapping?> {
            return arrayOfNulls(size)
        }
    }
}
