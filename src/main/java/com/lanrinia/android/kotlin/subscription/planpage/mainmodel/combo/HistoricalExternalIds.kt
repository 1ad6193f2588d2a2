package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable

class HistoricalExternalIds() : Parcelable {

	// No state to store; a single marker value is written and read back.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<HistoricalExternalIds> {
		override fun createFromParcel(parcel: Parcel): HistoricalExternalIds {
			// The marker must be consumed even though it is ignored, or every value read after it
			// in an enclosing parcel shifts by one int.
			parcel.readInt()
			return HistoricalExternalIds()
		}

		override fun newArray(size: Int): Array<HistoricalExternalIds?> {
			return arrayOfNulls(size)
		}
	}

}
