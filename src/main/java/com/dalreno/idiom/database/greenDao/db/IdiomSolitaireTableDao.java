/*
 * Maps IdiomSolitaireTable entities to rows of idiom_solitaire for greenDAO, with id in column 0
 * and content in column 1. The two bindValues overloads fill insert and update statements from an
 * entity. readKey and both readEntity methods rebuild values from a cursor, starting at a given
 * column offset. updateKeyAfterInsert writes the id SQLite assigned back into the entity.
 */
package com.dalreno.idiom.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalreno.idiom.data.db.IdiomSolitaireTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "idiom_solitaire".
*/
public class IdiomSolitaireTableDao extends AbstractDao<IdiomSolitaireTable, Long> {

    public static final String TABLENAME = "idiom_solitaire";

    /**
     * Properties of entity IdiomSolitaireTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that the cursor reads below depend on, and true
         * marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }


    public IdiomSolitaireTableDao(DaoConfig config) {
        super(config);
    }
    
    public IdiomSolitaireTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IdiomSolitaireTable entity) {
        // Statements are reused, so clearing comes first. Without it, a field skipped as null
        // would keep the previous entity's value instead of going in as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so it is inserted as NULL and the AUTOINCREMENT column assigns
        // the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /**
     * Binds the same values in the same slots as the DatabaseStatement overload, but on the
     * platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IdiomSolitaireTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IdiomSolitaireTable readEntity(Cursor cursor, int offset) {
        IdiomSolitaireTable entity = new IdiomSolitaireTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IdiomSolitaireTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IdiomSolitaireTable entity, long rowId) {
        // After an insert, the entity carries the id SQLite assigned. For example, the first
        // insert into an empty table gives rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IdiomSolitaireTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(IdiomSolitaireTable entity) {
        // Unlike getKey, this does not guard against a null entity. An entity whose id is still
        // null has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
