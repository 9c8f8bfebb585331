/*
 * Holds one dictionary entry: an id, a type id and a name. The type id can be set but has no
 * getter, so only the id and the name are ever read back.
 */
package com.PelvoDex.SchoolTeacher.net;

public class DictBean {

    private int dictId;
    private int dictTypeId;
    private String dictName;

    public int getDictId() {
        return dictId;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public void setDictTypeId(int dictTypeId) {
        this.dictTypeId = dictTypeId;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
