/*
 * Describes a discount, including its type, value string and a nested Period, and serializes it to
 * an Android Parcel field by field. ExternalIds and Period are embedded inline via their own
 * writeToParcel, and Creator reads them back through their CREATOR objects at the matching
 * positions.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class Discount(
    val createdDate: String,
    val displayName: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val name: String,
    val period: Period,
    val type: String,
    val value: String,
    val version: Int
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdDate)
        dest.writeString(displayName)
        externalIds.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(lastModifiedDate)
        dest.writeString(name)
        // Period goes in after name, so createFromParcel must call Period.CREATOR as its seventh
        // argument. Adding a field means editing both methods at the same spot.
        period.writeToParcel(dest, flags)
        dest.writeString(type)
        dest.writeString(value)
        dest.writeInt(version)
    }

    class Creator : Parcelable.Creator<Discount> {
        override fun createFromParcel(p: Parcel): Discount = Discount(
            p.readString()!!,
            p.readString()!!,
            ExternalIds.CREATOR.createFromParcel(p),
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            Period.CREATOR.createFromParcel(p),
            p.readString()!!,
            p.readString()!!,
            p.readInt()
        )

        /**
         * Entries start as null and are filled in by whoever reads the array.
         */
        override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = Creator()
    }
}
