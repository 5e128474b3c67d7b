/*
 * Holds the idiom text and a display description built once at construction.
 */
package com.dalreno.idiom.data.game.gp.dbidata;

/**
 * <pre>
 *     desc   : 一则成语
 * </pre>
 */
public class Idiom {

    private String idiom;   // 已串好的成语
    private String desc;    // 成语解析

    /**
     * Removes "<br>" from both texts and "];" from the provenance, adds a trailing "。" if it is
     * missing, then wraps both in a markup string; a null desc or provenance throws.
     */
    public Idiom(String idiom, String desc, String provenance) {
        this.idiom = idiom;

        desc = desc.replace("<br>", "");
        if (!desc.endsWith("。")) desc += "。";
        provenance = provenance.replace("<br>", "");
        provenance = provenance.replace("];", "");

        this.desc = String.format("<string>解释：%s<br><br>出处：%s</string>", desc, provenance);
    }

    public String getIdiom() {
        return idiom;
    }

    public String getDesc() {
        return desc;
    }
}
