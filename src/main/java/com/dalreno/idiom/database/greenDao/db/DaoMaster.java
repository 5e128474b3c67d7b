/*
 * Creates and drops the SQLite schema for three tables and registers their DAO classes in a
 * greenDAO master at schema version 1. The constructors fill daoConfigMap, which each newSession
 * call passes to a DaoSession. OpenHelper builds the tables when the database file is first
 * created. DevOpenHelper handles any version change by dropping every table and creating it again,
 * so stored rows are lost.
 */
package com.dalreno.idiom.database.greenDao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables; the columns follow each DAO's Properties. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each CREATE does nothing when the table already exists. With
        // false, OpenHelper.onCreate gets an error if a table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"choose_idiom\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"word_count\" INTEGER,\"character\" TEXT,\"idiom\" TEXT,\"replace\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint + "\"guess_picture\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"right_idiom\" TEXT,\"picture\" TEXT,\"confuse_words\" TEXT,\"explain\" TEXT,\"provenance\" TEXT);");
        // The column order id, content matches the slots IdiomSolitaireTableDao binds (1, 2) and
        // reads (offset + 0, offset + 1).
        db.execSQL("CREATE TABLE " + constraint + "\"idiom_solitaire\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"content\" TEXT);");
    }

    /** Drops underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // onUpgrade passes true, so a table that is absent does not make the drop throw before
        // onCreate can run.
        String constraint = ifExists ? "IF EXISTS " : "";
        db.execSQL("DROP TABLE " + constraint + "\"choose_idiom\"");
        db.execSQL("DROP TABLE " + constraint + "\"guess_picture\"");
        db.execSQL("DROP TABLE " + constraint + "\"idiom_solitaire\"");
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered DAO class gets an entry in daoConfigMap, and both newSession overloads
        // hand that map on.
        registerDaoClass(ChooseIdiomTableDao.class);
        registerDaoClass(GuessPictureTableDao.class);
        registerDaoClass(IdiomSolitaireTableDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope caches entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are not read here, so any upgrade ends with freshly
            // created, empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
