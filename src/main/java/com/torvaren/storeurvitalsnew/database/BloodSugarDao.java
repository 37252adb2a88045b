/*
 * Stores and reads blood sugar readings in the SQLite table bst_master_details through static
 * methods, turning rows into Measurement objects, ReadingStats averages and per-day ReadingGroup
 * arrays. Each data method takes the stored static context and opens a connection through
 * DatabaseHelper. It runs one or more SQL statements, then, in a finally block, closes the
 * connection and calls DatabaseHelper.release whenever a connection was obtained. Dates are
 * written as text in yyyy-MM-dd HH:mm:ss layout, and range queries compare strftime of that column
 * against caller strings in the same layout with an inclusive BETWEEN. Exceptions are swallowed,
 * so callers see a failure only as the method's default result: -1, 0, null, false or a partly
 * filled stats object.
 */
package com.torvaren.storeurvitalsnew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;

import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingGroup;
import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingStats;
import com.torvaren.storeurvitalsnew.model.Measurement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BloodSugarDao {

    /**
     * Shared by every data method as the argument to DatabaseHelper.openDatabase, so whatever
     * setContext last stored is what all later database calls use.
     */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BloodSugarDao.context = context;
    }

    //@return long - returns id of success, returns -1 on failure
    public static long insertReading(Measurement reading) {
        // Stays -1 if opening or inserting throws, and SQLiteDatabase.insert itself also returns
        // -1 on failure, so callers can test for -1 either way.
        long newId = -1;
        SQLiteDatabase db = null;
        // This pattern matches the one the read methods use to parse column 2 back, and the layout
        // that the strftime range comparisons expect; changing it here alone would break both.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            db = DatabaseHelper.openDatabase(getContext());
            ContentValues values = new ContentValues();
            // Measurement fields are stored by position: label goes to bs_master_time, unit to
            // bs_master_note and flag to bs_master_condition, and the read methods map the columns
            // back the same way.
            values.put("bs_master_reading", reading.getValue());
            values.put("bs_master_date", dateFormat.format(reading.getDate()));
            values.put("bs_master_time", reading.getLabel());
            values.put("bs_master_note", reading.getUnit());
            values.put("bs_master_condition", reading.getFlag());

            newId = db.insert("bst_master_details", null, values);

        } catch (Exception ex) {
        } finally {
            // The close and release run only when a connection was obtained, so a failed open
            // skips both and returns the default result.
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }
        return newId;
    }

    public static int deleteReadings(String[] readingArray) {
        // Stays -1 when the delete throws. That includes an empty array, where the char array size
        // becomes -1 and the allocation throws before any SQL runs.
        int rowsDeleted = -1;
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.openDatabase(getContext());
            // Builds one placeholder per id: for three ids, new char[2] gives two NUL characters,
            // each becomes "?,", and the trailing "?" yields "bs_master_id IN (?,?,?)".
            String whereClause = "bs_master_id IN (" + (new String(new char[readingArray.length - 1]).replace("\0", "?,") + "?") + ")";
            // The ids are bound as strings in the same order as the placeholders, and the return
            // value is the number of rows actually removed, which can be lower than the array
            // length if some ids do not exist.
            rowsDeleted = db.delete("bst_master_details", whereClause, readingArray);
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }
        return rowsDeleted;
    } //end deleteReadings

    public static int updateReading(int bs_master_id, double bs_master_reading, String bs_master_note, int bs_master_condition) {
        int rowsUpdated = -1;
        // The id is an int, so it is inlined into the WHERE text rather than bound as an argument,
        // which is why update is called with null selection args.
        String selection = "bs_master_id" + "=" + bs_master_id;
        SQLiteDatabase db = null;
        ContentValues cv = new ContentValues();
        cv.put("bs_master_reading", bs_master_reading);
        cv.put("bs_master_note", bs_master_note);
        cv.put("bs_master_condition", bs_master_condition);
        try {
            db = DatabaseHelper.openDatabase(getContext());
            // Only the reading, note and condition columns change; the stored date and time are
            // left as they were. The result is 0 when no row has this id, and -1 only when an
            // exception occurred.
            rowsUpdated = db.update("bst_master_details", cv, selection, null);
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }
        return rowsUpdated;
    }

    //return number of rows
    public static int countReadings(String _begin, String _end, int _condition) {
        int rowcount = 0;
        SQLiteDatabase db = null;
        String selectQuery = "";

        // A condition of 0 counts every reading in the range, and any other value filters on
        // bs_master_condition.
        if (_condition == 0) {
            selectQuery = "SELECT count(*)" +
                    " FROM bst_master_details" +
                    " WHERE strftime('%Y-%m-%d %H:%M:%S', bs_master_date)" +
                    " BETWEEN ? AND ? " +
                    "  ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                    " DESC   ";
        } else {
            //condition 2 selects bs_master_condition 1, any other selects 0

            int constraint = 0;
            // Under this mapping 2 counts condition 1 rows, and 1 or any other non-zero value such
            // as 3 counts condition 0 rows. That differs from queryReadings, getMaxReading and
            // getReadingsInRange, where 1 means condition 0.
            if (_condition == 2) constraint = 1;

            selectQuery = "SELECT count(*)" +
                    " FROM bst_master_details" +
                    " WHERE    bs_master_condition= " + constraint +
                    "      AND           (strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                    "BETWEEN ? AND ?) " +
                    "ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                    " DESC   ";

        }

        try {

            db = DatabaseHelper.openDatabase(getContext());
            // Both bounds are bound as text and compared as strings, which orders correctly only
            // because every value uses the zero-padded yyyy-MM-dd HH:mm:ss layout. The count stays
            // 0 if the query throws or returns no row.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_begin), String.valueOf(_end)});
            if (cursor.moveToFirst()) {
                rowcount = cursor.getInt(0);
            }
        } catch (Exception ex) {


        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }

        return rowcount;
    }//end countReadings

    //return readings from the database within the date range specified.
    //the readings are sorted by date in descending order.
    //Params: _begin and _end are strings of the date ranges you want, in the format:
    //yyyy-mm-dd hh:ii:ss
    public static Measurement[] queryReadings(int _rowcount, String _begin, String _end,
                                              int _condition) {
        // Stays null if anything throws before the array is created, so callers must handle null
        // as well as an empty array.
        Measurement[] readings = null;

        SQLiteDatabase db = null;
        String selectQuery = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            selectQuery = "SELECT * FROM bst_master_details" +
                    " WHERE  bs_master_id < 0 " +
                    "  ORDER BY bs_master_id DESC " +
                    " LIMIT " + _rowcount;


            // A condition of 0 returns every reading in the range. Otherwise, per the mapping
            // below, 1 selects condition 0 rows and any other value selects condition 1 rows,
            // newest first, capped at _rowcount rows.
            if (_condition == 0) {
                selectQuery = "SELECT * FROM bst_master_details" +
                        " WHERE strftime('%Y-%m-%d %H:%M:%S', bs_master_date)" +
                        " BETWEEN ? AND ? " +
                        "  ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                        " DESC  LIMIT " + _rowcount;
            } else {
                //condition 1 selects bs_master_condition 0, any other selects 1

                int constraint = 1;
                if (_condition == 1) constraint = 0;

                selectQuery = "SELECT * FROM bst_master_details" +
                        " WHERE (strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                        "BETWEEN ? AND ?) AND " +
                        " bs_master_condition= " + constraint +
                        " ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                        " DESC  LIMIT " + _rowcount;


            }

            db = DatabaseHelper.openDatabase(getContext());
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_begin), String.valueOf(_end)});
            // The array is sized from the cursor's row count. Columns are read by index, so the
            // loop relies on SELECT * returning id, reading, date, time, note and condition in
            // that order.
            readings = new Measurement[cursor.getCount()];
            cursor.moveToFirst();

            for (int idx = 0; idx < cursor.getCount(); idx++) {
                readings[idx] = new Measurement();
                readings[idx].setId(cursor.getInt(0));
                readings[idx].setValue(cursor.getDouble(1));
                try {
                    readings[idx].setDate(dateFormat.parse(cursor.getString(2)));
                } catch (ParseException ex) {
                    ex.printStackTrace();
                    System.out.println("ParseException=" + ex.toString());

                }
                readings[idx].setLabel(cursor.getString(3));
                readings[idx].setUnit(cursor.getString(4));
                readings[idx].setFlag(cursor.getInt(5));
                cursor.moveToNext();
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (db != null) {
                    db.close();
                    DatabaseHelper.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return readings;
    }//end queryReadings

    public static Boolean isTimeSlotFree(String _checkDate) {
        //return true if this time slot is available in the database

        Boolean status = false;
        SQLiteDatabase db = null;
        // A slot counts as taken when any row's normalized timestamp equals _checkDate exactly, to
        // the second, so readings a second apart do not collide.
        String selectQuery = "SELECT bs_master_id " +
                " FROM bst_master_details" +
                "   WHERE \tstrftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                " = ?";

        try {
            db = DatabaseHelper.openDatabase(getContext());
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_checkDate)});
            // If opening or querying throws, status keeps its initial false, so a failure reports
            // the slot as taken rather than free.
            if (cursor.getCount() > 0) {
                status = false;
            } else {
                status = true;
            }
        } catch (Exception ex) {

        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }
        return status;
    }//end isTimeSlotFree

    public static ReadingStats getRecentAverages(int _lastNumRecords) {
        // Fills three values from three separate connections in turn. Low holds the overall
        // average, high the average of condition 0 rows and mid the average of condition 1 rows.
        ReadingStats stats = new ReadingStats();
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.openDatabase(getContext());
            // The limit goes in a subquery: on the AVG row itself it would keep every reading.
            String tempQuery = "SELECT  AVG(bs_master_reading)" +
                    " FROM (SELECT bs_master_reading FROM bst_master_details ORDER BY bs_master_add_datetime DESC limit "
                    + _lastNumRecords + ")";

            // Recency is ordered by bs_master_add_datetime, not by the reading date, so the last N
            // means the last N rows by that column.
            Cursor cursor = db.rawQuery(tempQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    stats.setLow(cursor.getDouble(0));
                }
            } else {
                stats.setLow(0.0);
            }
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }


        try {

            db = DatabaseHelper.openDatabase(getContext());
            // The limit applies after the condition filter, so with N = 3 this averages the three
            // most recent condition 0 rows, even when the three most recent rows overall include a
            // condition 1 row.
            String mainQuery = "SELECT  AVG(bs_master_reading)" +
                    " FROM (SELECT bs_master_reading FROM bst_master_details WHERE bs_master_condition = 0 ORDER BY bs_master_add_datetime DESC limit "
                    + _lastNumRecords + ")";

            Cursor cursor = db.rawQuery(mainQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    stats.setHigh(cursor.getDouble(0));
                }
            } else {
                stats.setHigh(cursor.getDouble(0));
            }
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }

        try {

            db = DatabaseHelper.openDatabase(getContext());
            // Same as the previous pass but for condition 1 rows, and the result goes into mid.
            String mainQuery = "SELECT  AVG(bs_master_reading)" +
                    " FROM (SELECT bs_master_reading FROM bst_master_details WHERE bs_master_condition = 1 ORDER BY bs_master_add_datetime DESC limit "
                    + _lastNumRecords + ")";

            Cursor cursor = db.rawQuery(mainQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    stats.setMid(cursor.getDouble(0));
                }
            } else {
                stats.setMid(0.0);
            }
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }
        // Each pass has its own try block, so a failure in one leaves only that field at its
        // ReadingStats default while the other averages are still filled.
        return stats;
    }//end getRecentAverages

    /**
     * Computes the same three averages as getRecentAverages, with no row limit: every reading
     * whose normalized date falls inside the inclusive range counts.
     */
    public static ReadingStats getAveragesBetween(String _begin, String _end) {
        ReadingStats stats = new ReadingStats();
        SQLiteDatabase db = null;
        try {

            db = DatabaseHelper.openDatabase(getContext());
            // This first pass ignores the condition column, so low here is the average over all
            // readings in the range.
            String tempQuery = "SELECT  AVG(bs_master_reading)" +
                    " FROM bst_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bs_master_date ) " +
                    "BETWEEN ? AND ?)";

            Cursor cursor = db.rawQuery(tempQuery, new String[]{String.valueOf(_begin), String.valueOf(_end)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    stats.setLow(cursor.getDouble(0));
                }
            } else {
                stats.setLow(0.0);
            }
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }

        try {

            db = DatabaseHelper.openDatabase(getContext());
            // Restricting to condition 0 fills high, following the same field assignment as
            // getRecentAverages.
            String mainQuery = "SELECT  AVG(bs_master_reading)" +
                    " FROM bst_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bs_master_date ) " +
                    "BETWEEN ? AND ?)  AND " +
                    " bs_master_condition = 0";

            Cursor cursor = db.rawQuery(mainQuery, new String[]{String.valueOf(_begin), String.valueOf(_end)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    stats.setHigh(cursor.getDouble(0));
                }
            } else {
                stats.setHigh(0.0);
            }
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }

        try {

            db = DatabaseHelper.openDatabase(getContext());
            // Restricting to condition 1 fills mid.
            String mainQuery = "SELECT  AVG(bs_master_reading)" +
                    " FROM bst_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bs_master_date ) " +
                    "BETWEEN ? AND ?)  AND " +
                    " bs_master_condition = 1";

            Cursor cursor = db.rawQuery(mainQuery, new String[]{String.valueOf(_begin), String.valueOf(_end)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    stats.setMid(cursor.getDouble(0));
                }
            } else {
                stats.setMid(0.0);
            }
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }
        return stats;
    }//end getAveragesBetween

    //Returns all readings sorted by date in descending order in blocks of lengths
    //determined by the
    //@param lastNumRecords  - numbers of rows to return
    //return the last entered readings
    public static Measurement[] getLatestReadings(int _lastNumRecords) {
        // Stays null if the query fails; otherwise it has at most _lastNumRecords entries, fewer
        // when the table holds fewer rows.
        Measurement[] tempReadings = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SQLiteDatabase db = null;
        // Orders by the raw bs_master_date text rather than strftime. That matches date order only
        // because insertReading writes the zero-padded yyyy-MM-dd HH:mm:ss layout.
        String selectQuery = "SELECT * FROM bst_master_details ORDER BY bs_master_date " +
                "DESC LIMIT " + _lastNumRecords;

        try {

            db = DatabaseHelper.openDatabase(getContext());

            Cursor cursor = db.rawQuery(selectQuery, null);
            // Rows are mapped by column index exactly as in queryReadings, so the array runs from
            // newest to oldest reading date.
            tempReadings = new Measurement[cursor.getCount()];
            cursor.moveToFirst();

            for (int idx = 0; idx < cursor.getCount(); idx++) {
                tempReadings[idx] = new Measurement();
                tempReadings[idx].setId(cursor.getInt(0));
                tempReadings[idx].setValue(cursor.getDouble(1));
                try {
                    tempReadings[idx].setDate(dateFormat.parse(cursor.getString(2)));
                } catch (ParseException ex) {
                    ex.printStackTrace();
                    System.out.println("ParseException=" + ex.toString());
                }
                tempReadings[idx].setLabel(cursor.getString(3));
                tempReadings[idx].setUnit(cursor.getString(4));
                tempReadings[idx].setFlag(cursor.getInt(5));

                cursor.moveToNext();
            }


        } catch (Exception ex) {

        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }

        return tempReadings;
    }//end getLatestReadings


    //_condition values: 0 = no filter, 1 = bs_master_condition 0, any other = bs_master_condition 1
    //returns -1 on failure, otherwise the max value
    public static double getMaxReading(String _begin, String _end, int
            _condition) {
        // Stays -1 if building, opening or querying throws.
        double max = -1;
        String selectQuery = "";
        SQLiteDatabase db = null;
        try {
            // Condition mapping: 0 means no filter, 1 means condition 0 rows, and any other value
            // means condition 1 rows.
            if (_condition == 0) {
                selectQuery = "SELECT MAX(bs_master_reading) FROM bst_master_details " +
                        "WHERE strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                        "BETWEEN ? AND ?   " +
                        "ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date)";
            } else {
                int constraint = 1;
                if (_condition == 1) constraint = 0;

                selectQuery = "SELECT MAX(bs_master_reading) FROM bst_master_details " +
                        "WHERE (strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                        "BETWEEN ? AND ?) AND " +
                        " bs_master_condition= " + constraint +
                        " ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                        " DESC";
            }

            db = DatabaseHelper.openDatabase(getContext());
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_begin), String.valueOf(_end)});
            // MAX always yields a single row, so this branch reads the maximum reading in the
            // range for the chosen filter.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    max = cursor.getDouble(0);
                }
            }

        } catch (Exception ex) {
        } finally {
            try {
                if (db != null) {
                    db.close();
                    DatabaseHelper.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return max;
    }//end getMaxReading


    //return the readings that were entered in the specified date range
    public static Measurement[] getReadingsInRange(String _begin, String _end, int
            _condition) {
        // Stays null on failure; otherwise holds every matching reading with no row limit.
        Measurement[] tempReadings = null;
        SQLiteDatabase db = null;
        String selectQuery = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Condition mapping: 0 means no filter, 1 means condition 0 rows, and any other value
            // means condition 1 rows.
            if (_condition == 0) {
                selectQuery = "SELECT * FROM bst_master_details" +
                        " WHERE strftime('%Y-%m-%d %H:%M:%S', bs_master_date)" +
                        " BETWEEN ? AND ?   " +
                        "ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date)";
            } else {
                //condition 1 selects bs_master_condition 0, any other selects 1

                int constraint = 1;
                if (_condition == 1) constraint = 0;

                selectQuery = "SELECT * FROM bst_master_details" +
                        " WHERE (strftime('%Y-%m-%d %H:%M:%S', bs_master_date) " +
                        "BETWEEN ? AND ?) AND " +
                        " bs_master_condition= " + constraint +
                        " ORDER BY strftime('%Y-%m-%d %H:%M:%S', bs_master_date)";

            }

            db = DatabaseHelper.openDatabase(getContext());
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_begin), String.valueOf(_end)});

            // Unlike queryReadings, the order here is ascending, so index 0 is the oldest reading
            // in the range.
            tempReadings = new Measurement[cursor.getCount()];
            cursor.moveToFirst();

            for (int idx = 0; idx < cursor.getCount(); idx++) {
                tempReadings[idx] = new Measurement();
                tempReadings[idx].setId(cursor.getInt(0));
                tempReadings[idx].setValue(cursor.getDouble(1));
                try {
                    tempReadings[idx].setDate(dateFormat.parse(cursor.getString(2)));
                } catch (ParseException ex) {
                    ex.printStackTrace();
                    System.out.println("ParseException=" + ex.toString());

                }
                tempReadings[idx].setLabel(cursor.getString(3));
                tempReadings[idx].setUnit(cursor.getString(4));
                tempReadings[idx].setFlag(cursor.getInt(5));
                cursor.moveToNext();
            }

        } catch (Exception ex) {
        } finally {
            try {
                if (db != null) {
                    db.close();
                    DatabaseHelper.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return tempReadings;
    }//end getReadingsInRange


    //return readings grouped by day, the days sorted by date in descending order.
    //fills the name of each group with its date as well as the readings of that day
    public static ReadingGroup[] getReadingsByDay() {
        // Stays null if opening or either query phase throws, even when some days were already
        // read.
        ReadingGroup[] groups = null;

        //create array list that will hold dates
        ArrayList<String> dateArray = new ArrayList<String>();
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.openDatabase(getContext());
            // The first phase collects each calendar day that has readings, newest day first, as
            // yyyy-MM-dd strings from SQLite date().
            String mainQuery = "SELECT  DISTINCT date(bs_master_date)" +
                    " FROM bst_master_details ORDER BY date(bs_master_date) DESC ";

            Cursor cursor = db.rawQuery(mainQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    dateArray.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }

            // One group per distinct day; the second phase fills each group using the same open
            // connection, so only one open, close and release pair happens.
            groups = new ReadingGroup[dateArray.size()];
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            //now retrieve values from database
            for (int idx = 0; idx < dateArray.size(); idx++) {
                groups[idx] = new ReadingGroup();
                groups[idx].setName(dateArray.get(idx));
                // strftime('%Y-%m-%d') yields the same yyyy-MM-dd text that date() produced in the
                // first phase, so each day string matches exactly its own readings.
                String readingQuery = "SELECT * FROM bst_master_details" +
                        " WHERE \tstrftime('%Y-%m-%d', bs_master_date) " +
                        " = '" + dateArray.get(idx) + "'";

                // There is no ORDER BY, so readings inside a day come in whatever order SQLite
                // returns them, while the groups themselves stay newest day first.
                Cursor cursor2 = db.rawQuery(readingQuery, null);
                Measurement[] tempReadings = new Measurement[cursor2.getCount()];

                cursor2.moveToFirst();

                for (int idx2 = 0; idx2 < cursor2.getCount(); idx2++) {
                    tempReadings[idx2] = new Measurement();
                    tempReadings[idx2].setId(cursor2.getInt(0));
                    tempReadings[idx2].setValue(cursor2.getDouble(1));
                    try {
                        tempReadings[idx2].setDate(dateFormat.parse(cursor2.getString(2)));
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                        System.out.println("ParseException=" + ex.toString());
                    }
                    tempReadings[idx2].setLabel(cursor2.getString(3));
                    tempReadings[idx2].setUnit(cursor2.getString(4));
                    tempReadings[idx2].setFlag(cursor2.getInt(5));
                    cursor2.moveToNext();

                }//end of day's readings fetching
                // Each group's name is its yyyy-MM-dd day string and its readings are mapped by
                // column index as in the other read methods.
                groups[idx].setReadings(tempReadings);
            }//end loop through day groupings
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
                DatabaseHelper.release();
            }
        }
        // Holds one group per distinct stored day, or an empty array when the table has no rows.
        return groups;
    }//end getReadings Grouped by Day


} // end class
