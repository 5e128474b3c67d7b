/*
 * Holds one row of a level table in the idiom database, read through the greenDAO session that
 * InitApp provides. Instances are plain mutable holders with public fields and matching getters
 * and setters. The two static methods are the only queries: one loads a level by its id, and the
 * other finds the largest id in the table.
 */
package com.dalreno.idiom.data.db;

import com.dalreno.idiom.InitApp;
import com.dalreno.idiom.database.greenDao.db.ChooseIdiomTableDao;

public class ChooseIdiomTable {
    public Long id;
    /**
     * 成语字数
     */
    public Integer wordCount;
    public String character;
    /***
     * 成语
     */
    public String idiom;
    /***
     * 被替换词语
     */
    public String replace;
    public ChooseIdiomTable(Long id, Integer wordCount, String character,
            String idiom, String replace) {
        this.id = id;
        this.wordCount = wordCount;
        this.character = character;
        this.idiom = idiom;
        this.replace = replace;
    }
    public ChooseIdiomTable() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getWordCount() {
        return this.wordCount;
    }
    public void setWordCount(Integer wordCount) {
        this.wordCount = wordCount;
    }
    public String getCharacter() {
        return this.character;
    }
    public void setCharacter(String character) {
        this.character = character;
    }
    public String getIdiom() {
        return this.idiom;
    }
    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }
    public String getReplace() {
        return this.replace;
    }
    public void setReplace(String replace) {
        this.replace = replace;
    }

    @Override
    public String toString() {
        return "ChooseIdiomTable{" +
                "id=" + id +
                ", wordCount=" + wordCount +
                ", character='" + character + '\'' +
                ", idiom='" + idiom + '\'' +
                ", replace='" + replace + '\'' +
                '}';
    }

    /**
     * Matches the single row whose Id equals the given number, widening the int to the Long key.
     * greenDAO's unique() returns null when no row matches, so a caller asking for a level past
     * the end gets null.
     */
    public static ChooseIdiomTable getLevelData(int id) {
        return InitApp.getIdiomDataDaoSession().queryBuilder(ChooseIdiomTable.class).where(ChooseIdiomTableDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Sorting by Id descending and keeping one row gives the highest id; for ids 1 to 120 it
     * returns 120. The table must hold at least one row, because the result is read from that row
     * and unboxed to long.
     */
    public static long getMaxId() {
        ChooseIdiomTable lastRow = InitApp.getIdiomDataDaoSession()
                .queryBuilder(ChooseIdiomTable.class)
                .orderDesc(ChooseIdiomTableDao.Properties.Id)
                .limit(1)
                .unique();
        return lastRow.id;
    }
}
