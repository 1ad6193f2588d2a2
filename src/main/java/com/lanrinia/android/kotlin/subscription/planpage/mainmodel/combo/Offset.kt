/*
 * Moves an offset record, with the same fields and layout as Frequency and Period, through an
 * Android Parcel: strings, then the nested ExternalIds written inline, then the day count and
 * version as ints.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Offset(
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
		// Written without a type tag or null marker, so the reader must call the ExternalIds
		// creator directly at this position.
		externalIds.writeToParcel(parcel, flags)
		parcel.writeString(id)
		parcel.writeString(lastModifiedDate)
		parcel.writeInt(numberOfDays)
		parcel.writeInt(version)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Offset> {
		override fun createFromParcel(parcel: Parcel): Offset {
			return Offset(
				parcel.readString()!!,
				parcel.readString()!!,
				parcelableCreator<ExternalIds>().createFromParcel(parcel),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt())
		}

		override fun newArray(size: Int): Array<Offset?> {
			return arrayOfNulls(size)
		}
	}

}
