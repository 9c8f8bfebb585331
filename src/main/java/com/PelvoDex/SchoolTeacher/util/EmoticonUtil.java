package com.PelvoDex.SchoolTeacher.util;

public class EmoticonUtil {
}
