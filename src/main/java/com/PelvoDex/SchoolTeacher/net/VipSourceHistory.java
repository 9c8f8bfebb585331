package com.PelvoDex.SchoolTeacher.net;

/**
 * An empty class with no fields or methods declared.
 */
public class VipSourceHistory {
}
