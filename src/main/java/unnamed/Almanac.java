/*
 * Builds Chinese almanac text for a Gregorian date and time: the lunar date, the four pillars, the
 * 元 and period, the day officer, the lunar mansion, the nayin, solar terms and pentads, daily
 * taboos and the year's directional stars. buildAlmanac and buildShortDate copy the input into DT,
 * get the lunar date into LD, and fill PL through computePillars. The later helpers read PL, and
 * getDailyGodInfo also reads TN, which computeOfficer must set first. Most texts come from the
 * Activity's string-array resources, indexed by these cycle positions. As side effects it writes
 * static fields on MainActivity and LUOPAN.
 */
package unnamed;

import android.app.Activity;

import com.example.FUproject.LUOPAN;
import com.example.FUproject.MainActivity;
import com.example.FUproject.R;

import java.util.Locale;

/**
 * Each build call overwrites the shared arrays DT, LD, PL and AL and the field TN. One instance
 * therefore works on one date at a time, and the private helpers only give meaningful results
 * after a build call has filled those arrays.
 */
public class Almanac {

    /**
     * BRANCHES starts at 亥 and STEMS at 癸, so a cycle index n in 0..59 reads as STEMS[n % 10] +
     * BRANCHES[n % 12]. Index 1 is 甲子, and 0 stands for 60, which is 癸亥.
     */
    private static final String[] BRANCHES;
    private static final String[] SOLAR_TERMS;
    private static final String[] WEEKDAYS;
    private static final String[] NAYIN;
    private static final String[] STEMS;
    private static final String[] MANSIONS;
    private static final String[] OFFICERS;
    /**
     * DT holds the caller's year, month, day, hour and minute plus a sixth copied value. LD
     * receives the lunar year, month and day from toLunarDate.
     */
    private final short[] DT;
    /**
     * PL holds the year, month, day and hour pillars as cycle indices, in that order.
     */
    private final short[] PL;
    private final short[] LD;
    private final CalendarMath calendar;
    /**
     * AL holds four formatted lines: good stars, suitable activities, bad stars and activities to
     * avoid.
     */
    private final String[] AL;
    private final Activity activity;
    /**
     * TN is the index 0..11 into OFFICERS chosen for the current day.
     */
    private short TN;

    public Almanac(Activity activity) {
        this.activity = activity;
        this.calendar = new CalendarMath();
        this.AL = new String[]{"", "", "", ""};
        this.DT = new short[6];
        this.LD = new short[6];
        this.PL = new short[4];
    }

