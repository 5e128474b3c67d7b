/*
 * Maps GuessPictureTable entities to rows of the guess_picture table for greenDAO, across six
 * columns: an id key and five text fields. The Properties ordinals set each column's position, so
 * bind slots 1 to 6 and cursor columns offset to offset + 5 must follow the same order. Inserts
 * copy the new row id into the entity, and that id is the key the session's identity scope uses.
 */
package com.dalreno.idiom.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalreno.idiom.data.db.GuessPictureTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "guess_picture".
*/
public class GuessPictureTableDao extends AbstractDao<GuessPictureTable, Long> {

    public static final String TABLENAME = "guess_picture";

    /**
     * Properties of entity GuessPictureTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n binds to slot n + 1 and reads from cursor column offset + n. Only Id is the
         * primary key. The last argument is the SQL column name, so confuseWords is stored in
         * confuse_words.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property RightIdiom = new Property(1, String.class, "rightIdiom", false, "right_idiom");
        public final static Property Picture = new Property(2, String.class, "picture", false, "picture");
        public final static Property ConfuseWords = new Property(3, String.class, "confuseWords", false, "confuse_words");
        public final static Property Explain = new Property(4, String.class, "explain", false, "explain");
        public final static Property Provenance = new Property(5, String.class, "provenance", false, "provenance");
    }


    public GuessPictureTableDao(DaoConfig config) {
        super(config);
    }
    
    public GuessPictureTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Used with greenDAO's Database wrapper; the SQLiteStatement overload below must keep the same
     * slot order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GuessPictureTable entity) {
        // The reset comes before binding because a null field is skipped rather than bound, and a
        // reused statement would otherwise carry the last entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rightIdiom = entity.getRightIdiom();
        if (rightIdiom != null) {
            stmt.bindString(2, rightIdiom);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
 
        String confuseWords = entity.getConfuseWords();
        if (confuseWords != null) {
            stmt.bindString(4, confuseWords);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(5, explain);
        }
 
        String provenance = entity.getProvenance();
        if (provenance != null) {
            stmt.bindString(6, provenance);
        }
    }

    /**
     * Performs the same binding for a raw Android statement. A new column needs a bind in both
     * overloads and a matching read in both readEntity methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuessPictureTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rightIdiom = entity.getRightIdiom();
        if (rightIdiom != null) {
            stmt.bindString(2, rightIdiom);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
 
        String confuseWords = entity.getConfuseWords();
        if (confuseWords != null) {
            stmt.bindString(4, confuseWords);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(5, explain);
        }
 
        String provenance = entity.getProvenance();
        if (provenance != null) {
            stmt.bindString(6, provenance);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0, returning null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuessPictureTable readEntity(Cursor cursor, int offset) {
        // The six reads follow the constructor's parameter order, and NULL columns stay null.
        GuessPictureTable entity = new GuessPictureTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rightIdiom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picture
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // confuseWords
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // explain
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // provenance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuessPictureTable entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRightIdiom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfuseWords(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExplain(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvenance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GuessPictureTable entity, long rowId) {
        // Stores the SQLite row id in the entity so it carries its key once inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuessPictureTable entity) {
        // Accepts a null entity, unlike hasKey, which calls getId() on the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override    
    public boolean hasKey(GuessPictureTable entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update calls on this table's rows.
        return true;
    }
    
}
