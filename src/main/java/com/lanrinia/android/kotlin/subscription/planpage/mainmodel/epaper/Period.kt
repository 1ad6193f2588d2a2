/*
 * Holds one period record (dates, display name, external ids, id, day count and version) and moves
 * it through an Android Parcel. It uses the same write-then-read symmetry as Offset.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class Period(
                   val createdDate: String,
                   val displayName: String,
                   val externalIds: ExternalIds,
                   val id: String,
                   val lastModifiedDate: String,
                   val numberOfDays: Int,
                   val version: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDate)
        parcel.writeString(displayName)
        // The external ids sit inline between displayName and id. createFromParcel consumes them
        // through ExternalIds.CREATOR at that same point, so the later reads stay aligned.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeInt(numberOfDays)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel): Period {
            // The argument order must match the write order exactly. Swapping the two Int reads
            // would exchange numberOfDays and version without any error.
            return Period(
                parcel.readString()!!,
                parcel.readString()!!,
                ExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The framework fills these null slots.
         */
        override fun newArray(size: Int): Array<Period?> {
            return arrayOfNulls(size)
        }
    }
}
