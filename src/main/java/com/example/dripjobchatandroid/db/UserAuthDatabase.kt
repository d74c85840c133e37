/*
 * Declares the Room database, which holds only the UserAuth table at schema version 1, and hands
 * out one shared instance. Callers get it through getDatabase and then call getUsers for the Dao.
 * The instance is built on the application context under the file name user_database.
 */
package com.example.dripjobchatandroid.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [UserAuth::class], version = 1)
abstract class UserAuthDatabase : RoomDatabase() {
    abstract fun getUsers(): Dao

    companion object {
        /**
         * Volatile makes a write to INSTANCE by one thread visible to the other threads that read
         * it.
         */
        @Volatile
        private var INSTANCE: UserAuthDatabase? = null
        fun getDatabase(context: Context): UserAuthDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Initializing the instance
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext, UserAuthDatabase::class.java, "user_database"
                    ).build()
                }
            }
            return INSTANCE!!
        }
    }
}
