package com.example.dripjobchatandroid.data.model

/** The login form's credentials, sent as JSON to the backend's login call. */
data class ActivationRequest(val email: String, val password: String)