    /**
     * Lists the year stars for one of the 24 directions. It uses the year branch in PL[0], so
     * computePillars must run first. The result is comma-joined with no trailing comma, or empty
     * if no star falls there.
     */
    private String getBranchStars(String direction) {
        final String[] trigrams = {"坎", "坤", "震", "巽", "中", "乾", "兑", "艮", "离"};
        // yearBranch uses the BRANCHES numbering, with 亥 as 0 and 子 as 1. branch stays -1 when the
        // direction is a stem or a trigram, and then only the 伏兵 and official checks further down
        // can add a name.
        final short yearBranch = (short) (this.PL[0] % 12);
        int branch = -1;
        for (short k = 0; k < 12; k++) {
            if (direction.compareTo(BRANCHES[k]) != 0) continue;
            branch = k;
            break;
        }
        int offset = 0;
        // Each branch triad picks a rotation of yearStars. In a 子 year (1) the offset is 9, so 午
        // (7) gives 7-9=-2, wrapped to 10, which is 灾煞. 申 (9) gives index 0, an empty name that
        // adds nothing.
        switch (yearBranch) {
            case 3:
            case 7:
            case 11:
                offset = 3;
                break;
            case 2:
            case 6:
            case 10:
                offset = 6;
                break;
            case 1:
            case 5:
            case 9:
                offset = 9;
                break;
            case 0:
            case 4:
            case 8:
                offset = 0;
                break;
            default:
        }
        final String[] yearStars = {"", "", "豹尾", "岁德", "金匮", "", "驿马", "皇天", "黄幡", "劫煞", "灾煞", "岁煞"};
        final short[] fiveGhosts = {6, 5, 4, 3, 2, 1, 0, 11, 10, 9, 8, 7};
        final short[] silkOfficers = {8, 11, 2, 5};
        final short[] yearPunishments = {0, 4, 11, 6, 1, 5, 9, 7, 2, 3, 10, 8};
        String result;
        if (branch > -1) {
            int index = branch - offset;
            result = yearStars[index < 0 ? index + 12 : index];
            if (result.length() > 0) {
                result = result + ",";
            }
            if (branch == fiveGhosts[yearBranch]) result = result + "五鬼,";

            // 金神 depends on the year stem, not the branch, and stems five apart share one set of
            // branches, for example 甲 (1) and 己 (6).
            switch (this.PL[0] % 10) {
                case 1:
                case 6:
                    if (branch >= 7 && branch <= 10) result = result + "金神,";
                    break;
                case 0:
                case 5:
                    if (branch == 1 || branch == 2 || branch == 9 || branch == 10) result = result + "金神,";
                    break;
                case 4:
                case 9:
                    if (branch == 3 || branch == 4 || branch == 0 || branch == 11) result = result + "金神,";
                    break;
                case 3:
                case 8:
                    if (branch >= 1 && branch <= 4) result = result + "金神,";
                    break;
                case 2:
                case 7:
                    if (branch == 5 || branch == 6) result = result + "金神,";
                    break;
                default:
            }

            // group is the branch triple: 亥子丑 is 0, 寅卯辰 is 1, and so on. 蚕命 is the branch after
            // 蚕官. 将军 is the triple's first branch plus 10, so group 0 gives 10, which is 酉.
            final short group = (short) (yearBranch / 3);
            if (branch == silkOfficers[group]) result = result + "蚕官,";
            if (branch == (silkOfficers[group] + 1) % 12) result = result + "蚕命,";

            if ((yearBranch / 3 * 3 + 10) % 12 == branch) result = result + "将军,";
            // These stars sit at fixed distances from the year branch. In a 子 year (1), 岁破 is
            // (1+6)%12=7, which is 午, and 太阴 is (1+10)%12=11, which is 戌.
            if (branch == yearBranch) result = result + "太岁,";
            if (branch == (yearBranch + 6) % 12) result = result + "岁破,";
            if (branch == (yearBranch + 2) % 12) result = result + "丧门,";
            if (branch == (yearBranch + 10) % 12) result = result + "太阴,";
            if (branch == (yearBranch + 4) % 12) result = result + "官符,";
            if (branch == (yearBranch + 8) % 12) result = result + "白虎,";
            if (branch == (yearBranch + 11) % 12) result = result + "病符,";
            if (branch == (yearBranch + 5) % 12) result = result + "死符,";
            if (branch == yearPunishments[yearBranch]) result = result + "岁刑,";
        } else result = "";

        // 伏兵 is matched against a stem name chosen by yearBranch % 4: 庚, 丙, 甲 or 壬. Only stem
        // directions can receive it.
        if (STEMS[(new short[]{7, 3, 1, 9})[yearBranch % 4]].compareTo(direction) == 0) {
            result = result + "伏兵,";
        }
        // Each row lists 1-based indices into trigrams, and the direction's position in the row
        // for the year's quarter picks the official. In a 子 year the row is {8,6,2,4}, so 艮 gets
        // 力士, 乾 gets 奏书, 坤 gets 蚕室 and 巽 gets 博士.
        final short[][] trigramOrder = {{2, 4, 8, 6}, {6, 2, 4, 8}, {8, 6, 2, 4}, {4, 8, 6, 2}};
        int quadrant = 0;
        switch (yearBranch) {
            case 0:
            case 1:
            case 2:
                quadrant = 2;
                break;
            case 3:
            case 4:
            case 5:
                quadrant = 3;
                break;
            case 6:
            case 7:
            case 8:
                quadrant = 0;
                break;
            case 9:
            case 10:
            case 11:
                quadrant = 1;
                break;
            default:
        }
        int position = -1;
        for (int k = 0; k < 4; k++) {
            if (trigrams[trigramOrder[quadrant][k] - 1].compareTo(direction) == 0) {
                position = k;
                break;
            }
        }
        final String[] officials = {"力士", "奏书", "蚕室", "博士"};
        if (position > -1) {
            result = result + officials[position] + ",";
        }
        // 去掉末尾的逗号
        int length = result.length();
        if (length > 0 && result.charAt(length - 1) == ',') {
            result = result.substring(0, length - 1);
        }
        return result;
    }

