/*
 * Carries one optional story id across Android parcels: writeToParcel writes storyId and the
 * Parcel constructor reads it back, so the write and read order must stay matched if fields are
 * added.
 */
package com.lanrinia.android.kotlin.bookmark.model

import android.os.Parcel
import android.os.Parcelable

class ArticleIdModel() : Parcelable {

    var storyId: String? = null

    constructor(parcel: Parcel) : this() {
        storyId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleIdModel> {
        override fun createFromParcel(parcel: Parcel): ArticleIdModel = ArticleIdModel(parcel)

        override fun newArray(size: Int): Array<ArticleIdModel?> = arrayOfNulls(size)
    }


}
