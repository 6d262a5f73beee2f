package com.solderia.market.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lanrifen.base.app.BaseApp

/**
 * The local cart store: one SQLite table "car" holding a quantity per goods id. The server cart
 * keeps no quantities, so they live only here (see DBUtils).
 */
class LiteOrmHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE car (goodsid INTEGER PRIMARY KEY, count INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DB_NAME = "car.db"
        const val DB_VERSION = 1

        /**
         * Empties the store. Called at login and logout, so one user's quantities never show for
         * the next one.
         */
        fun exitOrm() {
            withDb { db -> db.delete("car", null, null) }
        }

        private var app: Context? = null
        private var helper: LiteOrmHelper? = null

        /**
         * Runs block on the store of the running application, kept open while that application
         * runs (list rows read it as they bind).
         */
        @Synchronized
        fun <T> withDb(block: (SQLiteDatabase) -> T): T {
            val running = BaseApp.instance
            if (helper == null || app !== running) {
                helper?.close()
                helper = LiteOrmHelper(running)
                app = running
            }
            return block(helper!!.writableDatabase)
        }
    }
}
