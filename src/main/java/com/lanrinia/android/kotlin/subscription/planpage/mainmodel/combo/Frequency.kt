/*
 * Flattens a frequency record, including its nested ExternalIds, into an Android Parcel and
 * rebuilds it. Writing and reading follow one fixed field order, because the Parcel keeps values
 * by position only.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Frequency(
	val createdDate: String,
	val displayName: String,
	val externalIds: ExternalIds,
	val id: String,
	val lastModifiedDate: String,
	val numberOfDays: Int,
	val version: Int
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(createdDate)
		parcel.writeString(displayName)
		externalIds.writeToParcel(parcel, flags)
		parcel.writeString(id)
		parcel.writeString(lastModifiedDate)
		parcel.writeInt(numberOfDays)
		parcel.writeInt(version)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Frequency> {
		override fun createFromParcel(parcel: Parcel): Frequency {
			// Reads back in write order. ExternalIds sits third, so its creator must consume
			// exactly what its writeToParcel wrote, and a null string fails at !!.
			return Frequency(
				parcel.readString()!!,
				parcel.readString()!!,
				parcelableCreator<ExternalIds>().createFromParcel(parcel),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt())
		}

		override fun newArray(size: Int): Array<Frequency?> {
			return arrayOfNulls(size)
		}
	}

}
