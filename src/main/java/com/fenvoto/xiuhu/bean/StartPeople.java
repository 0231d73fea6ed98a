/*
 * Holder with four String fields and a boolean Type that starts false, reached through isType and
 * setType. Cost and Score are text, so comparing or summing them needs parsing first, and every
 * String starts null.
 */
package com.fenvoto.xiuhu.bean;

public class StartPeople {
    private String ID;
    private String LevelName;
    private String Cost;
    private String Score;
    private boolean Type;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public boolean isType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }
}
