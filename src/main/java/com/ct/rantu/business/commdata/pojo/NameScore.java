/*
 * Pair of name and score strings. The no-argument constructor leaves both as empty strings rather
 * than null.
 */
package com.ct.rantu.business.commdata.pojo;

public final class NameScore {
    public String name = "";
    public String score = "";

    public NameScore() {
    }

    public NameScore(String name, String score) {
        this.name = name;
        this.score = score;
    }
}
