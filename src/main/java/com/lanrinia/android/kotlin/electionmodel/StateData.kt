/*
 * Pairs a name with an ElectionDataModelItem; both mutable, default null.
 */
package com.lanrinia.android.kotlin.electionmodel

data class StateData(
    var stateName: String? = null,
    var stateData: ElectionDataModelItem? = null
)