    /**
     * Fills PL from DT. The year and month change at the terms that getSolarTerm returns with the
     * true flag, not on the first of the month, and the term of month 2 serves as the year
     * boundary.
     */
    private void computePillars() {
        short[] term = new short[5];
        double d = this.calendar.toJulianDay(this.DT);
        this.calendar.getSolarTerm(this.DT[0], (short) 2, true, term);
        double springStart = this.calendar.toJulianDay(term);
        int year = this.DT[0];
        int month = this.DT[1];
        if (d < springStart) year--;

        // Before this month's term the date still belongs to the previous month. A month of 0 or 1
        // becomes 12 or 13, so the stem formula and the later month % 12 stay positive and in
        // sequence.
        this.calendar.getSolarTerm(this.DT[0], (short) month, true, term);
        if (d < this.calendar.toJulianDay(term)) {
            month--;
        }
        if (month <= 1) month += 12;

        // Subtracting 3 aligns the year with the cycle. For 2024 this gives 2021, and 2021 % 60 =
        // 41, which reads as STEMS[1] 甲 and BRANCHES[5] 辰.
        year -= 3;
        this.PL[0] = (short) (year % 60);
        // The month stem follows from the year stem. For a 甲 year (1) in month 2, (1*2+1+2-2)%10 =
        // 3, which is 丙. Month is then incremented so month % 12 gives the branch: 2 becomes 3, 寅,
        // and a January after its term, 13, becomes 14 % 12 = 2, 丑.
        int monthStem = (this.PL[0] % 10 * 2 + 1 + month - 2) % 10;
        month++;
        this.PL[1] = (short) this.calendar.toCycleIndex(monthStem, month % 12);
        // The day index counts whole days from a fixed Julian day, with a fixed offset, into the
        // 60-day cycle. From 23:00 onward the next day's index is used.
        this.PL[2] = (short) ((51 + (int) Math.floor(this.calendar.toJulianDay(this.DT) - 1410960.5D)) % 60);
        if (this.DT[3] == 23) this.PL[2] = (short) ((this.PL[2] + 1) % 60);

        // A day stem of 0 (癸) is treated as 5, which gives the same (5*2-1)%10 = 9 that 10 would.
        // Odd hours round up to the next even hour so each two-hour branch has one value, and 23
        // wraps to 0.
        int var2 = this.PL[2] % 10;
        int var4 = this.DT[3];
        if (var2 == 0) var2 = 5;

        if (var4 % 2 == 1) {
            var4++;
            var4 %= 24;
        }

        // On a 甲 day (1) at hour 0, the stem is (1*2-1+0)%10 = 1 and the branch is (0+1)%12 = 1,
        // giving 甲子. At hour 3, var4 becomes 4, giving stem 3 and branch 3, which is 丙寅.
        this.PL[3] = (short) this.calendar.toCycleIndex((var2 * 2 - 1 + var4 / 2) % 10, (var4 / 2 + 1) % 12);
    }

    /**
     * Picks one id3000 entry by month branch and day index. 寅 (3) maps to row 0, 子 (1) to row 10
     * and 丑 (2) to row 11, so the lookup expects 60 entries per month, starting from 寅.
     */
    private void buildAlmanacLines() {
        int var3 = this.PL[1] % 12 - 2;
        if (var3 < 1) var3 += 12;

        // Day index 1 (甲子) is column 0, and index 0 (癸亥) wraps to column 59.
        int var2 = this.PL[2] - 1;
        int var1 = var2;
        if (var2 < 0) var1 = var2 + 60;

        String[] var4 = this.activity.getResources().getStringArray(R.array.id3000);
        var3--;
        String var5 = var4[var3 * 60 + var1];
        // Text before the first "*" is dropped, and the rest is split into four fields, the last
        // running to the end of the entry. An entry with fewer than four "*" makes substring
        // throw.
        String rest = var5.substring(var5.indexOf("*") + 1, var5.length());
        int sep = rest.indexOf("*");
        this.AL[0] = ("●值日吉星：" + rest.substring(0, sep));
        this.AL[1] = "●今日宜：";
        rest = rest.substring(sep + 1, rest.length());
        sep = rest.indexOf("*");
        this.AL[1] = this.AL[1] + rest.substring(0, sep);
        rest = rest.substring(sep + 1, rest.length());
        sep = rest.indexOf("*");
        this.AL[2] = "●值日凶星：";
        this.AL[2] = this.AL[2] + rest.substring(0, sep);
        this.AL[3] = "●今日忌：";
        rest = rest.substring(sep + 1, rest.length());
        this.AL[3] = this.AL[3] + rest;
    }

