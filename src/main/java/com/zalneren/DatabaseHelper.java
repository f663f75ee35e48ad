/*
 * Opens SQLite databases through a helper that hands table creation to a callback. It also
 * provides a context wrapper that tries to keep database files in a given directory on external
 * storage. The wrapper uses the default database location instead when the write-storage
 * permission is missing, when a one-time probe file cannot be created, or when any step throws.
 * Two static flags keep that outcome for every wrapper in the process. Its open methods try the
 * resolved path first and fall back to the application context's own database path if opening
 * fails.
 */
package com.zalneren;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared by all instances: externalChecked makes the probe run at most once per process, and
     * once externalEnabled turns false, every later lookup uses the default path.
     */
    private static boolean   externalChecked = false;
    private static boolean   externalEnabled = true;

    /**
     * Must be non-null when a new database file is first opened, since onCreate calls it directly.
     */
    private DatabaseCallback    callback  = null;

    public DatabaseHelper(Context context, String databaseName, DatabaseCallback callback) {
        // Schema version is fixed at 1, so only onCreate runs, and only for a new database file.
        super(context, databaseName, null, 1);
        this.callback = callback;
    }

    public final void onCreate(SQLiteDatabase database)
    {
        this.callback.onCreate(database);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public static final class ExternalPathContext extends ContextWrapper
    {
        private Context baseContext = null;
        private String directory = null;

        public ExternalPathContext(Context base, String dir)
        {
            super(base);
            directory = dir;
            baseContext = base;
        }

        public final File getDatabasePath(String name)
        {
            try
            {
                if ((!externalEnabled) || (!PermissionUtil.hasPermission(baseContext, "android.permission.WRITE_EXTERNAL_STORAGE")))
                    return super.getDatabasePath(name);

                // For example, directory "/sdcard/app" and name "a.db" give "/sdcard/app/a.db".
                String dbPath = directory + "/" + name;
                File dir = new File(directory);
                if (!dir.exists())
                    dir.mkdirs();

                // Probe once that the external directory is writable
                if ((!externalChecked) || (!externalEnabled)) {
                    externalChecked = true;
                    File probeFile = new File(directory + File.separator +
                            System.currentTimeMillis() + ".db");
                    // createNewFile returns false if a file with the probe's time-based name
                    // already exists, which also disables external storage.
                    boolean createRet = probeFile.createNewFile();
                    if (!createRet)
                        externalEnabled = false;
                    else
                        probeFile.delete();
                }
                if (!externalEnabled)
                    return super.getDatabasePath(name);
                File dbFile = new File(dbPath);

                // An empty file is created up front; SQLite opens a zero-length file as a new
                // database.
                if (!dbFile.exists()) {
                    try {
                        boolean createRet = dbFile.createNewFile();
                        if (createRet) {
                            return dbFile;
                        } else {
                            return super.getDatabasePath(name);
                        }
                    } catch (IOException e) {
                        externalEnabled = false;
                        return super.getDatabasePath(name);
                    }
                }
                return dbFile;
            }
            catch (Throwable ignored){}

            // Reached only when a step above threw; the failure disables external storage for the
            // rest of the process.
            externalEnabled = false;
            return super.getDatabasePath(name);
        }

        public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory)
        {
            // If opening the resolved file throws, the error is dropped and the database is opened
            // at the application context's default path; errors there reach the caller.
            if (getDatabasePath(name) != null) {
                SQLiteDatabase sqlitedatabase = null;
                try {
                    sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
                }
                catch (Throwable throwable) {

                }

                if (sqlitedatabase != null)
                    return sqlitedatabase;
            }
            Context applicationContext = baseContext.getApplicationContext();
            return SQLiteDatabase.openOrCreateDatabase(applicationContext.getDatabasePath(name), null);
        }

        public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler handler)
        {
            // Uses the same fallback as the three-argument overload above.
            if (getDatabasePath(name) != null) {
                SQLiteDatabase sqlitedatabase = null;
                try {
                    sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
                }
                catch (Throwable throwable) {

                }

                if (sqlitedatabase != null)
                    return sqlitedatabase;
            }
            Context applicationContext = baseContext.getApplicationContext();
            return SQLiteDatabase.openOrCreateDatabase(applicationContext.getDatabasePath(name), null);
        }
    }
}
