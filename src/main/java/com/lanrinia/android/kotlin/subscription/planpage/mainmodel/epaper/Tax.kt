/*
 * Carries one tax entry as three strings and lets it cross Parcel boundaries, with Creator
 * rebuilding it from what writeToParcel wrote.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable

data class Tax(val code:String,val type:String,val value:String):Parcelable{

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Tax> = Creator()
    }

    class Creator : Parcelable.Creator<Tax> {
        override fun createFromParcel(parcel: Parcel): Tax {
            // Reads must follow the code, type, value order of writeToParcel; a null string throws
            // here because of the non-null assertions.
            return Tax(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Tax?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(type)
        dest.writeString(value)
    }
}
