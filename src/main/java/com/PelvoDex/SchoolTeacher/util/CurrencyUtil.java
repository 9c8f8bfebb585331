package com.PelvoDex.SchoolTeacher.util;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.text.DecimalFormat;

/**
 * 金额格式与汉字拼音
 */
public class CurrencyUtil {
	/** 金额：千分位，两位小数 */
	public static String formateMoney(double money) {
		return new DecimalFormat("#,##0.00").format(money);
	}

	/** 汉字转为拼音，其他字符不变 */
	public static String cn2Spell(String chinese) {
		StringBuilder spell = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			String[] pinyin = c > 128 ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
			if (pinyin != null && pinyin.length > 0) {
				spell.append(pinyin[0].replaceAll("[0-9]", ""));
			} else {
				spell.append(c);
			}
		}
		return spell.toString();
	}
}
