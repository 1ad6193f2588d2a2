/*
 * Parcels a period record made of names, dates, a day count, a version and nested ExternalIds,
 * writing and reading each field by position in the same order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Period(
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

	companion object CREATOR : Parcelable.Creator<Period> {
		/**
		 * Reads strings first, ExternalIds third and ints last. Adding a field means adding it at
		 * the same spot on both sides, and any null string throws at !!.
		 */
		override fun createFromParcel(parcel: Parcel): Period {
			return Period(
				parcel.readString()!!,
				parcel.readString()!!,
				parcelableCreator<ExternalIds>().createFromParcel(parcel),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt())
		}

		override fun newArray(size: Int): Array<Period?> {
			return arrayOfNulls(size)
		}
	}

}
