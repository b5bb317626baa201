/*
 * Validates identity numbers in 15- and 18-character forms and upgrades the 15 form to 18. Every
 * check requires digits, a known two-digit region prefix and a real birth date. The 18 form also
 * needs its last character to match a check code derived from a weighted digit sum. Bad input
 * yields false or null, not an exception.
 */
package com.selnono.ugo.tool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdcardValidator {

    /**
     * 省，直辖市代码表
     */
    private static String provinceCodes[] = {
            "11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36","37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71","81","82","91"
    };

    /**
     * 每位加权因子
     */
    private static int[] weights = new int[]{
            7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2
    };

    /**
     * Length 15 goes to the 15 form; every other length goes to isValid18, which rejects anything
     * but 18.
     */
    public static boolean isValid(String idcard){
        if(idcard==null || "".equals(idcard)) return false;
        if(idcard.length()==15){
            return isValid15(idcard);
        }else{
            return isValid18(idcard);
        }
    }

    public static boolean isValid18(String idcard){
        if(idcard==null) return false;
        if(idcard.length()!=18){
            return false;
        }

        // Only the first 17 characters must be digits; the 18th is the check code and may be X.
        String code17 = idcard.substring(0,17);
        if(!isNumeric(code17)){
            return false;
        }

        String province = idcard.substring(0,2);
        if(!isValidProvince(province)){
            return false;
        }

        // The birth date sits at characters 6 to 13 as yyyyMMdd. The lenient parser rolls an
        // impossible day, such as day 30 of month 02, into the next month. Reformatting the parsed
        // date and comparing it with the input therefore rejects such a day.
        String birth = idcard.substring(6,14);
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        boolean dateFlag = true;
        try {
            dateFlag = fmt.format(fmt.parse(birth)).equals(birth);
        } catch (ParseException e) {
            dateFlag = false;
        }
        if(!dateFlag){
            return false;
        }

        String lastChar = idcard.substring(17,18);
        // Example: a weighted sum of 167 leaves 167 % 11 = 2, which maps to X. equalsIgnoreCase
        // also accepts a lowercase x.
        String verifyCode = checkCodeChar(weightedSum(toIntArray(code17.toCharArray())));
        if(verifyCode==null){
            return false;
        }
        if(!lastChar.equalsIgnoreCase(verifyCode)){
            return false;
        }

        return true;
    }

    /**
     * The 15 form has no check code. It is checked only for digits, region, and a date read as
     * 19yyMMdd from characters 6 to 11.
     */
    public static boolean isValid15(String idcard){
        if(idcard==null) return false;
        if(idcard.length()!=15){
            return false;
        }
        if(!isNumeric(idcard)){
            return false;
        }
        String province = idcard.substring(0,2);
        if(!isValidProvince(province)){
            return false;
        }
        String birth = "19" + idcard.substring(6,12);
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        boolean dateFlag = true;
        try {
            dateFlag = fmt.format(fmt.parse(birth)).equals(birth);
        } catch (ParseException e) {
            dateFlag = false;
        }
        if(!dateFlag){
            return false;
        }
        return true;
    }

    public static String convert15To18(String idcard){
        if(idcard==null) return null;
        if(idcard.length()!=15){
            return null;
        }
        if(!isNumeric(idcard)){
            return null;
        }
        String province = idcard.substring(0,2);
        if(!isValidProvince(province)){
            return null;
        }
        String birth = "19" + idcard.substring(6,12);
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        boolean dateFlag = true;
        Date birthDate = null;
        try {
            birthDate = fmt.parse(birth);
            dateFlag = fmt.format(birthDate).equals(birth);
        } catch (ParseException e) {
            dateFlag = false;
        }
        if(!dateFlag){
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthDate);
        String year = String.valueOf(cal.get(Calendar.YEAR));
        // The two-digit year at characters 6 and 7 becomes the four-digit year, always 19xx here
        // because of the prefix. For example, 85 becomes 1985, which leaves 17 digits.
        idcard = idcard.substring(0,6)+year+idcard.substring(8);
        String verifyCode = checkCodeChar(weightedSum(toIntArray(idcard.toCharArray())));
        if(verifyCode==null){
            return null;
        }
        // The check code is computed over those 17 digits and appended as the 18th character.
        idcard += verifyCode;
        return idcard;
    }

    private static boolean isValidProvince(String code){
        for(String p : provinceCodes){
            if(p.equals(code)) return true;
        }
        return false;
    }

    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Multiplies each digit by the weight at the same index and adds the products; the inner loop
     * only acts where j equals i. An input whose length differs from the weights returns 0.
     */
    private static int weightedSum(int[] iDCard) {
        int sum = 0;
        if(weights.length!=iDCard.length) return 0;
        for (int i = 0; i < iDCard.length; i++) {
            for (int j = 0; j < weights.length; j++) {
                if (i == j) {
                    sum = sum + iDCard[i] * weights[j];
                }
            }
        }
        return sum;
    }

    /**
     * Maps the remainder 0 to 10 onto the check code: 0 gives 1, 1 gives 0, 2 gives X, and 3 to 10
     * give 9 down to 2.
     */
    private static String checkCodeChar(int weightedSum) {
        String checkCode = null;
        switch (weightedSum % 11) {
            case 10:
                checkCode = "2";
                break;
            case 9:
                checkCode = "3";
                break;
            case 8:
                checkCode = "4";
                break;
            case 7:
                checkCode = "5";
                break;
            case 6:
                checkCode = "6";
                break;
            case 5:
                checkCode = "7";
                break;
            case 4:
                checkCode = "8";
                break;
            case 3:
                checkCode = "9";
                break;
            case 2:
                checkCode = "X";
                break;
            case 1:
                checkCode = "0";
                break;
            case 0:
                checkCode = "1";
                break;
        }
        return checkCode;
    }

    /**
     * Each char is parsed as one digit. Callers pass only strings that isNumeric accepted, so no
     * NumberFormatException arises here.
     */
    private static int[] toIntArray(char[] arr) throws NumberFormatException{
        int[] a = new int[arr.length];
        int j = 0;
        for(char ch : arr){
            a[j++] = Integer.parseInt(String.valueOf(ch));
        }
        return a;
    }
}
