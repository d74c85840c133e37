package com.example.dripjobchatandroid.data.model

/** The body of the session check. */
data class UserEmail(val email: String)
