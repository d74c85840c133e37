/*
 * Declares Room access to user_table, whose rows map to UserAuth. The plain methods block, so they
 * must run off the main thread. The suspend methods run in coroutines, and getAllUsers returns
 * LiveData that Room re-emits whenever the table changes.
 */
package com.example.dripjobchatandroid.db

import androidx.lifecycle.LiveData
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@androidx.room.Dao
interface Dao {
    @Query("Select * from user_table")
    fun getUsers(): List<UserAuth>

    /**
     * Returns the token of the first row whose supported_id matches, or null if none does.
     */
    @Query("Select token from user_table WHERE supported_id = :supportId")
    fun get(supportId: String): String?

    @Delete
    fun deleteDataById(idList: UserAuth)

    @Delete
    fun deleteReportModel(deleteSaveReport: MutableList<UserAuth>)

    @Query("Select * from user_table")
    fun getAllUsers(): LiveData<List<UserAuth>>

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addUser(user: UserAuth)

    @Update
    suspend fun update(user: UserAuth)

    @Delete
    suspend fun delete(user: UserAuth)
}
