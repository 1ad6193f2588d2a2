/*
 * Models a currency with its symbol, description and version, and flattens it into an Android
 * Parcel with ExternalIds written inline as the third item. Creator rebuilds the object by reading
 * the same positions in the same order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class Currency(
    val createdDate: String,
    val description: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val symbol: String,
    val version: Int
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdDate)
        dest.writeString(description)
        externalIds.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(lastModifiedDate)
        dest.writeString(symbol)
        dest.writeInt(version)
    }

    class Creator : Parcelable.Creator<Currency> {
        override fun createFromParcel(p: Parcel): Currency = Currency(
            p.readString()!!,
            p.readString()!!,
            ExternalIds.CREATOR.createFromParcel(p),
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            p.readInt()
        )

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()
    }
}
