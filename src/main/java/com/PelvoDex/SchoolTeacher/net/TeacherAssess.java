package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class TeacherAssess {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
    }
}
