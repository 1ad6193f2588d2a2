/*
 * Describes a contract length by its dates, display name, id, day count and version, and
 * serializes it through a Parcel. ExternalIds is written in place between displayName and id, and
 * both sides must keep this exact field order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable

data class ContractLength(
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
        // ExternalIds writes its own fields here with no length prefix, so its reader has to take
        // exactly what its writer put in.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeInt(numberOfDays)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractLength> {
        override fun createFromParcel(parcel: Parcel): ContractLength {
            // Reads in write order: two strings, the ExternalIds fields, two more strings, then
            // numberOfDays and version, in that order.
            return ContractLength(
                parcel.readString()!!,
                parcel.readString()!!,
                ExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ContractLength?> {
            return arrayOfNulls(size)
        }
    }
}
