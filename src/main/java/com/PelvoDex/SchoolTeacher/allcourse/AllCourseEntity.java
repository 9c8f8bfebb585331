/*
 * Holds the display fields for one course row: a name, a head-image reference, a class name, a
 * number string and an int gender. The class implements Serializable, so instances can be written
 * to Java serialization streams.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import java.io.Serializable;

public class AllCourseEntity implements Serializable{
    private static final long serialVersionUID = -8545349831049554424L;
    private String name;
    private String headImag;
    private String clsName;
    private String number;
    
    /**
     * Only the no-argument constructor sets this to -1; the four-argument constructor leaves it at
     * the int default of 0.
     */
    private int gender;

    public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public AllCourseEntity(){
        gender = -1;
    }
    
    public AllCourseEntity(String name,String headImag,String clsName,String number){
        this.name = name;
        this.headImag = headImag;
        this.clsName = clsName;
        this.number = number;
    }

    {
        // This instance initializer runs before either constructor body. Every String field
        // therefore starts as "", and the four-argument constructor then replaces the values with
        // its arguments, which may be null.
        name = "";
        headImag = "";
        clsName = "";
        number = "";
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImag() {
        return headImag;
    }

    public void setHeadImag(String headImag) {
        this.headImag = headImag;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
