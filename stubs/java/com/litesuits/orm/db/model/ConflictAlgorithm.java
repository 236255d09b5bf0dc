// Stand-in for the LiteOrm library (com.litesuits.orm), written from the app's callers.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

/** What an update does when it breaks a constraint. */
public enum ConflictAlgorithm {
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    public final int algorithm;

    ConflictAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }
}
