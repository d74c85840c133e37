/*
 * Defines the Room entity for one user_table row, with each constructor property mapped to its
 * named column; Serializable allows Java serialization of an instance.
 */
package com.example.dripjobchatandroid.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "user_table")
class UserAuth(

    @ColumnInfo(name = "supported_id")
    var supportedId: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "token")
    var token: String,

    @ColumnInfo(name = "company_name")
    var  companyName : String,

    @ColumnInfo(name = "email")
    val email : String,

    @ColumnInfo(name = "password")
    val password : String
): Serializable {
    /**
     * Left at 0 so that Room generates the id on insert; update and delete match rows by this id.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

}
