/*
 * Holds a promotional discount record and copies it to and from an Android Parcel field by field.
 * The Parcel constructor must read in exactly the order writeToParcel writes. ExternalIds, Period
 * and each PromoCodeGroupX write themselves through their own writeToParcel and are read back
 * through their CREATOR at the same position.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable

data class PromoDiscount(
    val createdDate: String,
    val displayName: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val name: String,
    val period: Period,
    val promoCodeGroups: List<PromoCodeGroupX>,
    val type: String,
    val value: String,
    val version: Int
) : Parcelable {
    /**
     * Each string read uses !!, so a null string in the parcel throws NullPointerException instead
     * of building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ExternalIds.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Period.CREATOR.createFromParcel(parcel),
        mutableListOf<PromoCodeGroupX>().apply {
            // The list is preceded by its size. A count of 2 makes two PromoCodeGroupX entries be
            // read back-to-back before type.
            val size = parcel.readInt()
            repeat(size) {
                add(PromoCodeGroupX.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDate)
        parcel.writeString(displayName)
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(name)
        period.writeToParcel(parcel, flags)
        // The count must come first so the reader knows how many groups to consume before reading
        // type.
        parcel.writeInt(promoCodeGroups.size)
        promoCodeGroups.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoDiscount> {
        override fun createFromParcel(parcel: Parcel): PromoDiscount {
            return PromoDiscount(parcel)
        }

        override fun newArray(size: Int): Array<PromoDiscount?> {
            return arrayOfNulls(size)
        }
    }

}