    /**
     * Finds the governing term, which is this month's term or, if the day ends before it, the
     * previous month's. It derives the officer on that term's day from the month and the term
     * day's branch, then advances one officer per day up to DT.
     */
    private String computeOfficer() {
        // Using 23:59 makes a term that falls at any time on DT's day count as already begun.
        short[] var4 = {this.DT[0], this.DT[1], this.DT[2], 23, 59};
        double d1 = this.calendar.toJulianDay(var4);
        int var3 = this.DT[1];
        this.calendar.getSolarTerm(this.DT[0], this.DT[1], true, var4);
        double d2 = this.calendar.toJulianDay(var4);
        if (d1 < d2) {
            var3--;
            int year = this.DT[0];
            int month = this.DT[1] - 1;
            if (month == 0) {
                month = 12;
                year--;
            }
            this.calendar.getSolarTerm((short) year, (short) month, true, var4);
            d2 = this.calendar.toJulianDay(var4);
        }
        // This is the same month-to-branch shift as in computePillars: after the increment, var3 %
        // 12 is the month branch. For February after its term that is 3, so var2 = 5-3 = 2.
        if (var3 <= 1) var3 += 12;

        var3++;
        int var2 = 5 - var3 % 12;
        if (var2 < 0) var2 += 12;

        // Both instants are set to noon, so their difference is a whole number of days. Those
        // days, taken modulo 60 and then 12, give the term day's position, which var1 turns into
        // an offset.
        this.calendar.fromJulianDay(d2, var4);
        var4[3] = 12;
        var4[4] = 0;
        double d4 = this.calendar.toJulianDay(var4);
        var4[0] = 1583;
        var4[1] = 1;
        var4[2] = 1;
        var4[3] = 12;
        var4[4] = 0;
        int var1 = 4 - ((int) Math.floor(d4 - this.calendar.toJulianDay(var4)) + 29) % 60 % 12;
        // Subtracting the term day's offset from the month's and wrapping into 0..11 gives the
        // officer index on the term day itself.
        var2 -= (var1 < 0 ? var1 + 12 : var1);
        var1 = var2;
        if (var2 < 0) var1 = var2 + 12;

        var4[0] = this.DT[0];
        var4[1] = this.DT[1];
        var4[2] = this.DT[2];
        var4[3] = 12;
        var4[4] = 0;
        // Each later day moves one officer forward, so the result is (term-day officer + days
        // elapsed) % 12. It is kept in TN for getDailyGodInfo.
        var1 = (var1 + (int) Math.floor(this.calendar.toJulianDay(var4) - d4)) % 12;
        this.TN = ((short) var1);
        return OFFICERS[var1];
    }

    /**
     * Writes a header with the year pillar, then one line per direction of the 24-direction ring
     * in str2, which mixes branches, stems and trigrams. Directions with no star read 年空.
     */
    private String describeTaiSui() {
        String str = String.format("●太岁在:%s%s\n", STEMS[(this.PL[0] % 10)], BRANCHES[(this.PL[0] % 12)]);
        String str2 = "酉庚申坤未丁午丙巳巽辰乙卯甲寅艮丑癸子壬亥乾戌辛";
        for (short i = 0; ; i++) {
            if (i >= 24) {
                return str;
            }
            String str3 = getBranchStars(str2.substring(i, i + 1));
            str3 = str3.length() == 0 ? "年空" : str3;
            str = str + str2.substring(i, i + 1) + "方:" + str3 + "\n";
        }
    }

    /**
     * Reads id2050 by day index (0..59), id2000 by day stem, id2010 by day branch and id2030 by
     * TN, so computeOfficer has to run before this.
     */
    private String getDailyGodInfo() {
        String str1 = "每日胎神:" + this.activity.getResources().getStringArray(R.array.id2050)[this.PL[2]] + "\n";

        str1 = str1+"●彭祖百忌:\n";
        str1 = str1+this.activity.getResources().getStringArray(R.array.id2000)[(this.PL[2] % 10)];
        str1 = str1+this.activity.getResources().getStringArray(R.array.id2010)[(this.PL[2] % 12)];
        str1 = str1+this.activity.getResources().getStringArray(R.array.id2030)[this.TN];

        return str1;
    }

