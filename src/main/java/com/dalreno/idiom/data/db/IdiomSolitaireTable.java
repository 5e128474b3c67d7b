/*
 * Holds one level of the idiom chain game as an id and a single content string, loaded from the
 * idiom database through InitApp's greenDAO session. Besides getters and setters, it offers a
 * lookup by id and a query for the highest id.
 */
package com.dalreno.idiom.data.db;

import com.dalreno.idiom.InitApp;
import com.dalreno.idiom.database.greenDao.db.IdiomSolitaireTableDao;

public class IdiomSolitaireTable {

    public Long id;

    public String content;

    public IdiomSolitaireTable(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public IdiomSolitaireTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "IdiomSolitaire{" +
                "id=" + id +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Returns the row with this id, or null from unique() when there is none.
     */
    public static IdiomSolitaireTable getLevelData(int id) {
        return InitApp.getIdiomDataDaoSession().queryBuilder(IdiomSolitaireTable.class).where(IdiomSolitaireTableDao.Properties.Id.eq(id)).unique();
    }

    /**
     * The descending sort with limit(1) yields the highest id. The table needs at least one row,
     * because that row's id is unboxed directly.
     */
    public static long getMaxId() {
        IdiomSolitaireTable idiomSolitaire = InitApp.getIdiomDataDaoSession()
                .queryBuilder(IdiomSolitaireTable.class)
                .orderDesc(IdiomSolitaireTableDao.Properties.Id)
                .limit(1)
                .unique();
        return idiomSolitaire.id;
    }


}
