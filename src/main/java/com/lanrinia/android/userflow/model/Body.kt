/*
 * Holds a titled section with its list of Item entries, and makes it Parcelable by hand:
 * writeToParcel writes desc, the item count, each item and then title, and Creator reads them back
 * in that same order.
 */
package com.lanrinia.android.userflow.model

import android.os.Parcel
import android.os.Parcelable

data class Body(
    val desc: String,
    val items: List<Item>,
    val title: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(desc)
        // The count goes first so createFromParcel knows how many Items to read. An empty list
        // writes 0 and reads back as empty.
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel) = Body(
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<Item>(size).apply {
                        for (i in 0 until size) {
                            add(Item.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Body?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Body> = Creator()
    }
}
