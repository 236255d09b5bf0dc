package com.melretec.yitijiteach.yitijiteach.utils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.melretec.yitijiteach.yitijiteach.global.Global;

import java.util.List;

/**
 * The app's local database (today's children, cached schedules), opened on first use.
 * The queries never return null: no rows give an empty list.
 */
public class LiteOrmDBUtil {

    private static final String DB_NAME = "yitijiteach.db";
    private static LiteOrm liteOrm;
    /** The application the database was opened for; a new one (a new process) opens it again. */
    private static Global owner;

    public static synchronized LiteOrm getLiteOrm() {
        if (liteOrm == null || owner != Global.getInstance()) {
            owner = Global.getInstance();
            liteOrm = LiteOrm.newSingleInstance(owner, DB_NAME);
        }
        return liteOrm;
    }

    public static void insert(Object entity) {
        getLiteOrm().insert(entity);
    }

    public static void deleteAll(Class<?> cls) {
        getLiteOrm().deleteAll(cls);
    }

    public static <T> List<T> getQueryAll(Class<T> cls) {
        return getLiteOrm().query(cls, null);
    }

    /** The rows whose column field equals value[0]. */
    public static <T> List<T> getQueryByWhere(Class<T> cls, String field, String[] value) {
        return getLiteOrm().query(cls, new WhereBuilder(cls, field + "=?", value));
    }
}
