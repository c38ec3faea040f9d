/*
 * Exercises the SQLite data layer for weight readings through its DAO, checking what the home,
 * record, share and sync paths read back. Each test builds its users and readings in a new DAO.
 * Two helpers feed every test: one saves a user under the shared account email and returns the row
 * the DAO reads back, and the other builds a reading whose weight is given in kilograms and stored
 * in tenths. The last test writes an older schema by hand before the DAO first opens the database.
 */
package com.raltazo.iweight.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raltazo.iweight.db.DatabaseManager;
import com.raltazo.iweight.db.UserInfosSQLiteOpenHelper;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.entity.HistoryHomeHeadData;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import aicare.net.cn.iweightlibrary.entity.FatData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfosSQLiteDAOTest {
    private static final String EMAIL = "anna@example.com";

    /**
     * Saves a user under the shared email with the next member number the DAO hands out. It
     * returns the copy read back through queryCurrentUser rather than the object built here, so
     * tests work with what the database holds.
     */
    private UserInfo newUser(UserInfosSQLiteDAO dao, String name, String table) {
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setEmail(EMAIL);
        user.setSex(2);
        user.setBirthday("1990-04-02");
        user.setHeight(168);
        user.setTarget(58);
        user.setNumber(dao.getUserNumberLimit8(EMAIL));
        user.setDataTableName(table);
        dao.saveUser(user);
        return dao.queryCurrentUser(name, EMAIL, false);
    }

    /**
     * Builds an unsaved reading. Weight goes in as tenths of a kilogram, so 61.0 kg is stored as
     * 610 and DataUtils.getKgWeight turns it back into 61.0. BMI and ADC are the same for every
     * reading built here.
     */
    private FatData reading(String date, String time, float kg, float bfr) {
        FatData fatData = new FatData();
        fatData.setDate(date);
        fatData.setTime(time);
        fatData.setWeight(kg * 10);
        fatData.setBfr(bfr);
        fatData.setBmi(21.3f);
        fatData.setAdc(500);
        return fatData;
    }

    @Test
    public void savedMeasurementComesBackOnHomeAndRecordScreens() {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = newUser(dao, "Anna", "userAnna1");
        dao.saveData(anna, reading("2024-03-01", "07:30:00", 61.0f, 27.5f));
        dao.saveData(anna, reading("2024-03-02", "07:31:10", 60.2f, 27.1f));

        // home: the user list carries the latest reading, the header compares the last two
        UserInfo home = DataUtils.getUserByName("Anna", EMAIL, dao.getUserList(EMAIL));
        // The home entry carries the newer of the two readings, 60.2 kg, not the first one saved.
        assertEquals(60.2f, DataUtils.getKgWeight(home.getFatData()), 0.001f);
        assertEquals("2024-03-02", home.getFatData().getDate());
        assertEquals(168, home.getHeight());
        List<HistoryHomeHeadData> head = dao.getHomeHeaderDataList("userAnna1", 2);
        // Index 0 is the newest: 60.2 minus 61.0 gives -0.8, and the reversed order would give
        // +0.8.
        assertEquals(-0.8f, head.get(0).getWeight() - head.get(1).getWeight(), 0.001f);

        // record screen: one entry per reading, newest first, and the day averages oldest first
        List<UserCodes> days = dao.getLastData("userAnna1", UserInfosSQLiteDAO.RecordType.TYPE_DAY);
        assertEquals(2, days.size());
        // Dates come back with slashes, not the dashes they were saved with.
        assertEquals("2024/03/02", days.get(0).getFatData().getDate());
        assertEquals(27.1f, days.get(0).getFatData().getBfr(), 0.001f);
        List<UserCodes> avg = dao.getDataAvg("userAnna1", UserInfosSQLiteDAO.RecordType.TYPE_MONTH);
        assertEquals(1, avg.size());
        // Both readings fall in one month, so the single average is (61.0 + 60.2) / 2 = 60.6 kg.
        assertEquals(60.6f, DataUtils.getKgWeight(avg.get(0).getFatData()), 0.001f);
    }

    @Test
    public void monthViewGivesTwoReadingsOfOneWeekTheSameWeekKey() {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = newUser(dao, "Anna", "userAnna1");
        dao.saveData(anna, reading("2024-12-16", "21:10:00", 69.6f, 27f));
        dao.saveData(anna, reading("2024-12-17", "19:01:00", 68.4f, 27f));

        // the month view groups neighbouring rows by disweek: one bar for the week
        List<UserCodes> month = dao.getLastData("userAnna1", UserInfosSQLiteDAO.RecordType.TYPE_MONTH);
        // The readings are on consecutive days and both carry week key 51; joining the two keys
        // lets one assertion cover both rows.
        assertEquals("51 51", month.get(0).getDisweek() + " " + month.get(1).getDisweek());
    }

    @Test
    public void yearViewLeadsAMonthWithItsLatestReading() {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = newUser(dao, "Anna", "userAnna1");
        dao.saveData(anna, reading("2024-12-16", "21:10:00", 69.6f, 27f));
        dao.saveData(anna, reading("2024-12-17", "19:01:00", 68.4f, 27f));

        // the year view's bar is the first row of its month
        UserCodes december = dao.getLastData("userAnna1", UserInfosSQLiteDAO.RecordType.TYPE_YEAR).get(0);
        // The month label drops the day and uses a slash.
        assertEquals("2024/12", december.getFatData().getDate());
        // 68.4 kg is the later day's reading, while an average of the two would be 69.0, so this
        // tells the latest reading apart from the mean.
        assertEquals(68.4f, DataUtils.getKgWeight(december.getFatData()), 0.001f);
    }

    @Test
    public void weightUnitChangePersists() {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        newUser(dao, "Anna", "userAnna1");
        newUser(dao, "Ben", "userBen2");

        // Unit 1 is written for the whole account, not for one member.
        dao.updateWeightUnit(EMAIL, 1);

        for (UserInfo user : dao.getUserList(EMAIL)) {
            assertEquals(1, user.getWeiUnit());
        }
        // The per-member lookup by name sees the same value as the list.
        assertEquals(1, dao.getWeiDanWeiOfUser(EMAIL, "Ben"));
    }

    @Test
    public void offlineRecordsGoToTheOnlyUserTheyMatch() {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = newUser(dao, "Anna", "userAnna1");
        UserInfo ben = newUser(dao, "Ben", "userBen2");
        dao.saveData(anna, reading("2024-03-01", "07:30:00", 60.0f, 27f));
        dao.saveData(ben, reading("2024-03-01", "08:00:00", 82.0f, 20f));
        List<UserInfo> users = dao.getUserList(EMAIL);

        FatData annas = reading("2024-03-03", "07:00:00", 61.5f, 27f);
        FatData nobodys = reading("2024-03-03", "07:05:00", 71.0f, 25f);
        ArrayList<FatData> records = new ArrayList<>(Arrays.asList(annas, nobodys));
        // confirmData assigns records to members and removes the assigned ones from the list it is
        // given. The 61.5 kg record goes to the first member, whose only reading was 60.0 kg. The
        // 71.0 kg record is matched to nobody and stays in the list.
        DataUtils.confirmData(users, records, dao);

        assertEquals(Arrays.asList(nobodys), records);
        // The assigned record is now the first member's latest reading.
        assertEquals(61.5f, DataUtils.getKgWeight(dao.getLatestData("userAnna1")), 0.001f);
        // The second member still has only the reading saved above.
        assertTrue(dao.getLastData("userBen2", UserInfosSQLiteDAO.RecordType.TYPE_DAY).size() == 1);
    }

    @Test
    public void readingsAtOneTimeOfOtherDaysAndOneWeekNumberOfOtherYearsStayApart() {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = newUser(dao, "Anna", "userAnna1");
        dao.saveData(anna, reading("2023-03-01", "07:30:00", 62.0f, 27f));
        dao.saveData(anna, reading("2024-03-01", "07:30:00", 61.0f, 27f));
        // All three readings share the time 07:30:00. Two are a day apart, and the third is a year
        // earlier on the same month and day. Grouping by time alone, or by week number without the
        // year, would merge them.
        dao.saveData(anna, reading("2024-03-02", "07:30:00", 60.2f, 27f));

        // the share's date range lists both readings taken at 07:30
        assertEquals(2, dao.queryDateIntervalUserInfos("userAnna1", "2024-03-01", "2024-03-02").size());
        // week 09 of 2023 and week 09 of 2024 are two week averages
        assertEquals(2, dao.getDataAvg("userAnna1", UserInfosSQLiteDAO.RecordType.TYPE_WEEK).size());
    }

    @Test
    public void aVersion4DatabaseIsUpgradedAndTakesASyncedMember() {
        Context app = RuntimeEnvironment.getApplication();
        // The database directory has to exist before openOrCreateDatabase can create the file at
        // the path the open helper uses.
        app.getDatabasePath(UserInfosSQLiteOpenHelper.userInfosDBName).getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(UserInfosSQLiteOpenHelper.userInfosDBName), null);
        // Creates the user table without its date and time columns, the shape this test gives
        // version 4.
        old.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB.replace(", date VARCHAR(20), time varchare(20)", ""));
        // Stamping version 4 on the file makes the app's helper, when it opens the database, go
        // through SQLiteOpenHelper's version check instead of creating a new file.
        old.setVersion(4);
        old.close();

        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfos ben = new UserInfos();
        ben.setName("Ben");
        ben.setEmail(EMAIL);
        ben.setSex(1);
        ben.setBirthday("1988-05-06");
        ben.setHeight(180);
        ben.setDate("2024-03-01");
        ben.setTime("07:30:00");
        // The synced member carries a date and time, which the version 4 table lacked. The call is
        // expected to return the name of the member it added.
        assertEquals("Ben", dao.updateUserInfosBySync(new ArrayList<>(Arrays.asList(ben)), EMAIL, dao));
        // The synced member is the account's only user.
        assertEquals(1, dao.getUserList(EMAIL).size());
    }
}
