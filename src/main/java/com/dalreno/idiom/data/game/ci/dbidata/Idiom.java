/*
 * An answer made of SingleWord cubes in order. The constructor joins their characters once into
 * the idiom text, so later changes to the stored list do not change that text.
 */
package com.dalreno.idiom.data.game.ci.dbidata;

import java.util.List;

/**
 * 成语
 */
public class Idiom {
    //成语单字
    private List<SingleWord> singleWordList;

    //成语文字
    private String idiom;

    public Idiom(List<SingleWord> singleWordList) {
        this.singleWordList = singleWordList;
        StringBuilder str = new StringBuilder();
        for (SingleWord singleWord : singleWordList) {
            str.append(singleWord.getWord());
        }
        idiom = str.toString();
    }

    public List<SingleWord> getSingleWordList() {
        return singleWordList;
    }

    public String getIdiom() {
        return idiom;
    }
}
