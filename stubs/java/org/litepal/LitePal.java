// Stand-in for LitePal 1.x's LitePal (not served by any registry): keeps the application context
// that Connector opens the database with.
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
