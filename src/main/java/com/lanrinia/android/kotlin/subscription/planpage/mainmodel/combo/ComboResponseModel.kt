/*
 * Parcelable model of a combo and its product list. writeToParcel and the Parcel constructor
 * follow one fixed field order. Booleans travel as the ints 1 or 0, and products travel as a count
 * followed by each product's own fields. A change on either side needs the matching change on the
 * other.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable

data class ComboResponseModel(
    val createdDate: String,
    val description: String,
    val displayName: String,
    val filterBySegment: Boolean,
    val id: String,
    val imageUrl: String,
    val lastModifiedDate: String,
    val name: String,
    val products: List<Product>,
    val recommendBySegment: Boolean,
    val recommended: String,
    val version: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Product>().apply {
            // The count is read once to build the range, then that many products are read in
            // sequence. For example, a count of 2 reads two Product bodies before the
            // recommendBySegment int.
            for (i in 0 until parcel.readInt()) {
                add(Product.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDate)
        parcel.writeString(description)
        parcel.writeString(displayName)
        parcel.writeInt(if (filterBySegment) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(name)
        // The size goes first so the reader knows how many product bodies follow.
        parcel.writeInt(products.size)
        for (product in products) product.writeToParcel(parcel, flags)
        parcel.writeInt(if (recommendBySegment) 1 else 0)
        parcel.writeString(recommended)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboResponseModel> {
        override fun createFromParcel(parcel: Parcel): ComboResponseModel {
            return ComboResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ComboResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
