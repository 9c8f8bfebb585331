/*
 * Declares an empty class with no fields or methods.
 */
package com.PelvoDex.SchoolTeacher.net;

public class ClassSourceHistory {
}
