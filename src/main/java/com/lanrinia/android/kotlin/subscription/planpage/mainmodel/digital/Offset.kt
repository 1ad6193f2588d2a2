/*
 * Holds a seven-field record, including a nested ExternalIds, and moves it through an Android
 * Parcel. writeToParcel flattens the fields in declaration order and passes the parcel straight to
 * ExternalIds for its part. Creator.createFromParcel reads them back in that same order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable

data class Offset(
    val createdDate: String,
    val displayName: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val numberOfDays: Int,
    val version: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDate)
        parcel.writeString(displayName)
        // This nested object is written in place rather than through writeParcelable, so
        // createFromParcel must read it with ExternalIds.CREATOR at this same position.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeInt(numberOfDays)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Offset> {
        override fun createFromParcel(parcel: Parcel): Offset {
            // The argument order mirrors writeToParcel; swapping any two reads misaligns every
            // later field, and a null string fails the non-null assertion.
            return Offset(
                parcel.readString()!!,
                parcel.readString()!!,
                ExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Offset?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offset> = Creator()
    }
}
