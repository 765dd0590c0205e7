// Stand-in for LitePal 1.x's Connector (not served by any registry): opens the one SQLite
// database "litepal.db"; tables are created per entity class by DataSupport when first used.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class Connector {

    private static SQLiteDatabase database;
    private static Context openedWith;

    public static synchronized SQLiteDatabase getDatabase() {
        // Reopens when LitePal was initialized again with another context (a new app instance).
        if (database == null || !database.isOpen() || openedWith != LitePal.getContext()) {
            openedWith = LitePal.getContext();
            // LitePal takes the database name from litepal.xml; here it is fixed.
            database = openedWith.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
