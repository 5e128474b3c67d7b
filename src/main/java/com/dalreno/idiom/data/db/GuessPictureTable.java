/*
 * Holds one picture-guessing level: the correct idiom, the image name, the distracting characters,
 * and the idiom's explanation and origin. Rows come from the idiom database through InitApp's
 * greenDAO session. The static methods load a level by id or find the highest id, and
 * getPictureFilePath turns the stored image name into a path the UI can load from the app's
 * bundled assets.
 */
package com.dalreno.idiom.data.db;

import com.dalreno.idiom.InitApp;
import com.dalreno.idiom.database.greenDao.db.GuessPictureTableDao;

public class GuessPictureTable {

    /**
     * 关卡
     */
    public Long id;

    /**
     * 正确成语
     */
    public String rightIdiom;

    /**
     * 图片名称
     */
    public String picture;

    /**
     * 干扰字或词
     */
    public String confuseWords;

    /**
     * 正确成语的解释
     */
    public String explain;

    /**
     * 正确成语的典故
     */
    public String provenance;

    public GuessPictureTable(Long id, String rightIdiom, String picture, String confuseWords,
                             String explain, String provenance) {
        this.id = id;
        this.rightIdiom = rightIdiom;
        this.picture = picture;
        this.confuseWords = confuseWords;
        this.explain = explain;
        this.provenance = provenance;
    }

    public GuessPictureTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRightIdiom() {
        return this.rightIdiom;
    }

    public void setRightIdiom(String rightIdiom) {
        this.rightIdiom = rightIdiom;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getConfuseWords() {
        return this.confuseWords;
    }

    public void setConfuseWords(String confuseWords) {
        this.confuseWords = confuseWords;
    }

    public String getExplain() {
        return this.explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getProvenance() {
        return this.provenance;
    }


    public void setProvenance(String provenance) {
        this.provenance = provenance;
    }

    @Override
    public String toString() {
        return "GuessPictureTable{" +
                "id=" + id +
                ", rightIdiom='" + rightIdiom + '\'' +
                ", picture='" + picture + '\'' +
                ", confuseWords='" + confuseWords + '\'' +
                ", explain='" + explain + '\'' +
                ", provenance='" + provenance + '\'' +
                '}';
    }

    /**
     * Id equals the given level number; unique() returns null when no row has that id.
     */
    public static GuessPictureTable getLevelData(int id) {
        return InitApp.getIdiomDataDaoSession()
                .queryBuilder(GuessPictureTable.class)
                .where(GuessPictureTableDao.Properties.Id.eq(id))
                .unique();
    }

    /**
     * Orders by Id descending and takes one row, so ids 1 to 50 give 50. The table must not be
     * empty, since the id is read and unboxed straight from that row.
     */
    public static long getMaxId() {
        GuessPictureTable lastRow = InitApp.getIdiomDataDaoSession()
                .queryBuilder(GuessPictureTable.class)
                .orderDesc(GuessPictureTableDao.Properties.Id)
                .limit(1)
                .unique();
        return lastRow.id;
    }

    public String getPictureFilePath() {
        return String.format("file:///android_asset/image/%s", getPicture());
    }

}
