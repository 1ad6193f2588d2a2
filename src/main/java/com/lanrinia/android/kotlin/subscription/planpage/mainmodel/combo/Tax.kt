/*
 * Holds a tax as three strings and moves it through an Android Parcel, writing code, type and
 * value in that order and reading them back in the same order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable

data class Tax(
    val code: String,
    val type: String,
    val value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tax> {
        override fun createFromParcel(parcel: Parcel): Tax {
            // The properties are non-null, so each `!!` throws a NullPointerException if the
            // matching string slot in the parcel holds null.
            return Tax(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Tax?> {
            return arrayOfNulls(size)
        }
    }
}
