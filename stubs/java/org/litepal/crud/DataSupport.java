// Stand-in for LitePal 1.x's DataSupport (not served by any registry): a small store over
// Android's SQLiteDatabase. One table per entity class (its simple name) with an auto "id" and a
// column per non-static, non-transient field named like the field: String, int, long, boolean,
// float and double as they are, anything else (e.g. List<String>) as Gson JSON text. A field of
// its own named "id" is not stored; the auto id stands for it.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Tables are made on first use from the class's own fields, with no litepal.xml mapping list as
 * LitePal needs. CREATE TABLE IF NOT EXISTS never adds a column for a field added later, whereas
 * LitePal upgrades its tables when the version in litepal.xml rises.
 */
public class DataSupport {

    private static final Gson GSON = new Gson();

    private long baseObjId;

    /**
     * Inserts this object, or updates its row when it was saved or found before.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = open(getClass());
            ContentValues values = new ContentValues();
            try {
                for (Field f : fields(getClass())) {
                    put(values, f.getName(), f.get(this));
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            String table = getClass().getSimpleName();
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            baseObjId = db.insert(table, null, values);
            return baseObjId > 0;
        }
    }

    /**
     * conditions[0] is the where clause ("userId = ? and type = ?"), the rest its arguments.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            return open(modelClass).delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
        }
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = Connector.getDatabase();
            db.beginTransaction();
            try {
                for (T item : collection) {
                    item.save();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        synchronized (DataSupport.class) {
            List<Field> fields = fields(modelClass);
            List<T> result = new ArrayList<>();
            Cursor cursor = open(modelClass).query(modelClass.getSimpleName(), null, clause(conditions),
                    args(conditions), null, null, "id");
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T item = constructor.newInstance();
                    for (Field f : fields) {
                        int index = cursor.getColumnIndex(f.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            f.set(item, read(cursor, index, f));
                        }
                    }
                    ((DataSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                    result.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            // Any other type, such as List<String>, is stored as Gson JSON text in one column
            // here, while LitePal keeps generic collection fields in a table of their own.
            values.put(column, GSON.toJson(value));
        }
    }

    private static Object read(Cursor cursor, int index, Field f) {
        Class<?> t = f.getType();
        if (t == String.class) {
            return cursor.getString(index);
        } else if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        }
        return GSON.fromJson(cursor.getString(index), f.getGenericType());
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
