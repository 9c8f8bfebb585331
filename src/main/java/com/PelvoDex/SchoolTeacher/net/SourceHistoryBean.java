/*
 * Empty type with no fields or methods of its own.
 */
package com.PelvoDex.SchoolTeacher.net;

public class SourceHistoryBean {
}
