/*
 * Pairs a linked plan's id and name with a payment plan's id and name, sending the four strings
 * through an Android Parcel in one fixed order.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable

data class LinkedPlanMapping(
	val linkedPlanId: String,
	val linkedPlanName: String,
	val paymentPlanId: String,
	val paymentPlanName: String
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(linkedPlanId)
		parcel.writeString(linkedPlanName)
		parcel.writeString(paymentPlanId)
		parcel.writeString(paymentPlanName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<LinkedPlanMapping> {
		/**
		 * Arguments follow write order, so reordering one side swaps fields silently, and a null
		 * string fails at !!.
		 */
		override fun createFromParcel(parcel: Parcel): LinkedPlanMapping {
			return LinkedPlanMapping(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<LinkedPlanMapping?> {
			return arrayOfNulls(size)
		}
	}

}