    /**
     * Takes the id1 entry for the year pillar, with index 0 treated as 60, so 甲子 is entry 0 and 癸亥
     * is entry 59. Each sentence goes on its own line.
     */
    private String getDayTexts() {

        String[] arrayOfString = this.activity.getResources().getStringArray(R.array.id1);
        int j = this.PL[0];
        int i = j;
        if (j == 0) {
            i = 60;
        }
        String str1 = arrayOfString[(i - 1)];
        String str2 = "";
        int m = 0;

        // m marks where the current sentence starts. At each "。" the text up to but not including
        // the mark is appended with a newline, so only text that ends in "。" appears in the
        // result.
        for (int k = 0; ; k += 1) {
            i = m;
            if (k >= str1.length()) {
                return str2;
            }
            if (str1.substring(k, k + 1).compareTo("。") == 0) {
                str2 = str2 + str1.substring(i, k) + "\n";
                i = k + 1;
            }
            m = i;

        }
    }

    private String getMonthQiInfo() {
        String[] arrayOfString = {"少阴暑火", "太阴湿土", "少阳相火", "阳明燥金", "太阳寒水", "厥阴风木"};
        String[] str3 = {"土", "金", "水", "木", "火"};
        short[] var5 = new short[5];
        short[] var2 = new short[5];
        int year = this.DT[0];
        // Until the 寅 month begins, January and February count toward the previous year.
        if ((this.DT[1] == 1 || this.DT[1] == 2) && this.PL[1] % 12 != 3) {
            year--;
        }
        // The year stem 1..10 is folded to 1..5. 甲 and 己 give 土, 乙 and 庚 give 金, and so on up to 戊
        // and 癸, which give 火.
        int i = this.PL[0] % 10;
        if (i == 0) {
            i = 10;
        }
        if (i > 5) {
            i -= 5;
        }
        String str2 = String.format(Locale.CHINA, "※%d年%s%s,行%s运,", year, STEMS[this.PL[0] % 10],
                BRANCHES[this.PL[0] % 12], str3[i - 1]);
        // The year branch, with 亥 (0) taken as 12, is folded to 1..6 to pick the 司天 qi, and 在泉 is
        // three steps on. For a 子 year j is 1, 少阴暑火, and below is 3, 阳明燥金.
        int j = this.PL[0] % 12;
        if (j == 0) {
            j = 12;
        }
        if (j > 6) {
            j -= 6;
        }
        int below = (j - 1 + 3) % 6;
        str2 = str2 + String.format("%s司天,%s在泉。\n", arrayOfString[j - 1], arrayOfString[below]);
        // The guest qi starts one step after 在泉, and the host starts at 5, 厥阴风木; both advance one
        // step per period. Each period runs from the term of month 2, 4, …, 12 to the day before
        // the term two months later.
        int guest = (below + 1) % 6;
        int month = 2;
        int host = 5;
        for (int k = 1; k <= 6; k++) {
            this.calendar.getSolarTerm((short) year, (short) month, true, var5);
            // The term two months after December falls in the next year.
            if (month == 12) {
                month = 0;
                year++;
            }
            this.calendar.getSolarTerm((short) year, (short) (month + 2), true, var2);
            this.calendar.fromJulianDay(this.calendar.toJulianDay(var2) - 1.0D, var2);
            str2 = str2 + String.format(Locale.CHINA, "%d:(%d月%d日-", Integer.valueOf(k), Short.valueOf(var5[1]), Short.valueOf(var5[2]))
                    + String.format(Locale.CHINA, "%d月%d日):", Short.valueOf(var2[1]), Short.valueOf(var2[2]))
                    + String.format("\n　　主时之气:%s,加临之气:%s。\n", arrayOfString[host], arrayOfString[guest]);
            guest = (guest + 1) % 6;
            host = (host + 1) % 6;
            month += 2;
        }
        return str2;
    }

