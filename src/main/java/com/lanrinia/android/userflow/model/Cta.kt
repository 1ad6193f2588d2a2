/*
 * Carries a call-to-action entry of three strings, which Screen writes and reads inside its own
 * parcel. writeToParcel and createFromParcel must keep key, name and show in the same order.
 */
package com.lanrinia.android.userflow.model

import android.os.Parcel
import android.os.Parcelable

data class Cta(
    val key: String,
    val name: String,
    val show: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
        out.writeString(show)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cta> {
        /**
         * Each !! throws if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel) = Cta(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Cta?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cta> = Creator()
    }
}
