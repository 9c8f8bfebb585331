/*
 * Holds one person with an id, name, sex, position name, an employment value and a checked flag.
 * It can be passed both as a Parcelable and through Java serialization. Equality and the hash code
 * depend only on personId, so beans with the same id match in sets and lists even when their names
 * or checked state differ.
 */
package com.PelvoDex.SchoolTeacher.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PersonBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private int employment;
    private int personId;
    private String personName;
    private int sex;
    private String positionName;
    /**
     * Selection state. It is parcelled as 1 or 0 and left out of equals, so toggling it never
     * changes how a set treats the bean.
     */
    private boolean checked;

    public PersonBean() {
    }

    /**
     * Must read the same types in the same order that writeToParcel writes them. One mismatch
     * would shift every later field.
     */
    private PersonBean(Parcel in) {
        employment = in.readInt();
        personId = in.readInt();
        personName = in.readString();
        sex = in.readInt();
        positionName = in.readString();
        checked = in.readInt() != 0;
    }

    public void setEmployment(int employment) {
        this.employment = employment;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        // Example: two beans with id 7 are equal even with different names. Null is never equal,
        // because instanceof fails on null.
        return o instanceof PersonBean && ((PersonBean) o).personId == personId;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal beans always share a hash code.
        return personId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(employment);
        dest.writeInt(personId);
        dest.writeString(personName);
        dest.writeInt(sex);
        dest.writeString(positionName);
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Parcelable.Creator<PersonBean> CREATOR = new Parcelable.Creator<PersonBean>() {
        @Override
        public PersonBean createFromParcel(Parcel in) {
            return new PersonBean(in);
        }

        @Override
        public PersonBean[] newArray(int size) {
            return new PersonBean[size];
        }
    };
}
