/*
 * Derives age and BMI from profile data and turns each measurement into a status index. Each
 * status method picks a divider set from DataUtils for sex, age or weight, then locates the value
 * among those dividers with DataUtils.getStateIndex. getBodyIndex reuses the BMI status but
 * reorders it into letter grades.
 */
package com.raltazo.iweight.utils;

import java.util.Calendar;

/**
 * 由用户资料与测量值计算年龄、BMI 和各项状态（状态是对应状态数组的下标，规则见 DataUtils 的分界值）。
 * 这里的状态总是有效下标：没有测量值（0）时落在第一档。
 */
public class HandleData {

    /**
     * 周岁。生日格式 yyyy-MM-dd（也接受 / 分隔），无法解析时为 0。
     */
    public static int returnUserAge(String birthday) {
        if (birthday == null) {
            return 0;
        }
        // Splitting on runs of non-digits accepts both 1990-05-20 and 1990/5/20; a leading
        // non-digit gives an empty first part, which parseInt rejects, so the result is 0.
        String[] parts = birthday.trim().split("[^0-9]+");
        if (parts.length < 3) {
            return 0;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // Subtracts a year if this year's birthday has not come yet: born 1990-05-20, today
            // 2024-05-19 gives 34 - 1 = 33.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * BMI = 体重(kg) / 身高(m)²，保留一位小数；身高不大于 0 时为 0。
     */
    public static float returnBmiValue(float age, float height, float weight) {
        if (height <= 0) {
            return 0;
        }
        // Height is in centimetres: 170 cm and 65 kg give 65 / (1.7 * 1.7) = 22.49..., which is
        // then kept to one decimal.
        float m = height / 100f;
        return UtilsSundry.baoLiuYiWei(weight / (m * m));
    }

    /**
     * 体重状态（R.array.wei_hint 下标）：按该身高、性别、年龄的 BMI 分界。
     */
    public static int returnWeiStatus(float height, float weight, int sex, float age) {
        return returnBmiStatus(sex, age, returnBmiValue(age, height, weight));
    }

    public static int returnBmiStatus(int sex, float age, float height, float weight) {
        return returnBmiStatus(sex, age, returnBmiValue(age, height, weight));
    }

    /**
     * BMI 状态（R.array.bmi_hint、R.array.health_hint 下标）：0 偏瘦，1 标准，2 偏胖，3 肥胖。
     */
    public static int returnBmiStatus(int sex, float age, float bmi) {
        return DataUtils.getStateIndex(DataUtils.getBmiDivider(sex, age), bmi);
    }

    /**
     * BMI 等级：标准 A，偏胖 B，偏瘦 C，肥胖 D；grades 不为空时按同样顺序取 grades 中的文字。
     */
    public static String getBodyIndex(String bmiStr, String[] grades) {
        float bmi;
        try {
            bmi = Float.parseFloat(bmiStr);
        } catch (NumberFormatException | NullPointerException e) {
            // An unreadable or null string counts as 0, which falls into the first band (thin) and
            // so grades as C.
            bmi = 0;
        }
        // Maps the status index to a grade position: thin 0 to 2 (C), standard 1 to 0 (A), fat 2
        // to 1 (B), obese 3 to 3 (D); a BMI in the standard band gives order[1] = 0, so A.
        int[] order = {2, 0, 1, 3};
        // The dividers are always those for sex 1 at age 18, whoever the user is.
        int grade = order[DataUtils.getStateIndex(DataUtils.getBmiDivider(1, 18), bmi)];
        // A grades array shorter than four falls back to the letters, so labels[grade] stays in
        // range.
        String[] labels = grades != null && grades.length >= 4 ? grades : new String[]{"A", "B", "C", "D"};
        return labels[grade];
    }

    public static int getBfrStatus(float age, int sex, float bfr) {
        return DataUtils.getStateIndex(DataUtils.getBfrDivider(age, sex), bfr);
    }

    public static int getUviStatus(float uvi) {
        return DataUtils.getStateIndex(DataUtils.getUviDivider(), uvi);
    }

    public static int getRomStatus(int sex, float rom) {
        return DataUtils.getStateIndex(DataUtils.getRomDivider(sex), rom);
    }

    public static int getBmrStatus(float age, int sex, float weight, float bmr) {
        return DataUtils.getStateIndex(DataUtils.getBmrDivider(age, sex, weight), bmr);
    }

    /**
     * 身体年龄状态（R.array.pa_hint 下标）：0 比实际年龄年轻，1 相同，2 偏大。
     */
    public static int getBodyAgeStatus(float age, float bodyAge) {
        // A negative state from getBodyAgeState is raised to 0, keeping the result a valid index.
        return Math.max(DataUtils.getBodyAgeState(age, bodyAge), 0);
    }

    public static int getBmStatus(int sex, float weight, float bm) {
        return DataUtils.getStateIndex(DataUtils.getBmDivider(sex, weight), bm);
    }

    public static int getPpStatus(int sex, float pp) {
        return DataUtils.getStateIndex(DataUtils.getPPDivider(sex), pp);
    }

    public static int getVwcStatus(float age, int sex, float vwc) {
        return DataUtils.getStateIndex(DataUtils.getVwcDivider(sex), vwc);
    }
}
