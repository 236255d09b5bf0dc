// Stand-in for the LiteOrm library (com.litesuits.orm), written from the app's callers.
package com.litesuits.orm.db.model;

import java.util.Map;

/** The new values of the columns an update sets, by column name. */
public class ColumnsValue {
    public final Map<String, Object> map;

    public ColumnsValue(Map<String, Object> map) {
        this.map = map;
    }
}
