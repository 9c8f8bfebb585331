/*
 * Serializable holder pairing a name with a job as public fields.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import java.io.Serializable;

public class Person implements Serializable {

	public String name;
	public String job;
}
