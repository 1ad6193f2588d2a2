/*
 * Represents a whole user flow as a list of Screen entries plus its string settings, and is
 * Parcelable. Writing descends through Screen, Body, Cta and Item in turn, so one Parcel holds the
 * full tree. Creator rebuilds that tree by reading in the same order.
 */
package com.lanrinia.android.userflow.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserFlowModel(
    @SerializedName("Screens") val screens: List<Screen>,
    val active: String,
    val key: String,
    val login_screen: String,
    val login_skip: String,
    val name: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Unlike the nested types, the list count comes first here, before any string field, and
        // createFromParcel reads it first as well.
        out.writeInt(screens.size)
        screens.forEach { it.writeToParcel(out, flags) }
        out.writeString(active)
        out.writeString(key)
        out.writeString(login_screen)
        out.writeString(login_skip)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserFlowModel> {
        override fun createFromParcel(parcel: Parcel) = UserFlowModel(
                parcel.readInt().let { size ->
                    ArrayList<Screen>(size).apply {
                        for (i in 0 until size) {
                            add(Screen.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<UserFlowModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFlowModel> = Creator()
    }
}
