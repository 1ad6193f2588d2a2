/*
 * Moves four string fields through an Android Parcel: writeToParcel writes them in declaration
 * order, and the nested Creator, which the framework reaches through the static CREATOR field,
 * reads them back in exactly that order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable

data class LinkedPlanMapping(
    val linkedPlanId:   String,
    val linkedPlanName: String,
    val paymentPlanId:  String,
    val paymentPlanName: String
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(linkedPlanId)
        dest.writeString(linkedPlanName)
        dest.writeString(paymentPlanId)
        dest.writeString(paymentPlanName)
    }
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<LinkedPlanMapping> {
        /**
         * Each readString result is asserted non-null, so a parcel holding a null string in any of
         * these slots throws instead of building a mapping.
         */
        override fun createFromParcel(parcel: Parcel) = LinkedPlanMapping(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<LinkedPlanMapping>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkedPlanMapping> = Creator()
    }
}
