/*
 * Holds one frequency entry of the epaper model, with its day count, ids and dates, and parcels it
 * by hand with the nested ExternalIds written inline.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class Frequency(
    val createdDate: String,
    val displayName: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val numberOfDays: Int,
    val version: Int
) : Parcelable {

    /**
     * This order must mirror createFromParcel: the nested ExternalIds sits between the strings,
     * and numberOfDays comes before version. Both are ints, so swapping them would exchange their
     * values silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDate)
        parcel.writeString(displayName)
        // Written inline without a class name, so externalIds must be non-null and the reader
        // calls ExternalIds.CREATOR directly.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeInt(numberOfDays)
        parcel.writeInt(version)
    }

    /**
     * Zero: no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Frequency> {
        override fun createFromParcel(parcel: Parcel): Frequency {
            // Every readString result is forced with !!, so a null string in the parcel throws
            // NullPointerException here.
            return Frequency(
                parcel.readString()!!,
                parcel.readString()!!,
                ExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Frequency?> {
            return arrayOfNulls(size)
        }
    }
}
