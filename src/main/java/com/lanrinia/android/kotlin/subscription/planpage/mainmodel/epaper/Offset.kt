/*
 * Holds one offset record (dates, display name, external ids, id, day count and version) and
 * carries it through an Android Parcel. writeToParcel lays the fields down in a fixed order, and
 * CREATOR reads them back in that same order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class Offset(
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
        // The external ids are written inline with their own writeToParcel, not as a nested
        // Parcelable, so the read side must call ExternalIds.CREATOR.createFromParcel at exactly
        // this position.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeInt(numberOfDays)
        parcel.writeInt(version)
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Offset> {
        override fun createFromParcel(parcel: Parcel): Offset {
            // The reads mirror writeToParcel one for one. A !! on a null string slot throws a
            // NullPointerException.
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
}
