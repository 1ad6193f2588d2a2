/*
 * Holds eight identifier and contact fields for one user as non-null strings, with value equality
 * from the data class.
 */
package com.lanrinia.android.kotlin.network

data class UserInfo(
    val authToken: String,
    val deviceId: String,
    val emailId: String,
    val fpuuid: String,
    val ipAddress: String,
    val mobileNo: String,
    val pluuid: String,
    val sessionId: String
)
