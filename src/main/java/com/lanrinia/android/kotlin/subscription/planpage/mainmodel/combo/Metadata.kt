package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable

/**
 * An entry of a plan's or product's metadata list. The feed sends the list empty, so an entry
 * holds nothing of its own.
 */
class Metadata() : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Metadata> {
		override fun createFromParcel(parcel: Parcel): Metadata {
			return Metadata()
		}

		override fun newArray(size: Int): Array<Metadata?> {
			return arrayOfNulls(size)
		}
	}
}
