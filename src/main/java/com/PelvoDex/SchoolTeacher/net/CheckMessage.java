/*
 * Pairs a code with a description, both strings held as given and null until set.
 */
package com.PelvoDex.SchoolTeacher.net;

public class CheckMessage {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
