// Stand-in for the LiteOrm library (com.litesuits.orm), written from the app's callers.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps entity objects in an SQLite database: one table per class (named by {@link Table}), created
 * when first used, with a column per instance field named as the field; the {@link PrimaryKey} field
 * is an auto-increment key. Booleans are kept as "true"/"false". Values are always bound parameters.
 * An entity class needs a constructor without arguments.
 */
public class LiteOrm {

    private final Context context;
    private final String dbName;
    private SQLiteDatabase db;

    private LiteOrm(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public synchronized long insert(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                if (!f.isAnnotationPresent(PrimaryKey.class)) {
                    put(values, f.getName(), f.get(entity));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Returns the new row id. LiteOrm writes the generated key back into the entity's
        // PrimaryKey field, but here the entity is left unchanged.
        return open(entity.getClass()).insert(table(entity.getClass()), null, values);
    }

    /** The rows of claxx's table that match where, or every row when where is null. */
    public synchronized <T> ArrayList<T> query(Class<T> claxx, WhereBuilder where) {
        ArrayList<T> list = new ArrayList<>();
        Cursor c = open(claxx).query(table(claxx), null, where == null ? null : where.where,
                where == null ? null : args(where.whereArgs), null, null, null);
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field f : fields(claxx)) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    // Only boolean, long, int and their boxed types are converted; any other field
                    // gets the column's string, so a double or float field fails here, while
                    // LiteOrm maps those types too.
                    f.set(entity, t == boolean.class || t == Boolean.class ? Boolean.parseBoolean(c.getString(i))
                            : t == long.class || t == Long.class ? c.getLong(i)
                            : t == int.class || t == Integer.class ? c.getInt(i) : c.getString(i));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized int update(WhereBuilder where, ColumnsValue columnsValue, ConflictAlgorithm conflict) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> e : columnsValue.map.entrySet()) {
            put(values, e.getKey(), e.getValue());
        }
        return open(where.tableClass).updateWithOnConflict(table(where.tableClass), values, where.where,
                args(where.whereArgs), conflict.algorithm);
    }

    public synchronized int deleteAll(Class<?> claxx) {
        return open(claxx).delete(table(claxx), null, null);
    }

    private SQLiteDatabase open(Class<?> claxx) {
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        }
        StringBuilder sql = new StringBuilder();
        for (Field f : fields(claxx)) {
            Class<?> t = f.getType();
            boolean number = t == long.class || t == Long.class || t == int.class || t == Integer.class;
            sql.append(sql.length() == 0 ? "" : ", ").append(f.getName())
                    .append(f.isAnnotationPresent(PrimaryKey.class) ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                            : number ? " INTEGER" : " TEXT");
        }
        // An existing table is left as it is, so a field added later gets no column. LiteOrm, by
        // contrast, adds new fields' columns to an existing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(claxx) + " (" + sql + ")");
        return db;
    }

    private static String table(Class<?> claxx) {
        return claxx.getAnnotation(Table.class).value();
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> list = new ArrayList<>();
        for (Field f : claxx.getDeclaredFields()) {
            if (!f.isSynthetic() && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    private static String[] args(Object[] whereArgs) {
        if (whereArgs == null) {
            return null;
        }
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(whereArgs[i]);
        }
        return args;
    }
}
