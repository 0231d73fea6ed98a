/* Stand-in for the com.locas.frame ORM over SQLite (not served here): only what this app calls. */
package com.locas.frame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.locas.frame.database.DaoConfig;
import com.locas.frame.database.annotate.Id;
import com.locas.frame.database.annotate.Property;
import com.locas.frame.database.annotate.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps a class to a table: @Table names it, the @Id int field is an autoincrement primary key,
 * each @Property field is a column (String fields TEXT, int fields INTEGER).
 */
public class DataBase {

    private static final Map<String, DataBase> instances = new HashMap<>();

    private final Context context;
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private DataBase(Context context, DaoConfig config) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** One instance per db name (made anew when the application context changes). */
    public static synchronized DataBase create(DaoConfig config) {
        Context app = config.getContext().getApplicationContext();
        DataBase db = instances.get(config.getDbName());
        if (db == null || db.context != app) {
            db = new DataBase(app, config);
            instances.put(config.getDbName(), db);
        }
        return db;
    }

    /** where is SQL, used as given. */
    public <T> List<T> findAllByWhere(Class<T> cls, String where) {
        SQLiteDatabase db = open(cls);
        Cursor cursor = db.query(quote(tableName(cls)), null, where, null, null, null, null);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T item = cls.getDeclaredConstructor().newInstance();
                for (Field f : columns(cls)) {
                    int index = cursor.getColumnIndex(columnName(f));
                    if (index < 0 || cursor.isNull(index)) continue;
                    if (isInt(f)) {
                        f.set(item, cursor.getInt(index));
                    } else {
                        f.set(item, cursor.getString(index));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public <T> List<T> findAll(Class<T> cls) {
        return findAllByWhere(cls, null);
    }

    /** Inserts the properties; SQLite picks the id, which is then set on the object. */
    public void save(Object entity) {
        Class<?> cls = entity.getClass();
        long rowId = open(cls).insert(quote(tableName(cls)), null, values(entity));
        Field id = idField(cls);
        try {
            if (rowId != -1 && id != null && isInt(id)) id.set(entity, (int) rowId);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes the properties to the row with the object's id. */
    public void update(Object entity) {
        Class<?> cls = entity.getClass();
        open(cls).update(quote(tableName(cls)), values(entity), quote(columnName(idField(cls))) + "=?",
                new String[]{idValue(entity)});
    }

    public void delete(Object entity) {
        Class<?> cls = entity.getClass();
        open(cls).delete(quote(tableName(cls)), quote(columnName(idField(cls))) + "=?",
                new String[]{idValue(entity)});
    }

    // The writable database, with the class's table made on first use.
    private synchronized SQLiteDatabase open(Class<?> cls) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(tableName(cls))).append(" (");
            boolean first = true;
            for (Field f : columns(cls)) {
                if (!first) sql.append(", ");
                first = false;
                sql.append(quote(columnName(f)));
                if (f.isAnnotationPresent(Id.class)) {
                    sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                } else {
                    sql.append(isInt(f) ? " INTEGER" : " TEXT");
                }
            }
            db.execSQL(sql.append(")").toString());
            createdTables.add(cls);
        }
        return db;
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                if (f.isAnnotationPresent(Id.class)) continue;
                Object value = f.get(entity);
                if (value == null) {
                    values.putNull(quote(columnName(f)));
                } else if (isInt(f)) {
                    values.put(quote(columnName(f)), (Integer) value);
                } else {
                    values.put(quote(columnName(f)), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static String idValue(Object entity) {
        try {
            return String.valueOf(idField(entity.getClass()).get(entity));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (f.isAnnotationPresent(Id.class) || f.isAnnotationPresent(Property.class)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> cls) {
        for (Field f : columns(cls)) {
            if (f.isAnnotationPresent(Id.class)) return f;
        }
        return null;
    }

    private static String tableName(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        return table != null ? table.name() : cls.getSimpleName();
    }

    private static String columnName(Field f) {
        Id id = f.getAnnotation(Id.class);
        return id != null ? id.column() : f.getAnnotation(Property.class).column();
    }

    private static boolean isInt(Field f) {
        return f.getType() == int.class || f.getType() == Integer.class;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
