// Stand-in for the LiteOrm library (com.litesuits.orm), written from the app's callers.
package com.litesuits.orm.db.assit;

/** A where clause with "?" placeholders on an entity's table, and the values bound to them. */
public class WhereBuilder {
    public final Class<?> tableClass;
    public final String where;
    public final Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass, String where, Object[] whereArgs) {
        this.tableClass = tableClass;
        this.where = where;
        this.whereArgs = whereArgs;
    }
}
