/*
 * Holds the fields of one product, including its nested plan lists, and copies them into and out
 * of an Android Parcel by hand. writeToParcel writes each field in declaration order, and the
 * Parcel constructor reads them back in the same order. The CREATOR companion is the entry point
 * the framework uses to rebuild instances. Nested ExternalIds, LinkedPlanMapping, Metadata and
 * PaymentPlan objects are written inline through their own writeToParcel and read back through
 * their creators.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * isSelected is the only mutable field and is nullable, so it has three states, and all three are
 * carried through parcelling.
 */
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
    val metadata: List<Metadata>,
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
    val isMostPopular:Boolean = false,
    var isSelected:Boolean? = false,
    val version: Int
):Parcelable{
    /**
     * Reads must match writeToParcel field for field, so any change to one side needs the same
     * change to the other. Each list is read as a count followed by that many records: two payment
     * plans arrive as 2, then two plan records, which List(2) { ... } rebuilds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcelableCreator<ExternalIds>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { LinkedPlanMapping.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        List(parcel.readInt()) { Metadata.CREATOR.createFromParcel(parcel) },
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
        parcel.readInt() != 0,
        // A presence flag precedes the nullable value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(autoSelectPlan)
        parcel.writeString(createdDate)
        parcel.writeString(description)
        parcel.writeString(displayName)
        parcel.writeInt(if (enableCustomData) 1 else 0)
        parcel.writeString(entitlement)
        // Written inline with no null marker, which is why the constructor reads it directly
        // through the creator.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeInt(if (filterPlansBySegment) 1 else 0)
        parcel.writeInt(if (giftEnabled) 1 else 0)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        // The count goes first so the reader knows how many mapping records follow.
        parcel.writeInt(linkedPlanMapping.size)
        for (mapping in linkedPlanMapping) {
            mapping.writeToParcel(parcel, flags)
        }
        parcel.writeString(matchPolicy)
        parcel.writeInt(metadata.size)
        for (item in metadata) {
            item.writeToParcel(parcel, flags)
        }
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
        // writeStringList stores the size and then each string, which createStringArrayList reads
        // back as one list.
        parcel.writeStringList(segments)
        parcel.writeString(serviceName)
        parcel.writeString(startDate)
        parcel.writeString(type)
        parcel.writeInt(if (isMostPopular) 1 else 0)
        // The local copy lets the compiler smart-cast the mutable property. The encoding is null
        // as 0, false as 1 then 0, and true as 1 then 1.
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
        // version is written last and read last, so it must stay after the isSelected pair.
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            // The framework fills this null-initialised array when it unparcels an array of
            // products.
            return arrayOfNulls(size)
        }
    }
}
