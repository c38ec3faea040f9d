/*
 * Turns scale readings into FatData, and FatData into display rows. Readings from WeiData,
 * BM09Data, BM15Data or AlgorithmInfo go through toFatData, which stamps the current date and
 * time, computes BMI and, when an impedance (adc) is present and the user is not a baby, fills in
 * body composition from AlgorithmUtil. Display lists pass integer ids to buildItems, which
 * computes GetMoreFatData once and lets buildItem map each id to a value, a state index and text.
 * getDataState later turns the state into words through stateArray. All members are static and
 * keep no state.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.entity.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.BM09Data;
import aicare.net.cn.iweightlibrary.entity.BM15Data;
import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.User;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.AicareBleConfig;
import aicare.net.cn.iweightlibrary.utils.ParseData;
import cn.net.aicare.GetMoreFatData;
import cn.net.aicare.MoreFatData;
import cn.net.aicare.algorithmutil.AlgorithmUtil;
import cn.net.aicare.algorithmutil.BodyFatData;

/**
 * 测量数据的换算、各项体脂参数的分界值与状态、显示列表的生成。
 * <p>
 * 状态是状态数组的下标：数值小于第一个分界值为 0，每越过一个分界值加 1（R.array.xxx_hint 的长度 = 分界值个数 + 1）。
 * 体重/BMI：0 偏瘦 1 标准 2 偏胖 3 肥胖（WHO：18.5、25、30；BMI 在 6-17 岁按 IOTF 分性别年龄的对应值，体重只按身高、用成人分界）；
 * 体脂率：0 偏瘦 1 标准 2 偏胖 3 肥胖（Gallagher 2000，分性别年龄）；
 * 肌肉率、水分率、骨量、蛋白质：0 偏低 1 标准 2 优；基础代谢：0 偏低 1 达标；
 * 内脏脂肪：0 标准 1 偏高 2 高；皮下脂肪：0 偏低 1 标准 2 偏高；
 * 肥胖等级（肥胖度 =（体重-标准体重）/标准体重，分界 -20%、-10%、10%、20%）：0 严重偏瘦 1 偏瘦 2 标准 3 超重 4 肥胖；
 * 身体年龄：0 年轻 1 相同 2 偏大；
 * 体型（R.array.share_body_type 下标）= 脂肪档 × 3 + 肌肉档，脂肪档 0 偏高 1 标准 2 偏低，肌肉档 0 偏低 1 标准 2 偏高：
 * 0 隐形肥胖 1 偏胖 2 结实偏胖 3 缺乏运动 4 标准 5 标准肌肉 6 偏瘦 7 偏瘦肌肉 8 肌肉发达。
 */
public class DataUtils {

    /** 体重、BMI、体脂率固定在参数列表前面 */
    private static final List<Integer> MAIN_ITEMS = Arrays.asList(19, 17, 18);
    /** 与上次测量相差不超过此公斤数时认为是同一个人（宝宝模式用 BABY_MATCH_KG） */
    private static final float MATCH_KG = 3f;
    private static final float BABY_MATCH_KG = 1f;
    /** 运动员模式：体脂率与皮下脂肪率按此比例下调，去脂部分按比例上调 */
    private static final float SPORT_FAT_MALE = 0.85f;
    private static final float SPORT_FAT_FEMALE = 0.9f;

    /* ---------------------------- 用户 ---------------------------- */

    public static UserInfo getUserByName(String name, String email, List<UserInfo> list) {
        if (list == null || name == null) {
            return null;
        }
        for (UserInfo info : list) {
            // A null email skips the email check, so the first user with that name in list order
            // is returned, whatever their account.
            if (name.equals(info.getName()) && (email == null || email.equals(info.getEmail()))) {
                return info;
            }
        }
        return null;
    }

    public static UserInfo getUserByName(String name, List<UserInfo> list) {
        return getUserByName(name, null, list);
    }

