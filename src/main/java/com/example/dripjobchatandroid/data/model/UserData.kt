package com.example.dripjobchatandroid.data.model

/** The signed-in user as the backend's login answers it. */
data class UserData(
    val supportUserId: String,
    val name: String,
    val supportToken: String,
    val companyName: String?,
    val companyId: String?
)
