/*
 * Pairs a brand name with an uppercase, toneless pinyin key computed once in the constructor, and
 * orders instances by that key so sorted lists group names alphabetically by sound.
 */
package com.calvemex.weathers.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 品牌名与其拼音（大写，不带声调），按拼音排序
 */
public class HaoHan implements Comparable<HaoHan> {

    public String name;
    public String pinyin;

    public HaoHan(String name) {
        this.name = name;
        this.pinyin = toPinyin(name);
    }

    private static String toPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as V, so the key stays plain letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // Each char is converted on its own; for a character with several readings only the first
        // is kept, so the key may differ from how the name is spoken.
        for (char c : name.toCharArray()) {
            String[] all = null;
            try {
                // Returns null for characters that are not Chinese, which sends them to the
                // uppercase fallback below.
                all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // 非汉字（字母、数字）原样保留，字母转大写
            sb.append(all != null && all.length > 0 ? all[0] : String.valueOf(Character.toUpperCase(c)));
        }
        return sb.toString();
    }

    @Override
    public int compareTo(HaoHan o) {
        // Plain String comparison of the keys: digits sort before letters, and two different names
        // with the same key compare as equal.
        return pinyin.compareTo(o.pinyin);
    }
}
