package com.example.dripjobchatandroid.data.model

/** The backend's login answer: success is "true" with the user in result, "false" otherwise. */
data class ActivationResponse(val success: String?, val result: UserData?)
