/*
 * Groups an idiom with its alternate orderings built by LevelData. toString joins each idiom's
 * text with single spaces, and trim drops the trailing one.
 */
package com.dalreno.idiom.data.game.ci.dbidata;

import java.util.List;

/**
 * 正确的成语
 */
public class RightIdiom {
    //同组生成的成语
    private List<Idiom> idiomList;

    public RightIdiom(List<Idiom> idiomList) {
        this.idiomList = idiomList;
    }

    public List<Idiom> getIdiomList() {
        return idiomList;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        for (Idiom idiom : idiomList) {
            str.append(idiom.getIdiom()).append(" ");
        }
        return str.toString().trim();
    }
}
