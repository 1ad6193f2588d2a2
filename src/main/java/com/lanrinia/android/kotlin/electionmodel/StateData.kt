package com.lanrinia.android.kotlin.electionmodel

/**
 * One state of the election widget: the feed's key for it and its assembly figures.
 */
class StateData {
    var stateName: String = ""
    var stateData: ElectionDataModelItem? = null
}
