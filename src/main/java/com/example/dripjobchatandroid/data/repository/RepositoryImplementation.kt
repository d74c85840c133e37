/*
 * Each call serializes its argument with Gson and POSTs it as the body to the base address plus a
 * path segment. The response text is then parsed with the same Gson into the return type. Any
 * status other than 200 becomes an IOException carrying the code, and the connection is
 * disconnected whether the call returns or throws.
 */
package com.example.dripjobchatandroid.data.repository

import android.content.Context
import android.content.pm.PackageManager
import com.example.dripjobchatandroid.data.model.ActivationRequest
import com.example.dripjobchatandroid.data.model.ActivationResponse
import com.example.dripjobchatandroid.data.model.UserEmail
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app's backend: login and session check, as JSON over HTTP. Its address is the manifest's
 * "backend_url" meta-data. Blocking: call off the main thread. Failures throw IOException.
 */
class RepositoryImplementation(context: Context) {
    /**
     * Read once at construction, which throws if the meta-data bundle or the key is absent.
     * "login" and "session" are appended by plain concatenation, so the base needs a trailing
     * slash.
     */
    private val baseUrl: String = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData.getString("backend_url")!!
    private val gson = Gson()

    fun authenticateUser(request: ActivationRequest): ActivationResponse =
        gson.fromJson(post("login", request), ActivationResponse::class.java)

    fun checkUserSession(userEmail: UserEmail): Boolean =
        gson.fromJson(post("session", userEmail), Boolean::class.java)

    private fun post(path: String, body: Any): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            // Checked before the body is read, so a 401, or even a 201, never reaches Gson, and
            // the error stream is left unread.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Backend answered ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