    public static int getCurrentUserIndex(String name, List<UserInfo> list) {
        for (int i = 0; list != null && i < list.size(); i++) {
            // TextUtils.equals treats two nulls as equal. Returns -1 when the name is absent or
            // the list is null.
            if (TextUtils.equals(name, list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 低于 StringConstant.Limit_Bmishow 岁为宝宝（宝宝界面，不显示体脂参数）。
     */
    public static boolean isBaby(UserInfo userInfo) {
        // A null user is never treated as a baby.
        return userInfo != null && userInfo.getAge() < StringConstant.Limit_Bmishow;
    }

    /**
     * 测量是否属于该用户：用户还没有测量，或与上次体重相差不超过 3 kg（宝宝模式 1 kg）。
     */
    public static boolean isUserMatch(UserInfo userInfo, FatData fatData, boolean babyMode) {
        if (userInfo == null || fatData == null) {
            return false;
        }
        float last = getKgWeight(userInfo.getFatData());
        // A user whose last weight converts to 0, because they have no measurement yet, accepts
        // any reading.
        if (last <= 0) {
            return true;
        }
        // Compares kilogram values, not raw scale values. For example, a last weight of 70.0 kg
        // and a reading of 72.5 kg differ by 2.5, which matches normally but not in baby mode,
        // where the limit is 1 kg.
        return Math.abs(getKgWeight(fatData) - last) <= (babyMode ? BABY_MATCH_KG : MATCH_KG);
    }

    public static User userInfo2User(UserInfo userInfo) {
        // No member yet (a new account): nothing to sync, as MainActivity.syncUser expects
        if (userInfo == null) {
            return null;
        }
        FatData fatData = userInfo.getFatData();
        // The User receives the weight in tenths of a kilogram, truncated to an int, and the last
        // adc, or 0 when the user has no measurement.
        return new User(userInfo.getNumber(), userInfo.getSex(), userInfo.getAge(), userInfo.getHeight(),
                (int) (getKgWeight(fatData) * 10), fatData == null ? 0 : fatData.getAdc());
    }

    public static List<User> userInfoList2UserList(List<UserInfo> list) {
        List<User> users = new ArrayList<>();
        if (list != null) {
            for (UserInfo info : list) {
                // A null entry in the list becomes a null User, so the result keeps the same size
                // and order as the input.
                users.add(userInfo2User(info));
            }
        }
        return users;
    }

    /**
     * 秤上的离线记录：只与一个用户匹配（该用户已有测量且体重相近）的记录存入该用户并从列表移除，
     * 其余留在列表中让用户自己认领。
     */
    public static void confirmData(List<UserInfo> users, ArrayList<FatData> records, UserInfosSQLiteDAO dao) {
        if (users == null || records == null) {
            return;
        }
        Iterator<FatData> iterator = records.iterator();
        while (iterator.hasNext()) {
            FatData record = iterator.next();
            UserInfo owner = null;
            int count = 0;
            for (UserInfo user : users) {
                // Requires the user to have a weight already, because isUserMatch alone would
                // accept every user with no measurement and make a record match many owners.
                if (getKgWeight(user.getFatData()) > 0 && isUserMatch(user, record, false)) {
                    owner = user;
                    count++;
                }
            }
            // A record is saved only when exactly one user matches. When two users are within 3 kg
            // of the record, it stays in the list for the user to claim. dao must be non-null once
            // any record has a single owner.
            if (count == 1) {
                dao.saveData(owner, record);
                // Removing through the iterator keeps the loop valid while the list shrinks.
                iterator.remove();
            }
        }
    }

    /* ---------------------------- 设备 ---------------------------- */

    /**
     * 体重随广播发出的秤（不需要连接）。
     */
    public static boolean isBroadScale(int deviceType) {
        // Types 9 and 15 are the ones stamped by bm09Data2WeightData and bm15Data2WeightData, so
        // their converted readings are handled as broadcast scales.
        return deviceType == 0 || deviceType == 1 || deviceType == 9 || deviceType == 15;
    }

    public static CustomDeviceData broadData2DeviceData(BroadData broadData, String email, boolean added) {
        CustomDeviceData data = new CustomDeviceData();
        data.setAddress(broadData.getAddress());
        data.setName(broadData.getName());
        data.setDeviceType(broadData.getDeviceType());
        data.setSpecificData(broadData.getSpecificData());
        data.setRssi(broadData.getRssi());
        data.setBright(broadData.isBright());
        data.setEmailAddress(email);
        // The email and the added flag come from the caller; every other field is copied from the
        // broadcast.
        data.setAdded(added);
        return data;
    }

    public static int getDeviceIndex(List<CustomDeviceData> list, String address) {
        for (int i = 0; list != null && i < list.size(); i++) {
            // MAC addresses are compared without regard to case. Entries with no address are
            // skipped, and -1 means not found or a null list.
            if (list.get(i).getAddress() != null && list.get(i).getAddress().equalsIgnoreCase(address)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 服务器绑定列表（bindList 的 data：macAddress、btName、remarkName、model、emailAddress）。
     */
    public static List<CustomDeviceData> getBindList(JSONArray array) {
        List<CustomDeviceData> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Array elements that are not objects are skipped. Missing string fields become ""
            // through optString, and a missing model becomes 0.
            if (object == null) {
                continue;
            }
            CustomDeviceData data = new CustomDeviceData();
            data.setAddress(object.optString("macAddress"));
            data.setName(object.optString("btName"));
            data.setCustomName(object.optString("remarkName"));
            data.setDeviceType(object.optInt("model"));
            data.setEmailAddress(object.optString("emailAddress"));
            // Every server entry is a bound device, so it is marked as added.
            data.setAdded(true);
            list.add(data);
        }
        return list;
    }

    /* ---------------------------- 秤数据转换 ---------------------------- */

    public static WeiData bm09Data2WeightData(BM09Data data) {
        if (data == null) {
            return null;
        }
        WeiData weiData = new WeiData(data.getCmdType(), data.getWeight(), Float.MAX_VALUE, data.getDecInfo());
        // Stamps device type 9 so later code, including isBroadScale, knows where the reading came
        // from.
        weiData.setDeviceType(9);
        weiData.setAdc(data.getAdc());
        return weiData;
    }

    public static WeiData bm15Data2WeightData(BM15Data data) {
        if (data == null) {
            return null;
        }
        WeiData weiData = new WeiData(data.getCmdType(), data.getWeight(), Float.MAX_VALUE, data.getDecInfo());
        weiData.setDeviceType(15);
        weiData.setAdc(data.getAdc());
        return weiData;
    }

    /**
     * 体重数据（带阻抗时）按用户资料算出体脂数据；日期时间为当前。没有体重数据时为 null。
     */
    public static FatData weiData2FatData(UserInfo userInfo, WeiData weiData) {
        if (weiData == null) {
            return null;
        }
        // Plain weight readings use algorithm id 0. userInfo must be non-null, because toFatData
        // reads its height, age and sex.
        return toFatData(userInfo, 0, weiData.getWeight(), weiData.getAdc(), weiData.getDecInfo());
    }

    /**
     * 秤给出算法 id、体重和阻抗时，用该算法计算体脂数据。
     */
    public static FatData algorithmInfo2FatData(UserInfo userInfo, AlgorithmInfo info) {
        // info must be non-null; its own algorithm id replaces the 0 used for plain readings.
        return toFatData(userInfo, info.getAlgorithmId(), info.getWeight(), info.getAdc(), info.getDecInfo());
    }

    private static FatData toFatData(UserInfo userInfo, int algorithmId, float weight, int adc, DecInfo decInfo) {
        FatData fatData = new FatData();
        fatData.setWeight(weight);
        fatData.setDecInfo(decInfo);
        fatData.setAdc(adc);
        fatData.setHeight(userInfo.getHeight());
        fatData.setDate(ParseData.getDate());
        fatData.setTime(ParseData.getTime());
        // BMI and the body composition algorithm need kilograms, so the raw scale weight is
        // converted first through its DecInfo.
        float kg = getKgWeight(fatData);
        fatData.setBmi(getBmi(kg, userInfo.getHeight(), userInfo.getAge()));
        // Without impedance, or for a baby, the body composition fields are left unset and only
        // weight, height, BMI, date and time are filled. The same happens when AlgorithmUtil
        // returns null.
        if (adc > 0 && !isBaby(userInfo)) {
            BodyFatData body = AlgorithmUtil.getBodyFatData(algorithmId, userInfo.getSex(), userInfo.getAge(), kg,
                    userInfo.getHeight(), adc);
            if (body != null) {
                fatData.setBfr((float) body.getBfr());
                fatData.setSfr((float) body.getSfr());
                fatData.setUvi(body.getUvi());
                fatData.setRom((float) body.getRom());
                fatData.setBmr((float) body.getBmr());
                fatData.setBm((float) body.getBm());
                fatData.setVwc((float) body.getVwc());
                fatData.setBodyAge(body.getBodyAge());
                fatData.setPp((float) body.getPp());
            }
        }
        return fatData;
    }

    /**
     * 运动员模式：体脂率、皮下脂肪率下调（男 ×0.85，女 ×0.9），肌肉率、水分率、蛋白质按去脂比例上调。
     */
    public static void getSportModeData(FatData fatData, int sex) {
        float bfr = fatData.getBfr();
        // Returns without changes when there is no body fat, and also at 100, where the lean ratio
        // below would divide by zero.
        if (bfr <= 0 || bfr >= 100) {
            return;
        }
        // Sex 2 uses the female factor; any other value uses the male factor.
        float newBfr = bfr * (sex == 2 ? SPORT_FAT_FEMALE : SPORT_FAT_MALE);
        // Scales the lean share by the change in fat. A male with bfr 20 gets newBfr 17 and lean =
        // 83 / 80 = 1.0375, so a rom of 45 becomes about 46.69 before UtilsSundry.baoLiuYiWei.
        float lean = (100 - newBfr) / (100 - bfr);
        fatData.setBfr(UtilsSundry.baoLiuYiWei(newBfr));
        // Subcutaneous fat changes by the same ratio as body fat, newBfr / bfr, which is 0.85 for
        // a male. Bone mass, BMR, visceral fat and body age are not changed.
        fatData.setSfr(UtilsSundry.baoLiuYiWei(fatData.getSfr() * newBfr / bfr));
        fatData.setRom(UtilsSundry.baoLiuYiWei(fatData.getRom() * lean));
        fatData.setVwc(UtilsSundry.baoLiuYiWei(fatData.getVwc() * lean));
        fatData.setPp(UtilsSundry.baoLiuYiWei(fatData.getPp() * lean));
    }

    /* ---------------------------- 数值与文字 ---------------------------- */

    public static float getKgWeight(FatData fatData) {
        return fatData == null ? 0 : kg(fatData.getWeight(), fatData.getDecInfo());
    }

    public static float getKgWeight(WeiData weiData) {
        return weiData == null ? 0 : kg(weiData.getWeight(), weiData.getDecInfo());
    }

    private static float kg(float weight, DecInfo decInfo) {
        if (weight <= 0) {
            return 0;
        }
        try {
            // Formats the raw weight with unit code 0 and parses the text back, so the result
            // carries only the decimals that DecInfo allows. Text that does not parse gives 0.
            return Float.parseFloat(AicareBleConfig.getWeight(weight, (byte) 0, decInfo));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * BMI，保留一位小数；低于 Limit_Bmishow 岁或身高无效时为 0。
     */
    public static float getBmi(float kg, int height, int age) {
        if (age < StringConstant.Limit_Bmishow) {
            return 0;
        }
        return HandleData.returnBmiValue(age, height, kg);
    }

    public static String getWeiUnitStr(Context context, byte unit) {
        // Index 1 of the unitConversion_cwArr result is the unit text. A value of 0 is passed
        // because only that text is needed.
        return UtilsSundry.unitConversion_cwArr(context, unit, 0)[1];
    }

    /**
     * 秤原始体重（带小数信息）按单位格式化；context 不为空时带单位文字。
     */
    public static String getWeightStr(float weight, byte unit, DecInfo decInfo, Context context) {
        String value = AicareBleConfig.getWeight(weight, unit, decInfo);
        return context == null ? value : value + getWeiUnitStr(context, unit);
    }

    public static void setTvWeightTime(Context context, String date, String time, TextView textView) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(date)) {
            textView.setText("");
            return;
        }
        // Keeps the first five characters of the time, so "08:30:15" is shown as "08:30". With a
        // null time only the date remains, and trim removes the space left behind.
        String hm = time == null ? "" : (time.length() > 5 ? time.substring(0, 5) : time);
        textView.setText((date + " " + hm).trim());
    }

    /**
     * date + 空格 + time（date 为空时只用 time）按 pattern 解析出的毫秒数，解析失败为 0。
     */
    public static long timeToStamp(String date, String time, String pattern) {
        // Locale.US keeps digit parsing the same on every device language.
        String text = TextUtils.isEmpty(date) ? time : date + " " + time;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String list2str(List<Integer> list) {
        // Joins the ids with commas, for example [0, 3, 5] becomes "0,3,5". str2list reverses
        // this.
        return TextUtils.join(",", list);
    }

    public static List<Integer> str2list(String str) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // Pieces are trimmed, and pieces that are not integers are dropped, so "0, x,5" gives [0,
        // 5]. A null or empty string gives an empty list.
        for (String s : str.split(",")) {
            try {
                list.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    /* ---------------------------- 分界值与状态 ---------------------------- */

    /**
     * 数值所在的档：小于第一个分界值为 0，每不小于一个分界值加 1。
     */
    static int getStateIndex(float[] dividers, float value) {
        int index = 0;
        // Dividers must be ascending, and a value equal to a divider counts as past it. With
        // {18.5, 25, 30}, 17 gives 0, 25 gives 2 and 31 gives 3.
        while (index < dividers.length && value >= dividers[index]) {
            index++;
        }
        return index;
    }

    /** IOTF（Cole 2000/2007）6-17 岁 BMI 对应成人 18.5、25、30 的值，[年龄-6][男, 女] */
    private static final float[][][] CHILD_BMI = {
            {{13.53f, 17.55f, 19.78f}, {13.39f, 17.34f, 19.65f}},
            {{13.64f, 17.92f, 20.63f}, {13.51f, 17.75f, 20.51f}},
            {{13.87f, 18.44f, 21.60f}, {13.77f, 18.35f, 21.57f}},
            {{14.19f, 19.10f, 22.77f}, {14.15f, 19.07f, 22.81f}},
            {{14.60f, 19.84f, 24.00f}, {14.64f, 19.86f, 24.11f}},
            {{15.08f, 20.55f, 25.10f}, {15.25f, 20.74f, 25.42f}},
            {{15.66f, 21.22f, 26.02f}, {15.99f, 21.68f, 26.67f}},
            {{16.35f, 21.91f, 26.84f}, {16.77f, 22.58f, 27.76f}},
            {{17.01f, 22.62f, 27.63f}, {17.41f, 23.34f, 28.57f}},
            {{17.60f, 23.29f, 28.30f}, {17.83f, 23.94f, 29.11f}},
            {{18.09f, 23.90f, 28.88f}, {18.05f, 24.37f, 29.43f}},
            {{18.37f, 24.46f, 29.41f}, {18.28f, 24.70f, 29.69f}},
    };

    public static float[] getBmiDivider(int sex, float age) {
        // Age is truncated, so 17.9 still uses the child table. Ages from 18 up, and below 6, use
        // the adult values.
        int a = (int) age;
        if (a >= 6 && a < 18) {
            // Row age-6; column 1 for sex 2, otherwise column 0. For example, a girl of 10.7 gets
            // {14.64, 19.86, 24.11}. The row is cloned so callers cannot change the shared table.
            return CHILD_BMI[a - 6][sex == 2 ? 1 : 0].clone();
        }
        return new float[]{18.5f, 25f, 30f};
    }

    /**
     * 体重分界（kg）：成人 BMI 分界乘以身高(m)²。
     */
    public static float[] getWeightDivider(int height) {
        float m2 = (height / 100f) * (height / 100f);
        // Always uses the adult BMI cut-offs, whatever the user's age.
        float[] bmi = getBmiDivider(1, 18);
        // For a height of 160 cm, m2 is 2.56 and the dividers are 47.4, 64.0 and 76.8 kg, so 60 kg
        // gives state 1.
        return new float[]{round1(bmi[0] * m2), round1(bmi[1] * m2), round1(bmi[2] * m2)};
    }

    public static int getWeightState(int height, float kg) {
        if (height <= 0 || kg <= 0) {
            // -1 is outside every state array, so getDataState shows the R.string.zanwu text for
            // it.
            return -1;
        }
        return getStateIndex(getWeightDivider(height), kg);
    }

    /**
     * 体脂率分界（%）：偏瘦/标准/偏胖/肥胖，按 20-39、40-59、60 岁以上分档（20 岁以下按 20-39）。
     */
    public static float[] getBfrDivider(float age, int sex) {
        boolean female = sex == 2;
        if (age >= 60) {
            return female ? new float[]{24, 36, 42} : new float[]{13, 25, 30};
        } else if (age >= 40) {
            return female ? new float[]{23, 35, 40} : new float[]{11, 22, 28};
        }
        // Ages below 40, including those under 20, use this row. For example, a male of 45 uses
        // {11, 22, 28}, so a bfr of 23 gives state 2.
        return female ? new float[]{21, 33, 39} : new float[]{8, 20, 25};
    }

    public static float[] getRomDivider(int sex) {
        // Sex 2 uses the first pair, any other value the second. Two dividers give three states.
        return sex == 2 ? new float[]{30, 50} : new float[]{40, 60};
    }

    public static float[] getVwcDivider(int sex) {
        return sex == 2 ? new float[]{45, 60} : new float[]{55, 65};
    }

    /**
     * 骨量分界（kg）：标准骨量 ±0.1。标准骨量 男 <60kg 2.5、60-75kg 2.9、>75kg 3.2；女 <45kg 1.8、45-60kg 2.2、>60kg 2.5。
     */
    public static float[] getBmDivider(int sex, float kg) {
        float standard;
        if (sex == 2) {
            // Weights exactly 45 kg (female) or 60 kg (male) fall in the middle band. For example,
            // a female of 50 kg gets a standard of 2.2 and dividers {2.1, 2.3}.
            standard = kg < 45 ? 1.8f : (kg <= 60 ? 2.2f : 2.5f);
        } else {
            standard = kg < 60 ? 2.5f : (kg <= 75 ? 2.9f : 3.2f);
        }
        return new float[]{round1(standard - 0.1f), round1(standard + 0.1f)};
    }

    /** 基础代谢基准值（kcal/kg/日），[年龄段][男, 女]，年龄段下限见 BMR_AGES */
    private static final int[] BMR_AGES = {6, 8, 10, 12, 15, 18, 30, 50, 65, 75};
    private static final float[][] BMR_PER_KG = {
            {44.3f, 41.9f}, {40.8f, 38.3f}, {37.4f, 34.8f}, {31.0f, 29.6f}, {27.0f, 25.3f},
            {23.7f, 22.1f}, {22.5f, 21.9f}, {21.8f, 20.7f}, {21.6f, 20.7f}, {21.5f, 20.7f}};

    /**
     * 基础代谢分界（kcal）：体重 × 该年龄段、性别的基础代谢基准值；不低于即达标。
     */
    public static float[] getBmrDivider(float age, int sex, float kg) {
        int row = 0;
        // Ends on the last band whose lower bound is at or below the age. Ages below 6 keep row 0.
        for (int i = 0; i < BMR_AGES.length; i++) {
            if (age >= BMR_AGES[i]) {
                row = i;
            }
        }
        // The single divider gives only states 0 and 1. For example, a male of 35 weighing 70 kg
        // uses 22.5, giving 1575 kcal.
        return new float[]{Math.round(kg * BMR_PER_KG[row][sex == 2 ? 1 : 0])};
    }

    public static float[] getUviDivider() {
        // Values below 10 give state 0, values from 10 up to but not including 15 give 1, and 15
        // or more give 2.
        return new float[]{10, 15};
    }

    public static float[] getSfrDivider(int sex) {
        return sex == 2 ? new float[]{18.5f, 26.7f} : new float[]{8.6f, 16.7f};
    }

    public static float[] getPPDivider(int sex) {
        return new float[]{16, 20};
    }

    /** 脂肪量分界（kg）= 体脂率分界 × 体重 */
    public static float[] getFatDivider(float kg, float age, int sex) {
        // Percentage dividers scaled to kilograms. For example, a male of 30 weighing 80 kg gets
        // {8, 20, 25} × 0.8 = {6.4, 16.0, 20.0}.
        return times(getBfrDivider(age, sex), kg / 100);
    }

    /** 肌肉量分界（kg）= 肌肉率分界 × 体重 */
    public static float[] getMuscleMassDivider(int sex, float kg) {
        return times(getRomDivider(sex), kg / 100);
    }

    /** 蛋白质量分界（kg）= 蛋白质率分界 × 体重 */
    public static float[] getProDivider(int sex, float kg) {
        return times(getPPDivider(sex), kg / 100);
    }

    /**
     * 身体年龄状态：0 比实际年龄小，1 相同，2 偏大；没有身体年龄时为 -1。
     */
    public static int getBodyAgeState(float age, float bodyAge) {
        if (bodyAge <= 0) {
            return -1;
        }
        // Rounds the body age but truncates the real age. Age 30.8 with body age 29.6 gives a
        // difference of 0, which is state 1.
        int diff = Math.round(bodyAge) - (int) age;
        return diff < 0 ? 0 : (diff == 0 ? 1 : 2);
    }

    /**
     * 体型（R.array.share_body_type 下标），没有体脂率或肌肉率时为 -1。
     */
    public static int getBodyType(float age, int sex, float bfr, float rom) {
        if (bfr <= 0 || rom <= 0) {
            return -1;
        }
        int fat = getStateIndex(getBfrDivider(age, sex), bfr);
        // Fat states 2 and 3 both land in row 0. For example, a female of 30 with bfr 35 has fat
        // state 2, so row 0; with rom 40 the muscle state is 1, so the type is 1.
        int fatRow = fat >= 2 ? 0 : (fat == 1 ? 1 : 2);
        return fatRow * 3 + getStateIndex(getRomDivider(sex), rom);
    }

    /**
     * 肥胖等级（R.array.fatLevel_hint 下标）。
     */
    private static int getFatLevel(float kg, float standardWeight) {
        if (kg <= 0 || standardWeight <= 0) {
            return -1;
        }
        // Compares the percentage above or below the standard weight. 75 kg against a standard of
        // 60 kg is 25%, which gives state 4.
        return getStateIndex(new float[]{-20, -10, 10, 20}, (kg - standardWeight) / standardWeight * 100);
    }

    public static String[] getLabel(float[] dividers) {
        String[] labels = new String[dividers.length];
        for (int i = 0; i < dividers.length; i++) {
            // Uses one decimal with Locale.US, so the separator is always a dot.
            labels[i] = format1(dividers[i]);
        }
        return labels;
    }

    /**
     * 公斤分界值换算为体重单位后的文字。
     */
    public static String[] getLabel(float[] dividers, byte unit) {
        String[] labels = new String[dividers.length];
        for (int i = 0; i < dividers.length; i++) {
            // A null context is passed because only index 0, the converted number, is used.
            labels[i] = UtilsSundry.unitConversion_cwArr(null, unit, dividers[i])[0];
        }
        return labels;
    }

    /* ---------------------------- 显示列表 ---------------------------- */

    /**
     * 首页列表头部：BMI、体脂率。
     */
    public static List<ChildItem> getHomeHeaderItems(FatData fatData, UserInfo userInfo, Context context) {
        // BMI (17) and body fat (18) only; babies get neither, because buildItems keeps only id 19
        // for them.
        return buildItems(fatData, userInfo, context, Arrays.asList(17, 18));
    }

    /**
     * 首页列表其余部分：用户选择显示的参数。
     */
    public static List<ChildItem> getHomeFooterItems(FatData fatData, UserInfo userInfo, Context context, List<Integer> showItems) {
        return buildItems(fatData, userInfo, context, showItems);
    }

    /**
     * 记录页的参数：ids 为空时为体重、BMI、体脂率加默认显示项。
     */
    public static ArrayList<ChildItem> getRecordItems(FatData fatData, UserInfo userInfo, Context context, List<Integer> ids) {
        List<Integer> list = ids;
        // Only a null list takes the default of 19, 17, 18 followed by ids 0–15. An empty list
        // builds no items.
        if (list == null) {
            list = new ArrayList<>(MAIN_ITEMS);
            list.addAll(Configs.DEFAULT_SHOW_ITEMS);
        }
        return buildItems(fatData, userInfo, context, list);
    }

    /**
     * 参数详情页：体重、BMI、体脂率加用户选择显示的参数。
     */
    public static List<ChildItem> getParamItems(FatData fatData, UserInfo userInfo, Context context, List<Integer> showItems) {
        List<Integer> list = new ArrayList<>(MAIN_ITEMS);
        if (showItems != null) {
            for (Integer id : showItems) {
                // Drops ids that are already in the list, so main items are not repeated; the
                // order of showItems is kept after 19, 17, 18.
                if (!list.contains(id)) {
                    list.add(id);
                }
            }
        }
        return buildItems(fatData, userInfo, context, list);
    }

    /**
     * 列表项的状态文字；没有数据为“暂无”，没有状态的项（标准体重、控制体重、去脂体重）为空。
     */
    public static String getDataState(Context context, ChildItem item) {
        int array = stateArray(item.getId());
        // Ids with no state array, such as 8, 9 and 11, show no state text unless they have no
        // value.
        if (array == 0) {
            return item.getState() == -1 ? context.getString(R.string.zanwu) : "";
        }
        return getDataState(context, array, item.getState());
    }

    public static String getDataState(Context context, int arrayRes, int state) {
        String[] states = context.getResources().getStringArray(arrayRes);
        // Any state outside the array, including -1, shows the R.string.zanwu text.
        if (state < 0 || state >= states.length) {
            return context.getString(R.string.zanwu);
        }
        return states[state];
    }

    private static int stateArray(int id) {
        switch (id) {
            case 19: return R.array.wei_hint;
            case 17: return R.array.bmi_hint;
            case 18:
            // Fat mass (10) shares the body-fat words because buildItem takes its state from the
            // body-fat dividers. Muscle mass (12) and protein mass (13) share the percentage words
            // because their dividers are those percentages scaled by weight.
            case 10: return R.array.bfr_hint;
            case 0:
            case 12: return R.array.rom_hint;
            case 1: return R.array.vwc_hint;
            case 2: return R.array.bm_hint;
            case 3: return R.array.bmr_hint;
            case 4: return R.array.uvi_hint;
            case 5: return R.array.sfr_hint;
            case 6:
            case 13: return R.array.pp_hint;
            case 7: return R.array.pa_hint;
            case 14: return R.array.fatLevel_hint;
            case 15: return R.array.share_body_type;
            default: return 0;
        }
    }

    private static ArrayList<ChildItem> buildItems(FatData fatData, UserInfo userInfo, Context context, List<Integer> ids) {
        ArrayList<ChildItem> items = new ArrayList<>();
        if (userInfo == null || context == null || ids == null) {
            return items;
        }
        // A null fatData is replaced by a new FatData, so the per-id code can call its getters.
        FatData data = fatData == null ? new FatData() : fatData;
        float kg = getKgWeight(data);
        // GetMoreFatData runs once per list instead of once per item, and only when both weight
        // and body fat are positive. Otherwise every item derived from it shows no value.
        MoreFatData more = kg > 0 && data.getBfr() > 0
                ? GetMoreFatData.getMoreFatData(userInfo.getSex(), userInfo.getHeight(), kg, data.getBfr(), data.getRom(), data.getPp())
                : null;
        for (Integer id : ids) {
            // Babies get only the weight row.
            if (isBaby(userInfo) && id != 19) {
                continue;
            }
            ChildItem item = buildItem(id, data, kg, more, userInfo, context);
            // Unknown ids return null from buildItem and are left out.
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private static ChildItem buildItem(int id, FatData data, float kg, MoreFatData more, UserInfo user, Context context) {
        byte unit = (byte) user.getWeiUnit();
        float age = user.getAge();
        int sex = user.getSex();
        float value;
        String valueStr = null;
        String unitStr = "";
        // 1：质量（公斤换算为体重单位）；2：同时不带状态、可为负（标准体重、控制体重、去脂体重）
        int mass = 0;
        int state;
        int icon;
        int title;
        switch (id) {
            case 19:
                value = kg;
                // Weight text is formatted from the raw scale weight and DecInfo in the user's
                // unit, while the state uses kilograms and height.
                valueStr = AicareBleConfig.getWeight(data.getWeight(), unit, data.getDecInfo());
                unitStr = getWeiUnitStr(context, unit);
                state = getWeightState(user.getHeight(), kg);
                icon = R.mipmap.iv_circle_wei_white;
                title = R.string.weight;
                break;
            case 17:
                // Prefers the BMI stored with the record and computes it only when the stored
                // value is missing.
                value = data.getBmi() > 0 ? data.getBmi() : getBmi(kg, user.getHeight(), user.getAge());
                state = getStateIndex(getBmiDivider(sex, age), value);
                icon = R.mipmap.iv_circle_bmi_white;
                title = R.string.BMI;
                break;
            case 18:
                value = data.getBfr();
                unitStr = "%";
                state = getStateIndex(getBfrDivider(age, sex), value);
                icon = R.mipmap.iv_circle_bfr_white;
                title = R.string.BFR;
                break;
            case 0:
                value = data.getRom();
                unitStr = "%";
                state = getStateIndex(getRomDivider(sex), value);
                icon = R.mipmap.iv_circle_rom_white;
                title = R.string.ROM;
                break;
            case 1:
                value = data.getVwc();
                unitStr = "%";
                state = getStateIndex(getVwcDivider(sex), value);
                icon = R.mipmap.iv_circle_vwc_white;
                title = R.string.VWC;
                break;
            case 2:
                value = data.getBm();
                byte bmUnit = unit == 2 ? 1 : unit;
                String[] bm = UtilsSundry.unitConversion_cwArr(context, bmUnit, value);
                valueStr = bm[0];
                unitStr = bm[1];
                state = getStateIndex(getBmDivider(sex, kg), value);
                icon = R.mipmap.iv_circle_bm_white;
                title = R.string.BM;
                break;
            case 3:
                value = data.getBmr();
                // BMR, visceral fat and body age are shown as whole numbers, truncated.
                valueStr = String.valueOf((int) value);
                unitStr = "kcal";
                state = getStateIndex(getBmrDivider(age, sex, kg), value);
                icon = R.mipmap.iv_circle_bmr_white;
                title = R.string.BMR;
                break;
            case 4:
                value = data.getUvi();
                valueStr = String.valueOf((int) value);
                state = getStateIndex(getUviDivider(), value);
                icon = R.mipmap.iv_circle_uvi_white;
                title = R.string.UVI;
                break;
            case 5:
                value = data.getSfr();
                unitStr = "%";
                state = getStateIndex(getSfrDivider(sex), value);
                icon = R.mipmap.iv_circle_sfr_white;
                title = R.string.SFR;
                break;
            case 6:
                value = data.getPp();
                unitStr = "%";
                state = getStateIndex(getPPDivider(sex), value);
                icon = R.mipmap.iv_circle_pp_white;
                title = R.string.PP;
                break;
            case 7:
                value = data.getBodyAge();
                valueStr = String.valueOf((int) value);
                state = getBodyAgeState(age, value);
                icon = R.mipmap.iv_circle_bodyage_white;
                title = R.string.BODYAGE;
                break;
            case 8:
                value = more == null ? 0 : (float) more.getStandardWeight();
                // Standard weight, control weight and fat-free weight have no state. mass 2 allows
                // negative values, so only an exact 0 counts as missing.
                state = 0;
                mass = 2;
                icon = R.mipmap.iv_circle_sw_white;
                title = R.string.standard_weight;
                break;
            case 9:
                value = more == null ? 0 : (float) more.getControlWeight();
                state = 0;
                mass = 2;
                icon = R.mipmap.iv_circle_cw_white;
                title = R.string.control_weight;
                break;
            case 10:
                value = more == null ? 0 : (float) more.getFat();
                // Fat mass takes its state from the body-fat percentage, not from the mass itself.
                state = getStateIndex(getBfrDivider(age, sex), data.getBfr());
                mass = 1;
                icon = R.mipmap.iv_circle_fat_white;
                title = R.string.FAT;
                break;
            case 11:
                value = more == null ? 0 : (float) more.getRemoveFatWeight();
                state = 0;
                mass = 2;
                icon = R.mipmap.iv_circle_rfw_white;
                title = R.string.RFW;
                break;
            case 12:
                value = more == null ? 0 : (float) more.getMuscleMass();
                state = getStateIndex(getMuscleMassDivider(sex, kg), value);
                mass = 1;
                icon = R.mipmap.iv_circle_mm_white;
                title = R.string.MM;
                break;
            case 13:
                value = more == null ? 0 : (float) more.getProtein();
                state = getStateIndex(getProDivider(sex, kg), value);
                mass = 1;
                icon = R.mipmap.iv_circle_pro_white;
                title = R.string.PRO;
                break;
            case 14:
                float standard = more == null ? 0 : (float) more.getStandardWeight();
                // Returns early because the value is a percentage, not a mass, and can be
                // negative. For example, 75 kg against a standard of 60 kg shows "25.0" % with
                // state 4.
                value = standard > 0 ? (kg - standard) / standard * 100 : 0;
                unitStr = "%";
                state = getFatLevel(kg, standard);
                icon = R.mipmap.iv_circle_fl_white;
                title = R.string.fat_level;
                if (state == -1) {
                    return new ChildItem(id, icon, title, context.getString(R.string.zanwu), unitStr, -1, false);
                }
                return new ChildItem(id, icon, title, format1(value), unitStr, state, false);
            case 15:
                state = getBodyType(age, sex, data.getBfr(), data.getRom());
                // Body type shows no value text; its state alone selects the entry in
                // R.array.share_body_type.
                return new ChildItem(id, R.mipmap.body_type_non, R.string.body_type, "", "", state, false);
            default:
                return null;
        }
        // Values that may be negative are missing only at exactly 0; all others are missing at 0
        // or below.
        if (mass == 2 ? value == 0 : value <= 0) {
            return new ChildItem(id, icon, title, context.getString(R.string.zanwu), unitStr, -1, false);
        }
        if (mass != 0) {
            // Converts the absolute value and adds the sign back, so a control weight of -3.5 kg
            // is shown as "-" followed by 3.5 kg in the user's unit.
            String[] w = UtilsSundry.unitConversion_cwArr(context, unit, Math.abs(value));
            valueStr = (value < 0 ? "-" : "") + w[0];
            unitStr = w[1];
        }
        // Items without their own text fall back to one decimal with a dot.
        return new ChildItem(id, icon, title, valueStr != null ? valueStr : format1(value), unitStr, state, false);
    }

    private static float[] times(float[] values, float factor) {
        float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each scaled divider is rounded to one decimal, so labels and state checks use the
            // same numbers.
            result[i] = round1(values[i] * factor);
        }
        return result;
    }

    private static float round1(float value) {
        // Rounds half up at one decimal: 63.04 becomes 63.0 and 47.36 becomes 47.4.
        return Math.round(value * 10) / 10f;
    }

    private static String format1(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