    /**
     * sData must hold at least six values in DT's layout. The steps fill LD, PL, TN and AL before
     * the parts that read them.
     */
    public String buildAlmanac(short[] sData) {
        String str = "　　点击[确定]，[课]中可对此四柱进行评课。\n";
        CalendarMath cMath = new CalendarMath();

        for (int i = 0; ; i++) {
            if (i >= 6)
                break;
            this.DT[i] = sData[i];
        }
        short[] nTime = new short[5];
        short[] sTerm1 = new short[5];
        short[] sTerm2 = new short[5];
        // dbJD is computed once from the input and drives both the mansion and the post-2050 term
        // case below.
        double dbJD = cMath.toJulianDay(this.DT);

        String mon="";

        String dateStr = String.format(Locale.CHINA, "%d-%02d-%02d  %02d:%02d  星期%s",
                this.DT[0], this.DT[1], this.DT[2], this.DT[3], this.DT[4], WEEKDAYS[cMath.dayOfWeek(this.DT) % 7]);
        cMath.toJulianDay(this.DT);
        // Lunar month 1 is shown as 正月, a leap month gets the prefix 闰, and days up to 10 get the
        // prefix 初.
        boolean leap = cMath.toLunarDate(this.DT, this.LD);
        mon = String.format(Locale.CHINA, "%s月", cMath.toChineseNumber(this.LD[1]));
        if(this.LD[1]==1){
            mon = "正月";
        }
        if(leap){
            mon = "闰"+mon;
        }
        String day = String.format(Locale.CHINA,"%s",cMath.toChineseNumber(this.LD[2]));
        if(this.LD[2]<=10){
            day = "初"+ day;
        }

        str+=dateStr+String.format(Locale.CHINA,"　　%s年",cMath.toChineseNumber(this.LD[0]))+mon+day+"\n";
        MainActivity.mode = this.LD[2];
        this.computePillars(); //排八字

        String tempLabel = String.format(Locale.CHINA, "%s%s年 %s%s月 ", STEMS[(this.PL[0] % 10)], BRANCHES[(this.PL[0] % 12)], STEMS[(this.PL[1] % 10)], BRANCHES[(this.PL[1] % 12)])
                + String.format(Locale.CHINA, "%s%s日 %s%s时", STEMS[(this.PL[2] % 10)], BRANCHES[(this.PL[2] % 12)], STEMS[(this.PL[3] % 10)], BRANCHES[(this.PL[3] % 12)]);

        str = str+"　  "+tempLabel;
        // fourPillars keeps just the eight stem and branch characters, for example 甲辰丙寅甲子甲子.
        MainActivity.fourPillars = tempLabel.replace("年","").replace("月","").replace("日","").replace("时","").replace(" ","");

        // This uses the same year rule as getMonthQiInfo, so the 元 and period below change at the
        // year's first term.
        int i = this.DT[0];
        if ((this.DT[1] == 1 || this.DT[1] == 2) && (this.PL[1] % 12 != 3)) {
            i--;
        }

        // Years counted from 1864 give the 元 (60 years each, cycling over three) and the 20-year
        // period named by a trigram. For 2024 the count is 160: 160/60 % 3 = 2 gives 下元, and
        // 160/20 % 9 = 8 gives 离.
        int j = (i - 1864) / 60 % 3;
        String str6  = null;

        String[] arrayStr = new String[9];
        arrayStr[0] = "坎";
        arrayStr[1] = "坤";
        arrayStr[2] = "震";
        arrayStr[3] = "巽";
        arrayStr[4] = "中";
        arrayStr[5] = "乾";
        arrayStr[6] = "兑";
        arrayStr[7] = "艮";
        arrayStr[8] = "离";

        switch (j) {
            case 0:
                str6 = "　上元 ";
                break;
            case 1:
                str6 = "　中元 ";
                break;
            case 2:
                str6 = "　下元 ";
                break;
            default:
                str6 = "";
                break;
        }
        i -= 1864;

        str = str+str6+String.format(Locale.CHINA,"%s运",arrayStr[(i / 20 % 9)]) +"\n";

        int mansion = (25 + (int)Math.floor(dbJD - 1410960.5D)) % 28;

        str = str+String.format(Locale.CHINA,"日建: %s日　　",this.computeOfficer());
        str = str+String.format(Locale.CHINA,"星宿: %s",MANSIONS[mansion]);
        // Each pair of cycle days shares one nayin, because odd indices round up and are then
        // halved. Indices 1 and 2 (甲子, 乙丑) give 1, 海中金, and 59 and 0 give 0, 大海水.
        j = this.PL[2];
        i = j;
        if (j % 2 == 1) {
            i += 1;
            i %= 60;
        }
        str = str+"　　纳音: "+NAYIN[(i / 2)]+"\n";

        // The day number is compared with this month's two terms, one from each flag. Today's term
        // is marked 今日. A day before the first term keeps the first term, and a day between the
        // two shows the second. A later day shows next month's first term, except after 2050,
        // where the date itself is used.
        cMath.getSolarTerm(this.DT[0], this.DT[1], true, sTerm1);
        double d2 = cMath.toJulianDay(sTerm1);
        cMath.getSolarTerm(this.DT[0], this.DT[1], false, sTerm2);
        double d3 = cMath.toJulianDay(sTerm2);
        String str4 = "";

        if (this.DT[2] >= sTerm1[2])
        {
            if ((this.DT[2] > sTerm1[2]) && (this.DT[2] < sTerm2[2])) {
                d2 = d3;
            } else if (this.DT[2] == sTerm1[2]) {
                str4 = "今日";
            } else if (this.DT[2] == sTerm2[2]) {
                str4 = "今日";
                d2 = d3;
            } else {
                i = this.DT[0];
                j = this.DT[1] + 1;
                if (j > 12) {
                    j = 1;
                    i += 1;
                }
                if(i<=2050){
                    cMath.getSolarTerm((short) i,(short) j,true,nTime);
                    d2 = cMath.toJulianDay(nTime);
                } else {
                    d2 = dbJD;
                }
            }
        }
        cMath.fromJulianDay(d2, nTime);

        // A term after the 15th is the second of the month's pair, so the name index is
        // (month-1)*2 plus 0 or 1. A term on 5 March gives index 4, 惊蛰.
        short tmpShort = (short) (nTime[2] > 15 ? 1 : 0);
        String termStr = str4+SOLAR_TERMS[tmpShort + (nTime[1] - 1) * 2]+
                String.format(Locale.CHINA,":%02d月%02d日%02d点%02d分交接。\n以下内容按需查看，供参考：",nTime[1],nTime[2],nTime[3],nTime[4]);
        str = str+termStr+"\n";

        // 取节气名，跳过前缀“今日”
        if (!termStr.substring(0, 2).equals("今日")) {
            LUOPAN.solarTerm = termStr.substring(0, 2);
        } else
            LUOPAN.solarTerm = termStr.substring(2, 4);

        // For the pentad, the governing term is the latest one on or before today. That is the
        // previous month's second term when today comes before this month's first, otherwise this
        // month's first or second. All times are noon, so days is a whole count.
        cMath.getSolarTerm(this.DT[0], this.DT[1], true, sTerm1);
        sTerm1[3] = 12;
        sTerm1[4] = 0;
        double d4 = cMath.toJulianDay(sTerm1);
        cMath.getSolarTerm(this.DT[0], this.DT[1], false, sTerm2);
        sTerm2[3] = 12;
        sTerm2[4] = 0;
        d3 = cMath.toJulianDay(sTerm2);
        if (this.DT[2] < sTerm1[2]) {
            j = sTerm1[0];
            i = sTerm1[1] - 1;
            if (i == 0) {
                i = 12;
                j--;
            }
            cMath.getSolarTerm((short) j, (short) i, false, nTime);
            nTime[3] = 12;
            nTime[4] = 0;
            d2 = cMath.toJulianDay(nTime);
        } else if ((this.DT[2] >= sTerm1[2]) && (this.DT[2] < sTerm2[2])) {
            d2 = d4;
        } else if (this.DT[2] >= sTerm2[2]) {
            d2 = d3;
        }

        nTime[0] = this.DT[0];
        nTime[1] = this.DT[1];
        nTime[2] = this.DT[2];
        nTime[3] = 12;
        nTime[4] = 0;
        int days = (int)Math.floor(cMath.toJulianDay(nTime) - d2);
        cMath.fromJulianDay(d2, nTime);

        // Each id111 entry lists the pentads for one Gregorian month, each ending in '-'. A term
        // on day 13 or later starts at pentad 4 and capped at 6; an earlier term starts at 1 and
        // capped at 3; every five days adds one. Eight days after a second term gives 8/5+4 = 5,
        // the fifth segment.
        String[] WH = this.activity.getResources().getStringArray(R.array.id111);
        short tempNT;

        if (nTime[2] > 12)
            tempNT = 4;
        else {
            tempNT = 1;
        }
        mon = WH[(nTime[1] - 1)];
        i = days / 5 + tempNT;

        if ((tempNT == 4) && (i > 6)) i = 6;
        if ((tempNT == 1) && (i > 3)) i = 3;

        int ax = 0;
        int from = 0;
        day = "";
        // The loop counts '-' marks and takes the text between the previous mark and the i-th one.
        // If there are fewer marks, day stays empty and no pentad line is added.
        for (j = 0; ; j++) {
            if (j >= mon.length())
            {
                break;
            }

            if (mon.charAt(j) == '-') {
                ax++;
                if (ax == i) {
                    day = "物侯: "+ mon.substring(from, j);
                    break;
                }

                from = j + 1;
            }
        }
        str = str+day;

        str = str + "　　" + this.getDailyGodInfo() + "\n";
        str = str+"●二十八宿值日:\n"+this.activity.getResources().getStringArray(R.array.id400)[mansion]+"\n";
        str = str+"●许真君《玉匣记》:\n"+this.activity.getResources().getStringArray(R.array.id300)[this.PL[2]];

        this.buildAlmanacLines();

        // The AL lines are shown in the order good stars, bad stars, suitable, to avoid, which
        // differs from their storage order.
        day = this.AL[0] + "\n" + this.AL[2] + "\n" + this.AL[1] + "\n" + this.AL[3] + "\n";

        str = str+"\n"+day;
        // id71 is indexed by lunar month, so LD[1] must be between 1 and 12.
        str = str+"●法师选择:"+this.activity.getResources().getStringArray(R.array.id71)[this.LD[1] -1]+"\n";
        str = str+this.describeTaiSui();
        str = str+"\n"+this.getDayTexts();
        str = str+"\n"+this.getMonthQiInfo();

        return str;
    }

