/*
 * Holds one custom group record on top of BaseBean: a group id, a name, a user id, an insert time
 * and a delete flag, each set and read unchanged.
 */
package com.PelvoDex.SchoolTeacher.net;

public class GroupsBean extends BaseBean {
    private static final long serialVersionUID = 1563188271651476084L;
    private int customGroupId;
    private String groupName;
    /**
     * A long rather than a formatted string, unlike the time fields in the other beans here, so it
     * holds a number.
     */
    private long insertTime;
    /**
     * A raw int flag that nothing in this class interprets.
     */
    private int operateDelete;
    private int userId;

    public int getCustomGroupId() {
        return customGroupId;
    }

    public void setCustomGroupId(int customGroupId) {
        this.customGroupId = customGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getOperateDelete() {
        return operateDelete;
    }

    public void setOperateDelete(int operateDelete) {
        this.operateDelete = operateDelete;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
