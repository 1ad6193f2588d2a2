/*
 * Models a discount record that can be passed between Android components as a Parcelable.
 * writeToParcel flattens its fields, its nested ExternalIds and Period, and its promo-code groups
 * into a Parcel. The CREATOR companion rebuilds an equal Discount by reading them back in exactly
 * the same order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.PromoCodeGroup

data class Discount(
    val createdDate: String,
    val displayName: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val name: String,
    val period: Period,
    val promoCodeGroups: List<PromoCodeGroup>,
    val type: String,
    val value: String,
    val version: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDate)
        parcel.writeString(displayName)
        // Nested objects write their fields inline with no null marker, so the reader must call
        // the matching CREATOR at this same position.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(name)
        period.writeToParcel(parcel, flags)
        // The list is written as a count followed by each group: two groups give 2, then group 0,
        // then group 1. The reader uses the count to know how many groups to read.
        parcel.writeInt(promoCodeGroups.size)
        promoCodeGroups.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            // Reads must mirror writeToParcel field for field. A null string read here throws on
            // the !! assertion.
            return Discount(
                parcel.readString()!!,
                parcel.readString()!!,
                ExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Period.CREATOR.createFromParcel(parcel),
                mutableListOf<PromoCodeGroup>().apply {
                    // A count of zero leaves the list empty.
                    repeat(parcel.readInt()) {
                        add(PromoCodeGroup.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
