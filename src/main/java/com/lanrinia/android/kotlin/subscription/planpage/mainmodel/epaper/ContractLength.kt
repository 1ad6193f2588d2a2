/*
 * Holds a contract length record, with its day count, version and an inline ExternalIds block, and
 * round-trips it through an Android Parcel. writeToParcel and Creator.createFromParcel must keep
 * the same field sequence, or later reads shift onto the wrong data.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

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

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdDate)
        dest.writeString(displayName)
        externalIds.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(lastModifiedDate)
        dest.writeInt(numberOfDays)
        dest.writeInt(version)
    }

    class Creator : Parcelable.Creator<ContractLength> {
        /**
         * Arguments are read in write order. Each readString()!! throws NullPointerException if
         * the parcel holds null at that slot, which a mismatched field order can cause.
         */
        override fun createFromParcel(p: Parcel): ContractLength = ContractLength(
            p.readString()!!,
            p.readString()!!,
            ExternalIds.CREATOR.createFromParcel(p),
            p.readString()!!,
            p.readString()!!,
            p.readInt(),
            p.readInt()
        )

        override fun newArray(size: Int): Array<ContractLength?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractLength> = Creator()
    }
}
