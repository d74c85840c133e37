package com.example.dripjobchatandroid.db

import androidx.lifecycle.LiveData

class UserRepository(private val dao: Dao) {
    /**
     * Room runs this query when the LiveData is observed, and again after each table change.
     */
    val allUsers: LiveData<List<UserAuth>> = dao.getAllUsers()

    /**
     * A null newUser throws NullPointerException. A user whose email exactly matches an existing
     * one, case-sensitively, is not inserted.
     */
    suspend fun insert(newUser: UserAuth?) {
        var userExists = false
        // getUsers() is a blocking query, so insert must run off the main thread.
        val oldUsers = dao.getUsers()
        // Iterating through oldUsers list to check if new user's email matches with any old user's email.
        // If email matches then we don't allow user to insert user details into the database.
        for (oldUser in oldUsers) {
            if (oldUser.email == newUser!!.email) {
                userExists = true
            }
        }
        if ( !userExists) {
            dao.addUser(newUser!!)
        }
    }

    /**
     * Blocking query; call off the main thread.
     */
    fun get(supportId: String): String? {
        return dao.get(supportId)
    }

    suspend fun delete(user: UserAuth?) {
        dao.delete(user!!)
    }

}