    /**
     * Joins the year, month and day pillars without spaces, then adds the Gregorian date and the
     * lunar date text. It refreshes DT, LD, PL and MainActivity.mode as buildAlmanac does, but
     * leaves TN, AL, fourPillars and LUOPAN.solarTerm unchanged.
     */
    public String buildShortDate(short[] nParams) {
        CalendarMath cMath = new CalendarMath();
        for (int i = 0; ; i++) {
            if (i >= 6)
                break;
            this.DT[i] = nParams[i];
        }

        cMath.toJulianDay(this.DT);

        String dateStr = String.format(Locale.CHINA, "%d-%02d-%02d", this.DT[0], this.DT[1], this.DT[2]);
        cMath.toJulianDay(this.DT);
        boolean leap = cMath.toLunarDate(this.DT, this.LD);
        String mon = String.format(Locale.CHINA, "%s月", cMath.toChineseNumber(this.LD[1]));
        if(this.LD[1]==1){
            mon = "正月";
        }
        if(leap){
            mon = "闰"+mon;
        }
        String day = String.format(Locale.CHINA,"%s",cMath.toChineseNumber(this.LD[2]));
        if(this.LD[2]<=10){
            day = "初"+ day;
        }
        String dateStr2 = dateStr+"("+String.format(Locale.CHINA,"%s年",cMath.toChineseNumber(this.LD[0]))+mon+day+"，";
        MainActivity.mode = this.LD[2];
        this.computePillars();

        String tempLabel = String.format(Locale.CHINA, "%s%s%s%s", STEMS[(this.PL[0] % 10)], BRANCHES[(this.PL[0] % 12)], STEMS[(this.PL[1] % 10)], BRANCHES[(this.PL[1] % 12)])
                + String.format(Locale.CHINA,"%s%s",STEMS[(this.PL[2] % 10)], BRANCHES[(this.PL[2] % 12)]);

        tempLabel = tempLabel+dateStr2;

        return tempLabel;
    }

    // 检测日期的合法性
    public boolean isValidDate(short[] nData)
    {
        // Only the calendar helper is consulted; DT and the other fields are not read or changed.
        return calendar.isValidDate(nData);
    }

    static {
        BRANCHES = new String[]{"亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌"};
        SOLAR_TERMS = new String[]{"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
        WEEKDAYS = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        NAYIN = new String[]{"大海水", "海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "洞下水", "城墙土", "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雷火", "松柏木", "长流水", "沙中金", "山下火", "平地木", "壁上土", "金箔金", "佛灯火", "天河水", "大驿土", "钗钏金", "桑松木", "大溪水", "沙中土", "天上火", "石榴木"};
        STEMS = new String[]{"癸", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬"};
        MANSIONS = new String[]{"轸", "角", "亢", "氐", "房", "心", "尾", "箕", "斗", "牛", "女", "虚", "危", "室", "壁", "奎", "娄", "胃", "昴", "毕", "觜", "参", "井", "鬼", "柳", "星", "张", "翼"};
        OFFICERS = new String[]{"闭", "建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开"};
    }
}
