package com.solderia.market.db

import com.solderia.market.domain.Product

/**
 * Local cart quantities keyed by goods id. A goods id with no row has quantity 0.
 */
object DBUtils {

    fun getCarCount(goodsid: Int): Int = LiteOrmHelper.withDb { db ->
        db.rawQuery("SELECT count FROM car WHERE goodsid = ?", arrayOf(goodsid.toString())).use { c ->
            if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    /**
     * One more of goodsid; the first add creates the row with 1.
     */
    fun addCarBuy(goodsid: Int) {
        LiteOrmHelper.withDb { db ->
            db.execSQL("INSERT OR IGNORE INTO car (goodsid, count) VALUES (?, 0)", arrayOf<Any>(goodsid))
            db.execSQL("UPDATE car SET count = count + 1 WHERE goodsid = ?", arrayOf<Any>(goodsid))
        }
    }

    /**
     * One less of goodsid; the row goes when nothing is left.
     */
    fun removeCarBuy(goodsid: Int) {
        LiteOrmHelper.withDb { db ->
            db.execSQL("UPDATE car SET count = count - 1 WHERE goodsid = ?", arrayOf<Any>(goodsid))
            db.execSQL("DELETE FROM car WHERE goodsid = ? AND count <= 0", arrayOf<Any>(goodsid))
        }
    }

    /**
     * Drops goodsid from the cart, whatever its quantity.
     */
    fun deleteCarBuy(goodsid: Int) {
        LiteOrmHelper.withDb { db ->
            db.execSQL("DELETE FROM car WHERE goodsid = ?", arrayOf<Any>(goodsid))
        }
    }

    fun remove(goodsid: Int) {
        deleteCarBuy(goodsid)
    }

    /**
     * Brings the store in line with the server cart: listed goods keep their quantity, listed
     * goods the store lacks start at 1, goods not listed are dropped. A null list changes nothing.
     */
    fun asnyc(list: List<Product>?) {
        if (list == null) {
            return
        }
        val ids = list.mapNotNull { it.goodsid.toIntOrNull() }.toSet()
        LiteOrmHelper.withDb { db ->
            db.beginTransaction()
            try {
                for (id in ids) {
                    db.execSQL("INSERT OR IGNORE INTO car (goodsid, count) VALUES (?, 1)", arrayOf<Any>(id))
                }
                val stored = ArrayList<Int>()
                db.rawQuery("SELECT goodsid FROM car", null).use { c ->
                    while (c.moveToNext()) {
                        stored.add(c.getInt(0))
                    }
                }
                for (id in stored) {
                    if (id !in ids) {
                        db.execSQL("DELETE FROM car WHERE goodsid = ?", arrayOf<Any>(id))
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Sum of all quantities (the cart badge); 0 for an empty cart.
     */
    fun getAllCount(): Int = LiteOrmHelper.withDb { db ->
        db.rawQuery("SELECT SUM(count) FROM car", null).use { c ->
            if (c.moveToFirst()) c.getInt(0) else 0
        }
    }
}
