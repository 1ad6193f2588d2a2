/*
 * Flattens a subscription product, with its nested external IDs, linked plan mappings and payment
 * plans, into an Android Parcel and rebuilds it from one. writeToParcel writes each field in
 * declaration order, and the Parcel constructor reads them back in that same order, so the two
 * must change together. The CREATOR companion delegates unparcelling to that constructor.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable

data class Product(
     val active: Boolean,
     val autoSelectPlan: String,
     val createdDate: String,
     val description: String,
     val displayName: String,
     val enableCustomData: Boolean,
     val entitlement: String,
     val externalIds: ExternalIds,
     val filterPlansBySegment: Boolean,
     val giftEnabled: Boolean,
     val hidden: Boolean,
     val id: String,
     val lastModifiedDate: String,
     val linkedPlanMapping: List<LinkedPlanMapping>,
     val matchPolicy: String,
     val name: String,
     val paymentPlans: List<PaymentPlan>,
     val privateVisibility: Boolean,
     val productType: String,
     val qrCodeEnabled: Boolean,
     val requiresBillingAddress: Boolean,
     val requiresDeliveryAddress: Boolean,
     val segments: List<String>,
     val serviceName: String,
     val startDate: String,
     val type: String,
     val version: Int
) : Parcelable {
 /**
  * Fields are read by position with no tags, and a null string read makes the !! throw
  * NullPointerException.
  */
 constructor(parcel: Parcel) : this(
  parcel.readInt() != 0,
  parcel.readString()!!,
  parcel.readString()!!,
  parcel.readString()!!,
  parcel.readString()!!,
  parcel.readInt() != 0,
  parcel.readString()!!,
  ExternalIds.CREATOR.createFromParcel(parcel),
  parcel.readInt() != 0,
  parcel.readInt() != 0,
  parcel.readInt() != 0,
  parcel.readString()!!,
  parcel.readString()!!,
  // Lists are stored as a size followed by the bare elements
  List(parcel.readInt()) { LinkedPlanMapping.CREATOR.createFromParcel(parcel) },
  parcel.readString()!!,
  parcel.readString()!!,
  List(parcel.readInt()) { PaymentPlan.CREATOR.createFromParcel(parcel) },
  parcel.readInt() != 0,
  parcel.readString()!!,
  parcel.readInt() != 0,
  parcel.readInt() != 0,
  parcel.readInt() != 0,
  parcel.createStringArrayList()!!,
  parcel.readString()!!,
  parcel.readString()!!,
  parcel.readString()!!,
  parcel.readInt()
 ) {
 }

 override fun writeToParcel(parcel: Parcel, flags: Int) {
  // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
  parcel.writeInt(if (active) 1 else 0)
  parcel.writeString(autoSelectPlan)
  parcel.writeString(createdDate)
  parcel.writeString(description)
  parcel.writeString(displayName)
  parcel.writeInt(if (enableCustomData) 1 else 0)
  parcel.writeString(entitlement)
  // Nested objects are written inline with no null marker, so the reader must call
  // ExternalIds.CREATOR at exactly this position.
  externalIds.writeToParcel(parcel, flags)
  parcel.writeInt(if (filterPlansBySegment) 1 else 0)
  parcel.writeInt(if (giftEnabled) 1 else 0)
  parcel.writeInt(if (hidden) 1 else 0)
  parcel.writeString(id)
  parcel.writeString(lastModifiedDate)
  // With two mappings this writes 2 and then two mapping records, and the constructor's List(2)
  // calls the creator twice to consume them.
  parcel.writeInt(linkedPlanMapping.size)
  for (mapping in linkedPlanMapping) {
   mapping.writeToParcel(parcel, flags)
  }
  parcel.writeString(matchPolicy)
  parcel.writeString(name)
  parcel.writeInt(paymentPlans.size)
  for (plan in paymentPlans) {
   plan.writeToParcel(parcel, flags)
  }
  parcel.writeInt(if (privateVisibility) 1 else 0)
  parcel.writeString(productType)
  parcel.writeInt(if (qrCodeEnabled) 1 else 0)
  parcel.writeInt(if (requiresBillingAddress) 1 else 0)
  parcel.writeInt(if (requiresDeliveryAddress) 1 else 0)
  // Paired with createStringArrayList in the constructor, which rebuilds segments as an ArrayList.
  parcel.writeStringList(segments)
  parcel.writeString(serviceName)
  parcel.writeString(startDate)
  parcel.writeString(type)
  parcel.writeInt(version)
 }

 /**
  * Returns zero, so no special contents such as file descriptors are flagged.
  */
 override fun describeContents(): Int {
  return 0
 }

 /**
  * Naming the companion CREATOR exposes the static CREATOR field the Parcelable contract requires,
  * and newArray returns an all-null array.
  */
 companion object CREATOR : Parcelable.Creator<Product> {
  override fun createFromParcel(parcel: Parcel): Product {
   return Product(parcel)
  }

  override fun newArray(size: Int): Array<Product?> {
   return arrayOfNulls(size)
  }
 }
}
