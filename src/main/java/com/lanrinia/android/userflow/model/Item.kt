/*
 * Describes an entry with key and name whose selected flag can change after creation. Body writes
 * and reads each Item inline within its own parcel.
 */
package com.lanrinia.android.userflow.model

import android.os.Parcel
import android.os.Parcelable

data class Item(
    val key: String,
    val name: String,
    var selected: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
        // The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero value as true.
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = Creator()
    }
}
