/*
 * Carries one test-score record: a class name, a score and a score comment, all as Strings, added
 * on top of the fields of MessageEntity. Each field starts as "", so the getters return "" until a
 * setter runs.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import com.PelvoDex.SchoolTeacherl.business.MessageEntity;

public class ScoreEntity extends MessageEntity{
    private String clsName="";
    private String testScore="";
    private String scoreComment="";
    public String getClsName() {
        return clsName;
    }
    public void setClsName(String clsName) {
        this.clsName = clsName;
    }
    public String getTestScore() {
        return testScore;
    }
    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }
    public String getScoreComment() {
        return scoreComment;
    }
    public void setScoreComment(String scoreComment) {
        this.scoreComment = scoreComment;
    }
}
