/*
 * Stores display schedules in one SQLite database, along with everything that hangs under them,
 * and rebuilds them as beans. A schedule row owns section rows through sec_schedule_id. Each
 * section owns rows in one content table (text, image, video, cell, date-time or RSS), and its
 * sec_type picks which table. Saving walks down that tree: setSchedule, then
 * setSectionsWithSchedule, then saveContentDataOfSectionInDataBase. Reading walks it back through
 * getScheduleForId, getAllSection and setContentDataInSectionBean, and deleting goes through
 * removeDataForSchedule. Download tasks and queued notifications sit in their own tables. The data
 * methods take the database as a parameter instead of opening one themselves.
 */
package com.calrenix.votive.displaytvapp.core;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrenix.votive.displaytvapp.Bean.DateTime_Item;
import com.calrenix.votive.displaytvapp.Bean.DownloadBean;
import com.calrenix.votive.displaytvapp.Bean.ImageData;
import com.calrenix.votive.displaytvapp.Bean.NotificationDataBean;
import com.calrenix.votive.displaytvapp.Bean.RSS_Item;
import com.calrenix.votive.displaytvapp.Bean.ScheduleBean;
import com.calrenix.votive.displaytvapp.Bean.SectionBean;
import com.calrenix.votive.displaytvapp.Bean.SectionDbItem;
import com.calrenix.votive.displaytvapp.Bean.SingleCellData;
import com.calrenix.votive.displaytvapp.Bean.TextData;
import com.calrenix.votive.displaytvapp.Bean.VideoData;

import java.util.ArrayList;

/**
 * Subclasses SQLiteOpenHelper so the framework can create the schema in onCreate the first time
 * the display.db file is opened. The other methods never call getReadableDatabase or
 * getWritableDatabase themselves. They work on whatever SQLiteDatabase the caller passes, so
 * transactions, threading and closing belong to the caller. Because no method wraps its steps in a
 * transaction, a multi-step save or delete that fails halfway leaves the earlier steps committed.
 */
public class DisplayDbHelper extends SQLiteOpenHelper {
    String TAG = "DisplayDbHelper";

    private static final String DB_NAME = "display.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. onCreate runs
     * only when the file does not exist yet, and a higher number makes the framework call
     * onUpgrade on devices that already hold version 1. So any change to the CREATE strings below
     * has to be paired with a version bump and matching upgrade statements, or existing installs
     * keep the old columns.
     */
    private static final int DB_VERSION = 1;

    private static final String DB_AND_KEY = " AND ";

    /**
     * The IF NOT EXISTS form lets each CREATE statement run against a file that already has the
     * table without throwing. The bracket and space constants are glued on exactly as written, so
     * each column fragment must keep its own leading space and trailing comma for the SQL to
     * parse.
     */
    private static final String CREATE_TABLE_KEY = "CREATE TABLE IF NOT EXISTS ";
    private static final String SELECT_ALL_KEY = "SELECT * FROM ";
    private static final String OPEN_BRACKET_KEY = "(";
    private static final String CLOSE_BRACKET_KEY = ")";


    // Schedule table storing schedule data
    private static final String TABLE_NAME_SCHEDULE = "schedule";
    /**
     * schedule_db_id is only the autoincrement row key. Every lookup, update and delete in this
     * class matches on schedule_id, the id carried by ScheduleBean, and section rows point back to
     * that value through sec_schedule_id. setSchedule checks for an existing schedule_id before
     * inserting, so in practice one row exists per schedule id.
     */
    private static final String SCHEDULE_DB_ID_KEY = "schedule_db_id";
    private static final String SCHEDULE_ID_KEY = "schedule_id";
    private static final String SCHEDULE_NAME_KEY = "schedule_name";
    private static final String SCHEDULE_START_DATE_KEY = "schedule_start_date";
    private static final String SCHEDULE_END_DATE_KEY = "schedule_end_date";
    private static final String SCHEDULE_START_TIME_KEY = "schedule_start_time";
    private static final String SCHEDULE_END_TIME_KEY = "schedule_end_time";
    private static final String SCHEDULE_BRIGHTNESS_KEY = "schedule_brightness";
    private static final String SCHEDULE_IS_DEFAULT = "schedule_is_default";
    private static final String SCHEDULE_REPEAT_ALARM_INDEX_KEY = "schedule_alarm_index";


    /**
     * The start and end dates are TEXT, so getAllSchedulesForDate's BETWEEN compares them as
     * strings character by character. The stored date format must therefore sort the same way as
     * time does for that query to pick the right rows. is_default holds 1 or 0, taken from
     * isDefaultSchedule and tested with == 1 when read back. The two time columns are read back
     * with getString.
     */
    private static final String CREATE_TABLE_SCHEDULE = CREATE_TABLE_KEY + TABLE_NAME_SCHEDULE
            + OPEN_BRACKET_KEY
            + SCHEDULE_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SCHEDULE_ID_KEY + " INTEGER,"
            + SCHEDULE_NAME_KEY + " TEXT,"
            + SCHEDULE_START_DATE_KEY + " TEXT,"
            + SCHEDULE_END_DATE_KEY + " TEXT,"
            + SCHEDULE_START_TIME_KEY + " DATETIME,"
            + SCHEDULE_END_TIME_KEY + " DATETIME,"
            + SCHEDULE_BRIGHTNESS_KEY + " INTEGER,"
            + SCHEDULE_IS_DEFAULT + " INTEGER,"
            + SCHEDULE_REPEAT_ALARM_INDEX_KEY + " INTEGER"
            + CLOSE_BRACKET_KEY;


    // Section table holding sections for schedule
    private static final String TABLE_NAME_SECTION = "section";
    /**
     * sec_id is the section's own id from SectionBean. Content tables, download rows and deletions
     * all refer to sections by this value, never by sec_db_id. sec_schedule_id holds the parent
     * schedule_id and is the column that getAllSection and getAllSectionTableItemForDelete filter
     * on.
     */
    private static final String SECTION_DB_ID = "sec_db_id";
    private static final String SECTION_ID_KEY = "sec_id";
    private static final String SECTION_SCHEDULE_ID_KEY = "sec_schedule_id";
    private static final String SECTION_START_X_KEY = "sec_start_x";
    private static final String SECTION_START_Y_KEY = "sec_start_y";
    private static final String SECTION_END_X_KEY = "sec_end_x";
    /**
     * The stored column name is sect_end_y. Inserts, reads and the CREATE statement all reach it
     * through this constant, so editing the string would make every query ask for a column that
     * existing databases do not have.
     */
    private static final String SECTION_END_Y_KEY = "sect_end_y";
    private static final String SECTION_BG_COLOR_KEY = "sec_bg_color";
    private static final String SECTION_TYPE_KEY = "sec_type";
    private static final String SECTION_IMAGE_FLIP_INTERVAL_KEY = "sec_img_flip_interval";
    private static final String SECTION_VIDEO_MUTE_INDEX_KEY = "sec_video_mute_index";
    private static final String SECTION_WEB_URL_KEY = "sec_web_url";
    private static final String SECTION_TABLE_PAGE_FLIP_KEY = "sec_page_flip_interval";
    private static final String SECTION_TABLE_TEXT_FLIP_KEY = "sec_text_flip_interval";
    private static final String SECTION_WEB_REFRESH_INTERVAL_KEY = "web_refresh_interval";
    private static final String SECTION_UPDATE_INTERVAL_KEY = "section_update";
    private static final String SECTION_IMG_ANIM_TYPE_KEY = "image_animation_type";

    /**
     * Each section row carries the settings columns for every section kind: image flip time, video
     * mute, table page and text flip, web URL and refresh, update interval, and image animation
     * type. getSectionContentValues fills all of them whatever sec_type says, and
     * getSingleSectionData reads all of them back. Coordinates are REAL and are read with
     * getFloat.
     */
    private static final String CREATE_TABLE_SECTION = CREATE_TABLE_KEY + TABLE_NAME_SECTION
            + OPEN_BRACKET_KEY
            + SECTION_DB_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SECTION_ID_KEY + " INTEGER,"
            + SECTION_SCHEDULE_ID_KEY + " INTEGER,"
            + SECTION_START_X_KEY + " REAL,"
            + SECTION_START_Y_KEY + " REAL,"
            + SECTION_END_X_KEY + " REAL,"
            + SECTION_END_Y_KEY + " REAL,"
            + SECTION_BG_COLOR_KEY + " TEXT,"
            + SECTION_TYPE_KEY + " INTEGER,"
            + SECTION_IMAGE_FLIP_INTERVAL_KEY + " INTEGER,"
            + SECTION_VIDEO_MUTE_INDEX_KEY + " INTEGER,"
            + SECTION_TABLE_TEXT_FLIP_KEY + " INTEGER,"
            + SECTION_TABLE_PAGE_FLIP_KEY + " INTEGER,"
            + SECTION_UPDATE_INTERVAL_KEY + " INTEGER,"
            + SECTION_WEB_REFRESH_INTERVAL_KEY + " INTEGER,"
            + SECTION_WEB_URL_KEY + " TEXT,"
            + SECTION_IMG_ANIM_TYPE_KEY + " TEXT"
            + CLOSE_BRACKET_KEY;


    // Section data
    // 1. Text section table
    private static final String TABLE_NAME_TEXT = "table_text";
    /**
     * text_id is the external id that saveTextData checks for duplicates and that deletion and
     * updateTextData match on. text_section_id ties the row to a section's sec_id. getTextData and
     * getTextId read only the first row for a section, so one text row per section is what the
     * read side expects.
     */
    private static final String TEXT_DB_ID_KEY = "text_db_id";
    private static final String TEXT_SECTION_ID_KEY = "text_section_id";
    private static final String TEXT_ID_KEY = "text_id";
    private static final String TEXT_FILE_NAME_KEY = "text_file_name";
    private static final String TEXT_VALUE_KEY = "text_value";
    private static final String TEXT_URL_KEY = "text_url";
    private static final String TEXT_FONT_SIZE_KEY = "text_font_size";
    private static final String TEXT_FONT_COLOR_STR_KEY = "text_font_color_str";
    private static final String TEXT_LANGUAGE_INDEX_KEY = "text_language_index";
    private static final String TEXT_SCROLLABLE_SIDE_INDEX_KEY = "text_scrollable_side";
    private static final String TEXT_SCROLL_SPEED_KEY = "text_scroll_speed";
    private static final String TEXT_SCROLL_ORIENTATION_INDEX_KEY = "text_orientation_index";
    private static final String TEXT_DOWNLOADABLE_INDEX_KEY = "text_downloadable_index";
    private static final String TEXT_VALUE2_KEY = "text_value2";
    private static final String TEXT_ALIGN_INDEX_KEY = "text_align";

    /**
     * The columns are created in a different order from the key list above. That has no effect,
     * because every read uses getColumnIndex by name and every write uses ContentValues keyed by
     * name.
     */
    private static final String CREATE_TABLE_TEXT = CREATE_TABLE_KEY + TABLE_NAME_TEXT + OPEN_BRACKET_KEY
            + TEXT_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + TEXT_ID_KEY + " INTEGER,"
            + TEXT_SECTION_ID_KEY + " INTEGER,"
            + TEXT_FILE_NAME_KEY + " TEXT,"
            + TEXT_VALUE_KEY + " TEXT,"
            + TEXT_URL_KEY + " TEXT,"
            + TEXT_FONT_SIZE_KEY + " INTEGER,"
            + TEXT_FONT_COLOR_STR_KEY + " TEXT,"
            + TEXT_LANGUAGE_INDEX_KEY + " INTEGER,"
            + TEXT_SCROLLABLE_SIDE_INDEX_KEY + " INTEGER,"
            + TEXT_SCROLL_SPEED_KEY + " INTEGER,"
            + TEXT_SCROLL_ORIENTATION_INDEX_KEY + " INTEGER,"
            + TEXT_DOWNLOADABLE_INDEX_KEY + " INTEGER,"
            + TEXT_ALIGN_INDEX_KEY + " INTEGER,"
            + TEXT_VALUE2_KEY + " TEXT" + CLOSE_BRACKET_KEY;

    // 2. Image section table
    private static final String TABLE_NAME_IMAGE = "table_image";
    /**
     * image_id is the content id that setImageData uses to skip duplicates and that
     * removeSectionTypeData deletes by. image_section_id links each image to a section's sec_id,
     * and a section can own many images.
     */
    private static final String IMAGE_DB_ID_KEY = "image_db_id";
    private static final String IMAGE_ID_KEY = "image_id";
    private static final String IMAGE_SECTION_ID_KEY = "image_section_id";
    private static final String IMAGE_FILE_NAME_KEY = "image_name";
    private static final String IMAGE_URL_KEY = "image_url";
    private static final String IMAGE_DOWNLOADABLE_KEY = "image_downloadable";

    public static final String CREATE_TABLE_IMAGE = CREATE_TABLE_KEY + TABLE_NAME_IMAGE + OPEN_BRACKET_KEY
            + IMAGE_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + IMAGE_ID_KEY + " INTEGER,"
            + IMAGE_SECTION_ID_KEY + " INTEGER,"
            + IMAGE_FILE_NAME_KEY + " TEXT,"
            + IMAGE_URL_KEY + " TEXT,"
            + IMAGE_DOWNLOADABLE_KEY + " INTEGER" + CLOSE_BRACKET_KEY;

    // 3. video section table
    private static final String TABLE_NAME_VIDEO = "table_video";
    /**
     * Same layout as the image table: video_id is the duplicate check and delete key, and
     * video_section_id groups several videos under one sec_id.
     */
    private static final String VIDEO_DB_ID_KEY = "video_db_id";
    private static final String VIDEO_ID_KEY = "video_id";
    private static final String VIDEO_SECTION_ID_KEY = "video_section_id";
    private static final String VIDEO_FILE_NAME_KEY = "video_name";
    private static final String VIDEO_URL_KEY = "video_url";
    private static final String VIDEO_DOWNLOADABLE_INDEX_KEY = "video_downloadable_index";

    public static final String CREATE_TABLE_VIDEO = CREATE_TABLE_KEY + TABLE_NAME_VIDEO + OPEN_BRACKET_KEY
            + VIDEO_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VIDEO_ID_KEY + " INTEGER,"
            + VIDEO_SECTION_ID_KEY + " INTEGER,"
            + VIDEO_FILE_NAME_KEY + " TEXT,"
            + VIDEO_URL_KEY + " TEXT,"
            + VIDEO_DOWNLOADABLE_INDEX_KEY + " INTEGER" + CLOSE_BRACKET_KEY;

    // 4. Cell section table
    private static final String TABLE_NAME_CELL = "table_cell";
    /**
     * cell_sec_id ties a cell to its table section and cell_id is its own id. saveCellData skips a
     * cell_id already present, and updateRunTimeCellData and deletion both match on cell_id. The
     * start and end columns give the cell's own rectangle.
     */
    private static final String CELL_DB_ID_KEY = "cell_db_id";
    private static final String CELL_SECTION_ID_KEY = "cell_sec_id";
    private static final String CELL_ID_KEY = "cell_id";
    private static final String CELL_START_X_KEY = "start_x";
    private static final String CELL_START_Y_KEY = "start_y";
    private static final String CELL_END_X_KEY = "end_x";
    private static final String CELL_END_END_Y_KEY = "end_y";
    private static final String CELL_BG_COLOR_KEY = "cell_bg_color";
    private static final String CELL_TEXT_VALUE_FIRST_KEY = "text_value_first";
    private static final String CELL_TEXT_VALUE_SECOND_KEY = "text_value_second";
    private static final String CELL_TEXT_COLOR_KEY = "cell_text_color";
    private static final String CELL_TEXT_SIZE_KEY = "cell_text_size";
    private static final String CELL_FLASH_COLOR_KEY = "cell_flash_color";
    private static final String CELL_FLASH_INDEX_KEY = "cell_flash_index";

    /**
     * Page number, required index and padding are stored as plain integers and copied between
     * SingleCellData and the row without any conversion here.
     */
    private static final String CELL_PAGE_NO_KEY = "cell_page_no";
    private static final String CELL_REQUIRED_INDEX_KEY = "cell_required_index";
    private static final String CELL_PADDING_KEY = "cell_padding";

    /**
     * A second rectangle plus a path describe an image placed inside the cell. These are among the
     * fields that updateRunTimeCellData rewrites on an existing row.
     */
    private static final String CELL_IMAGE_PATH_KEY = "cell_image_path";
    private static final String CELL_IMAGE_START_X_KEY = "cell_image_start_x";
    private static final String CELL_IMAGE_START_Y_KEY = "cell_image_start_y";
    private static final String CELL_IMAGE_END_X_KEY = "cell_image_end_x";
    private static final String CELL_IMAGE_END_Y_KEY = "cell_image_end_y";
    private static final String CELL_BORDER_COLOR_KEY = "border_colour";
    private static final String CELL_RADIUS_KEY = "cell_radius";
    /**
     * Unlike most key constants these three are public, so code outside this class can name the
     * same columns. The last one stores the column under the bare name "inline".
     */
    public static final String CELL_TEXT_ALIGN_INDEX = "cell_text_align_index";
    public static final String CELL_TEXT_PLACE_INDEX = "cell_place_index";
    public static final String CELL_TEXT_INLINE   = "inline";



    /**
     * Cell rows fall into three groups: geometry and colours, the embedded image box, and the text
     * with its flash and alignment settings. Colour values are VARCHAR strings, the radius is
     * REAL, and the index-style fields are INTEGER. saveCellData writes every group, while
     * updateRunTimeCellData later rewrites only padding, image and text fields.
     */
    private static final String CREATE_TABLE_CELL = CREATE_TABLE_KEY + TABLE_NAME_CELL + OPEN_BRACKET_KEY
            + CELL_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CELL_SECTION_ID_KEY + " INTEGER,"
            + CELL_ID_KEY + " INTEGER,"
            + CELL_START_X_KEY + " REAL,"
            + CELL_START_Y_KEY + " REAL,"
            + CELL_END_X_KEY + " REAL,"
            + CELL_END_END_Y_KEY + " REAL,"
            + CELL_BG_COLOR_KEY + " VARCHAR,"
            + CELL_BORDER_COLOR_KEY + " VARCHAR,"
            + CELL_IMAGE_PATH_KEY + " TEXT,"
            + CELL_IMAGE_START_X_KEY + " REAL,"
            + CELL_IMAGE_START_Y_KEY + " REAL,"
            + CELL_IMAGE_END_X_KEY + " REAL,"
            + CELL_IMAGE_END_Y_KEY + " REAL,"
            + CELL_TEXT_VALUE_FIRST_KEY + " VARCHAR,"
            + CELL_TEXT_VALUE_SECOND_KEY + " VARCHAR,"
            + CELL_TEXT_COLOR_KEY + " VARCHAR,"
            + CELL_TEXT_SIZE_KEY + " INTEGER,"
            + CELL_FLASH_COLOR_KEY + " VARCHAR,"
            + CELL_FLASH_INDEX_KEY + " INTEGER,"

            + CELL_PAGE_NO_KEY + " INTEGER,"
            + CELL_REQUIRED_INDEX_KEY + " INTEGER,"
            + CELL_PADDING_KEY + " INTEGER,"
            + CELL_RADIUS_KEY + " REAL,"
            + CELL_TEXT_ALIGN_INDEX + " INTEGER,"
            + CELL_TEXT_PLACE_INDEX + " INTEGER,"
            + CELL_TEXT_INLINE + " INTEGER"

            + CLOSE_BRACKET_KEY;

    // 5. Table for downloads
    private static final String TABLE_NAME_DOWNLOAD = "table_download";
    /**
     * download_task_id is the identity of a download. setSingleDownloadData inserts or updates by
     * it, and updateDownloadStatus, getDownloadBeanForId and removeDownloadDataAndClearAlarm all
     * match on it. The section id, section type index and content id record which piece of section
     * content the file belongs to, and the status is stored as text.
     */
    private static final String DOWNLOAD_DB_ID_KEY = "download_db_id";
    private static final String DOWNLOAD_TASK_ID_KEY = "download_task_id";
    private static final String DOWNLOAD_SECTION_ID_KEY = "download_section_id";
    private static final String DOWNLOAD_SECTION_TYPE_INDEX_KEY = "download_section_index";
    private static final String DOWNLOAD_CONTENT_ID_KEY = "download_content_id";
    private static final String DOWNLOAD_FILE_NAME_KEY = "download_file_name";
    private static final String DOWNLOAD_URL_KEY = "download_url";
    private static final String DOWNLOAD_STATUS_KEY = "download_status";
    private static final String DOWNLOAD_START_DATE_KEY = "download_start_date";

    public static final String CREATE_TABLE_DOWNLOAD = CREATE_TABLE_KEY + TABLE_NAME_DOWNLOAD + OPEN_BRACKET_KEY
            + DOWNLOAD_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DOWNLOAD_TASK_ID_KEY + " INTEGER,"
            + DOWNLOAD_SECTION_ID_KEY + " INTEGER,"
            + DOWNLOAD_SECTION_TYPE_INDEX_KEY + " INTEGER,"
            + DOWNLOAD_CONTENT_ID_KEY + " INTEGER,"
            + DOWNLOAD_FILE_NAME_KEY + " TEXT,"
            + DOWNLOAD_URL_KEY + " TEXT,"
            + DOWNLOAD_START_DATE_KEY + " TEXT,"
            + DOWNLOAD_STATUS_KEY + " TEXT"
            + CLOSE_BRACKET_KEY;

    // 6. Table for Date&Time item
    private static final String TABLE_NAME_DATETIME = "date_time";
    /**
     * The names db_id, type, text_color and section_id also appear in other tables. That is
     * harmless, since each query names a single table and reads columns by name.
     */
    private static final String DATETIME_DB_ID_KEY = "db_id";
    private static final String DATETIME_ID_KEY = "datetime_id";
    private static final String DATETIME_TEXTCOLOR_KEY = "text_color";
    private static final String DATETIME_FONTSIZE_KEY = "font_size";
    private static final String DATETIME_TYPE_KEY = "type";
    private static final String DATETIME_ALIGN_KEY = "text_align";
    private static final String DATETIME_SECTIONID = "section_id";

    /**
     * text_align is declared INTEGER here, yet getDateTime_ItemList reads it with getString.
     * SQLite returns a stored integer as its decimal text when asked for a string, so the bean
     * receives something like "1".
     */
    public static final String CREATE_TABLE_DATETIME = CREATE_TABLE_KEY + TABLE_NAME_DATETIME + OPEN_BRACKET_KEY
            + DATETIME_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DATETIME_ID_KEY + " INTEGER,"
            + DATETIME_TEXTCOLOR_KEY + " TEXT,"
            + DATETIME_FONTSIZE_KEY + " INTEGER,"
            + DATETIME_TYPE_KEY + " TEXT,"
            + DATETIME_ALIGN_KEY + " INTEGER,"
            + DATETIME_SECTIONID + " INTEGER"
            + CLOSE_BRACKET_KEY;

    // 7. Table for RSS item
    private static final String TABLE_NAME_RSS = "RSS_ITEM_Table";
    /**
     * rss_item_id is the duplicate check and the key for updateRSSlinkData and deletion.
     * section_id links the item to its section's sec_id, and rss_link is the one field that can be
     * changed later.
     */
    private static final String RSS_ITEM_DB_ID_KEY = "db_id";
    private static final String RSS_ITEM_ID_KEY = "rss_item_id";
    private static final String RSS_ITEM_SECTIONID = "section_id";
    private static final String RSS_ITEM_LINK = "rss_link";
    private static final String RSS_ITEM_TEXTSIZE_KEY = "text_size";
    private static final String RSS_ITEM_TEXTCOLOR_KEY = "text_color";
    private static final String RSS_ITEM_TEXTLANG_KEY = "text_lang";
    private static final String RSS_ITEM_TEXTSCROLL_SPEED_KEY = "text_scroll_speed";

    public static final String CREATE_TABLE_RSS = CREATE_TABLE_KEY + TABLE_NAME_RSS + OPEN_BRACKET_KEY
            + RSS_ITEM_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + RSS_ITEM_ID_KEY + " INTEGER,"
            + RSS_ITEM_SECTIONID + " INTEGER,"
            + RSS_ITEM_LINK + " TEXT,"
            + RSS_ITEM_TEXTSIZE_KEY + " INTEGER,"
            + RSS_ITEM_TEXTCOLOR_KEY + " TEXT,"
            + RSS_ITEM_TEXTLANG_KEY + " INTEGER,"
            + RSS_ITEM_TEXTSCROLL_SPEED_KEY + " INTEGER"
            + CLOSE_BRACKET_KEY;

    // 8. Table for NOTIFICATION item
    private static final String TABLE_NAME_NOTIFICATION = "NOTIFICATION_ITEM_Table";
    /**
     * db_id, the autoincrement key, is the only identity a notification has. setNotificationInsert
     * never checks for duplicates, and delete_Notification_Row_FromDbTable removes rows by this
     * key. timeStamp and appfrom are declared but setNotificationInsert does not fill them, so
     * rows written here leave them NULL.
     */
    private static final String NOTIFICATION_ITEM_DB_ID_KEY = "db_id";
    private static final String NOTIFICATION_ITEM_DEVICEID_KEY = "device_id";
    private static final String NOTIFICATION_ITEM_TYPEID = "type_id";
    private static final String NOTIFICATION_ITEM_FOLDERNAME = "folder_name";
    private static final String NOTIFICATION_ITEM_FILENAME = "file_name";
    private static final String NOTIFICATION_ITEM_ADHOCSCHEDULEID = "adhoc_schedule_id";
    private static final String NOTIFICATION_ITEM_TIMESTAMP = "timeStamp";
    private static final String NOTIFICATION_ITEM_FROM = "appfrom";

    public static final String CREATE_TABLE_NOTIFICATION = CREATE_TABLE_KEY + TABLE_NAME_NOTIFICATION + OPEN_BRACKET_KEY
            + NOTIFICATION_ITEM_DB_ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + NOTIFICATION_ITEM_DEVICEID_KEY + " INTEGER,"
            + NOTIFICATION_ITEM_TYPEID + " INTEGER,"
            + NOTIFICATION_ITEM_FOLDERNAME + " TEXT,"
            + NOTIFICATION_ITEM_FILENAME + " TEXT,"
            + NOTIFICATION_ITEM_ADHOCSCHEDULEID + " INTEGER,"
            + NOTIFICATION_ITEM_TIMESTAMP + " TEXT,"
            + NOTIFICATION_ITEM_FROM + " TEXT"
            + CLOSE_BRACKET_KEY;

    /**
     * Passing null as the cursor factory gives the framework's default cursors. The constructor
     * only records the name and version; the file is not opened or created until someone asks the
     * helper for a database.
     */
    public DisplayDbHelper(Context aContext) {
        super(aContext, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The schema has no foreign keys, so the tables can be created in any order. The links
        // between them exist only in the id columns these methods fill in.
        sqLiteDatabase.execSQL(CREATE_TABLE_SCHEDULE);
        sqLiteDatabase.execSQL(CREATE_TABLE_SECTION);
        sqLiteDatabase.execSQL(CREATE_TABLE_TEXT);
        sqLiteDatabase.execSQL(CREATE_TABLE_VIDEO);
        sqLiteDatabase.execSQL(CREATE_TABLE_IMAGE);
        sqLiteDatabase.execSQL(CREATE_TABLE_CELL);
        sqLiteDatabase.execSQL(CREATE_TABLE_DOWNLOAD);
        sqLiteDatabase.execSQL(CREATE_TABLE_DATETIME);
        sqLiteDatabase.execSQL(CREATE_TABLE_RSS);
        sqLiteDatabase.execSQL(CREATE_TABLE_NOTIFICATION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    // Generic Functions
    private boolean isItemIdExist(String aTableName, String aFieldKey, int aFiledValue, SQLiteDatabase aDataBase) {
        // Decides insert versus update for most save methods by counting rows whose column equals
        // the value. The int is bound as a string argument, so for table_image, image_id and 12
        // the query is WHERE image_id=? with "12", and one row found gives true. Any exception,
        // such as a missing table, is logged and the method returns false, which leads callers to
        // try an insert.
        boolean exist = false;
        try {
            Cursor cursor = aDataBase.query(aTableName, null, aFieldKey + "=?",
                    new String[]{aFiledValue + ""}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    exist = true;
                } else {
                    exist = false;
                }
                cursor.close();
            }
        } catch (Exception e) {
            MyLog.printDb("Error isItemIdExist : " + aTableName + " " + aFieldKey + " " + aFieldKey);
        }
        return exist;
    }

    private void deleteRowFromDbTable(SQLiteDatabase aDatabase, String aTableKey, String aFieldKey, int aFieldValue) {
        // Removes every row whose column equals the value, not just the first one, so a non-unique
        // column such as a section id would clear all matching rows. The number of deleted rows is
        // only logged. Exceptions are caught and logged, so callers cannot tell whether the delete
        // happened.
        try {
            String whereClause = aFieldKey + "=?";
            String[] whereArgs = new String[]{String.valueOf(aFieldValue)};
            int i = aDatabase.delete(aTableKey, whereClause, whereArgs);
            MyLog.printDb(" deleted from table  : " + aTableKey + " " + aFieldKey + " : " + aFieldValue + " status : " + i);
        } catch (Exception e) {
            MyLog.printDb("deleteRowFromDbTable exception : ");
        }
    }

    // Function for schedule data
    public void setSchedules(Context aContext, SQLiteDatabase aDataBase, ArrayList<ScheduleBean> aScheduleDataList) {
        // Saves each schedule in list order. setSchedule catches its own exceptions, so one bad
        // bean does not stop the rest. The outer catch only sees failures of the loop itself, such
        // as a null list.
        try {
            for (int i = 0; i < aScheduleDataList.size(); i++) {
                ScheduleBean curBean = aScheduleDataList.get(i);
                setSchedule(aContext, aDataBase, curBean);
            }
        } catch (Exception e) {
            MyLog.printDb("setSchedules e = " + e);
        }
    }

    public void setSchedule(Context aContext, SQLiteDatabase aDatabase, ScheduleBean aScheduleData) {
        // Works as an upsert keyed on schedule_id. A new id is inserted, and only after a
        // successful insert are its sections and their content written, so a failed insert (status
        // -1) drops the whole section list. An id that already exists goes to updateSchedule,
        // which replaces the row values and rebuilds the sections. For example, saving id 7 twice
        // first inserts it with its sections, then on the second call deletes and re-adds those
        // sections.
        try {
            if (!isItemIdExist(TABLE_NAME_SCHEDULE, SCHEDULE_ID_KEY, aScheduleData.getId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(SCHEDULE_ID_KEY, aScheduleData.getId());
                insertValues.put(SCHEDULE_NAME_KEY, aScheduleData.getName());
                insertValues.put(SCHEDULE_START_DATE_KEY, aScheduleData.getStartDateStr());
                insertValues.put(SCHEDULE_END_DATE_KEY, aScheduleData.getEndDateStr());
                insertValues.put(SCHEDULE_START_TIME_KEY, aScheduleData.getStartTime());
                insertValues.put(SCHEDULE_END_TIME_KEY, aScheduleData.getEndTime());
                insertValues.put(SCHEDULE_IS_DEFAULT, aScheduleData.isDefaultSchedule() ? 1 : 0);
                insertValues.put(SCHEDULE_BRIGHTNESS_KEY, aScheduleData.getBrightness());
                insertValues.put(SCHEDULE_REPEAT_ALARM_INDEX_KEY, aScheduleData.getRepeatAlarmIndex());

                long status = aDatabase.insert(TABLE_NAME_SCHEDULE, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("----------------Schedule not inserted = " + aScheduleData.getId());
                } else {
                    MyLog.printDb("----------------Schedule inserted = " + aScheduleData.getId());
                    setSectionsWithSchedule(aDatabase, aScheduleData.getSectionList(), aScheduleData.getId());
                }
            } else {
                updateSchedule(aContext, aDatabase, aScheduleData);
                MyLog.printDb("--------------------setSchedule " + aScheduleData.getId() + " Already exist in database");
            }
        } catch (Exception e) {
            MyLog.printDb("setSchedule e = " + e);
            e.printStackTrace();
        }
    }

    /**
     * Assembles a complete schedule. It reads the schedule row, then attaches every section with
     * content through getAllSection. It returns null in three cases: no row has that id, the
     * schedule has no sections, or something throws. For example, id 4 with a row but zero section
     * rows gives null, so an empty schedule is never handed to callers.
     */
    public ScheduleBean getScheduleForId(SQLiteDatabase aDatabase, int aScheduleId) {
        boolean validSchedule = true;
        ScheduleBean scheduleBean = null;
        try {
            scheduleBean = getScheduleTableBeanForId(aDatabase, aScheduleId);
            if (scheduleBean == null) {
                validSchedule = false;
            } else {
                ArrayList<SectionBean> sectionList = (getAllSection(aDatabase, scheduleBean.getId()));
                if (sectionList != null && sectionList.size() > 0) {
                    scheduleBean.setSectionList(sectionList);
                } else {
                    validSchedule = false;
                }
            }
        } catch (Exception e) {
            validSchedule = false;
        }
        return validSchedule ? scheduleBean : null;
    }

    /**
     * Reads only the schedule ids from the table scan, then rebuilds each schedule fully through
     * getScheduleForId, which issues its own queries per schedule, section and content table.
     * getScheduleForId's null results are added as they are. Three stored schedules, one of them
     * without sections, therefore yield a list of three whose middle or last entry may be null.
     */
    public ArrayList<ScheduleBean> getAllSchedules(SQLiteDatabase aDatabase) {
        ArrayList<ScheduleBean> schedules = new ArrayList<>();
        String ALL_SCHEDULE_SELECT_QUERY = "SELECT * FROM " + TABLE_NAME_SCHEDULE;
        Cursor cursor = aDatabase.rawQuery(ALL_SCHEDULE_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(SCHEDULE_ID_KEY));
                    ScheduleBean curBean = getScheduleForId(aDatabase, id);
                    schedules.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getAllSchedules error = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return schedules;
    }

    /**
     * BETWEEN is inclusive at both ends and compares the TEXT date columns as strings, so a
     * schedule whose start or end date equals the argument is included. As in getAllSchedules,
     * each match is rebuilt through getScheduleForId, and a schedule without sections shows up as
     * a null entry.
     */
    public ArrayList<ScheduleBean> getAllSchedulesForDate(SQLiteDatabase aDatabase, String aDate) {
        ArrayList<ScheduleBean> schedules = new ArrayList<>();
        // The date is bound as an argument instead of being concatenated into the SQL
        String ALL_SCHEDULE_SELECT_QUERY = "SELECT * FROM " + TABLE_NAME_SCHEDULE + " WHERE ? BETWEEN " + SCHEDULE_START_DATE_KEY + " AND " + SCHEDULE_END_DATE_KEY;
        Cursor cursor = aDatabase.rawQuery(ALL_SCHEDULE_SELECT_QUERY, new String[]{String.valueOf(aDate)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(SCHEDULE_ID_KEY));
                    ScheduleBean curBean = getScheduleForId(aDatabase, id);
                    schedules.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getAllSchedulesForDate error = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return schedules;
    }

    /**
     * Reads schedule_id from every row and returns each as its decimal string, in whatever order
     * the table scan gives. An empty table or a query failure yields an empty list.
     */
    public ArrayList<String> getScheduleIdList(SQLiteDatabase aDatabase) {
        ArrayList<String> scheduleList = new ArrayList<>();
        String ALL_SCHEDULE_SELECT_QUERY = "SELECT * FROM " + TABLE_NAME_SCHEDULE;
        Cursor cursor = aDatabase.rawQuery(ALL_SCHEDULE_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(SCHEDULE_ID_KEY));
                    scheduleList.add(id + "");
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getScheduleIdList e = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return scheduleList;
    }

    /**
     * Same scan as getScheduleIdList, but keeps the ids as Integer values instead of strings.
     */
    public ArrayList<Integer> getScheduleIdListAsInteger(SQLiteDatabase aDatabase) {
        ArrayList<Integer> scheduleList = new ArrayList<>();
        String ALL_SCHEDULE_SELECT_QUERY = "SELECT * FROM " + TABLE_NAME_SCHEDULE;
        Cursor cursor = aDatabase.rawQuery(ALL_SCHEDULE_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(SCHEDULE_ID_KEY));
                    scheduleList.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getScheduleIdList e = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return scheduleList;
    }

    /**
     * Finds rows with is_default equal to 1 and builds the first one through getScheduleForId. The
     * query has no ORDER BY, so if several rows are flagged, which one is picked is left to
     * SQLite. The result is null when no row is flagged, and also when the flagged schedule has no
     * sections.
     */
    public ScheduleBean getDefaultSchedule(SQLiteDatabase aDatabase) {
        ScheduleBean scheduleBean = null;
        Cursor cursor = aDatabase.query(TABLE_NAME_SCHEDULE, null, SCHEDULE_IS_DEFAULT + "=?",
                new String[]{1 + ""}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int scheduleId = cursor.getInt(cursor.getColumnIndex(SCHEDULE_ID_KEY));
                scheduleBean = getScheduleForId(aDatabase, scheduleId);
            }
        } catch (Exception e) {
            MyLog.printDb("getDefaultSchedule = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return scheduleBean;
    }

    /**
     * Clears the sections first, including their content rows, their download rows and the alarms
     * those downloads set. Only then is the schedule row itself deleted by schedule_id. None of
     * these steps run in a transaction, and failures inside deleteRowFromDbTable are only logged.
     */
    public void deleteScheduleDataComplete(Context aContext, SQLiteDatabase aDataBase, int aScheduleId) {
        removeDataForSchedule(aContext, aDataBase, aScheduleId);
        deleteRowFromDbTable(aDataBase, TABLE_NAME_SCHEDULE, SCHEDULE_ID_KEY, aScheduleId);
    }

    public void updateSchedule(Context aContext, SQLiteDatabase aDatabase, ScheduleBean aScheduleData) {
        // Rebuilds an existing schedule by deleting its sections and all their content, then
        // rewriting the schedule row in place. The row keeps its schedule_db_id, while every
        // section and content row is inserted again and gets a fresh autoincrement key. If the id
        // is not present, nothing happens at all; setSchedule is the entry point that also
        // inserts.
        try {
            if (isItemIdExist(TABLE_NAME_SCHEDULE, SCHEDULE_ID_KEY, aScheduleData.getId(), aDatabase)) {
                removeDataForSchedule(aContext, aDatabase, aScheduleData.getId());

                ContentValues insertValues = new ContentValues();
                insertValues.put(SCHEDULE_ID_KEY, aScheduleData.getId());
                insertValues.put(SCHEDULE_NAME_KEY, aScheduleData.getName());
                insertValues.put(SCHEDULE_START_DATE_KEY, aScheduleData.getStartDateStr());
                insertValues.put(SCHEDULE_END_DATE_KEY, aScheduleData.getEndDateStr());
                insertValues.put(SCHEDULE_START_TIME_KEY, aScheduleData.getStartTime());
                insertValues.put(SCHEDULE_END_TIME_KEY, aScheduleData.getEndTime());
                insertValues.put(SCHEDULE_IS_DEFAULT, aScheduleData.isDefaultSchedule() ? 1 : 0);
                insertValues.put(SCHEDULE_BRIGHTNESS_KEY, aScheduleData.getBrightness());
                insertValues.put(SCHEDULE_REPEAT_ALARM_INDEX_KEY, aScheduleData.getRepeatAlarmIndex());

                // The where clause is built by concatenating the int id, which needs no quoting.
                // The value returned is the count of updated rows, and sections are re-added in
                // the else branch.
                long status = aDatabase.update(TABLE_NAME_SCHEDULE, insertValues, SCHEDULE_ID_KEY + "=" + aScheduleData.getId(), null);
                if (status == -1) {
                    MyLog.printDb("updateSchedule row not updated" + status);
                } else {
                    MyLog.printDb("updateSchedule row updated" + status);
                    setSectionsWithSchedule(aDatabase, aScheduleData.getSectionList(), aScheduleData.getId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("updateSchedule error " + e);
            e.printStackTrace();
        }
    }

    /**
     * Uses two passes over a list read up front. The first pass removes each section's content,
     * which needs both the sec_id and the sec_type stored on the section row. The second pass
     * deletes the section rows themselves. A schedule with no sections skips both passes.
     */
    private void removeDataForSchedule(Context aContext, SQLiteDatabase aDatabase, int aScheduleId) {
        ArrayList<SectionDbItem> sectionItemList = getAllSectionTableItemForDelete(aDatabase, aScheduleId);
        if (sectionItemList.size() > 0) {
            // Removing sections data from sections tables
            for (int index = 0; index < sectionItemList.size(); index++) {
                SectionDbItem curItem = sectionItemList.get(index);
                removeSectionTypeData(aContext, aDatabase, curItem.getId(), curItem.getSectionType());
            }

            // Removing sections ids
            for (SectionDbItem item : sectionItemList) {
                // Deletes by sec_id alone, so it removes every section row carrying that id,
                // whatever schedule it belongs to. setSingleSectionFullData refuses to insert a
                // sec_id that already exists, which keeps that to one row.
                deleteRowFromDbTable(aDatabase, TABLE_NAME_SECTION, SECTION_ID_KEY, item.getId());
            }
        }
    }

    /**
     * Picks the content table from the section type and deletes the content by its own ids. Image,
     * video and text sections first drop their download rows and clear the matching alarms. Cell,
     * date-time and RSS sections have no downloads here. A type matching no case leaves any
     * content rows in place.
     */
    private void removeSectionTypeData(Context aContext, SQLiteDatabase aDatabase, int aSectionId, int aSectionType) {
        switch (aSectionType) {
            // Image section
            case Constant.SECTION_TYPE_IMAGE:
                removeDownloadDataAndClearAlarm(aContext, aDatabase, aSectionId);

                // Collects image_id values rather than row keys because deleteRowFromDbTable
                // matches on IMAGE_ID_KEY, so every row with that content id is removed.
                ArrayList<Integer> imageRows = getImageDataIdList(aDatabase, aSectionId);
                for (Integer integer : imageRows) {
                    deleteRowFromDbTable(aDatabase, TABLE_NAME_IMAGE, IMAGE_ID_KEY, integer);
                }
                break;
            // Video section
            case Constant.SECTION_TYPE_VIDEO:
                removeDownloadDataAndClearAlarm(aContext, aDatabase, aSectionId);

                ArrayList<Integer> videoRows = getVideoIdList(aDatabase, aSectionId);
                for (Integer integer : videoRows) {
                    deleteRowFromDbTable(aDatabase, TABLE_NAME_VIDEO, VIDEO_ID_KEY, integer);
                }
                break;
            // Text section
            case Constant.SECTION_TYPE_TEXT:
                removeDownloadDataAndClearAlarm(aContext, aDatabase, aSectionId);

                // getTextId returns -1 when the section has no text row, and the delete then
                // matches only rows whose text_id is -1. getTextId catches nothing, so a query
                // failure there propagates out through removeDataForSchedule.
                int textId = getTextId(aDatabase, aSectionId);
                deleteRowFromDbTable(aDatabase, TABLE_NAME_TEXT, TEXT_ID_KEY, textId);
                break;

            // Table section
            case Constant.SECTION_TYPE_CELL:
                ArrayList<Integer> cellRows = getCellDetailIdList(aDatabase, aSectionId);
                for (Integer integer : cellRows) {
                    deleteRowFromDbTable(aDatabase, TABLE_NAME_CELL, CELL_ID_KEY, integer);
                }
                break;

            // Date & time section
            case Constant.SECTION_TYPE_DATETIME:

                ArrayList<Integer> DateTime_ItemRows = getDateTime_ItemIdList(aDatabase, aSectionId);
                for (Integer integer : DateTime_ItemRows) {
                    deleteRowFromDbTable(aDatabase, TABLE_NAME_DATETIME, DATETIME_ID_KEY, integer);
                }
                break;
            // RSS section
            case Constant.SECTION_TYPE_RSS:

                ArrayList<Integer> RSS_ItemRows = getRSS_ItemIdList(aDatabase, aSectionId);
                for (Integer integer : RSS_ItemRows) {
                    deleteRowFromDbTable(aDatabase, TABLE_NAME_RSS, RSS_ITEM_ID_KEY, integer);
                }
                break;
        }
    }

    /**
     * Reads the raw schedule columns into a ScheduleBean without any sections, so it is the
     * building block that getScheduleForId completes. It reads only the first matching row and
     * returns null when none exists or a read fails. The annotation silences Android lint's check
     * on log tags longer than 23 characters.
     */
    @SuppressLint("LongLogTag")
    private ScheduleBean getScheduleTableBeanForId(SQLiteDatabase aDatabase, int aScheduleId) {
        ScheduleBean scheduleBean = null;
        Cursor cursor = aDatabase.query(TABLE_NAME_SCHEDULE, null, SCHEDULE_ID_KEY + "=?",
                new String[]{aScheduleId + ""}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(SCHEDULE_ID_KEY));
                String name = cursor.getString(cursor.getColumnIndex(SCHEDULE_NAME_KEY));
                String startDate = cursor.getString(cursor.getColumnIndex(SCHEDULE_START_DATE_KEY));
                String endDate = cursor.getString(cursor.getColumnIndex(SCHEDULE_END_DATE_KEY));
                String startTime = cursor.getString(cursor.getColumnIndex(SCHEDULE_START_TIME_KEY));
                String endTime = cursor.getString(cursor.getColumnIndex(SCHEDULE_END_TIME_KEY));
                // Only the exact value 1 counts as default, mirroring the 1/0 that setSchedule and
                // updateSchedule write.
                boolean defaultSchedule = cursor.getInt(cursor.getColumnIndex(SCHEDULE_IS_DEFAULT)) == 1;
                int brightness = cursor.getInt(cursor.getColumnIndex(SCHEDULE_BRIGHTNESS_KEY));
                int alarmIndex = cursor.getInt(cursor.getColumnIndex(SCHEDULE_REPEAT_ALARM_INDEX_KEY));

                scheduleBean = new ScheduleBean(id, name, startDate, endDate, startTime, endTime, defaultSchedule, brightness, alarmIndex);
                MyLog.printTestinglogs("getScheduleTableBeanForId", "SCHEDULE_START_DATE_KEY----------->" + startDate);
                MyLog.printTestinglogs("getScheduleTableBeanForId", "SCHEDULE_END_DATE_KEY----------->" + endDate);

                MyLog.printTestinglogs("getScheduleTableBeanForId", "SCHEDULE_START_TIME_KEY----------->" + startTime);
                MyLog.printTestinglogs("getScheduleTableBeanForId", "SCHEDULE_END_TIME_KEY----------->" + endTime);


            }
        } catch (Exception e) {
            MyLog.printDb("getDefaultSchedule = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return scheduleBean;
    }
    // Function for schedule data ends here

    //Function for section data
    public void setSectionsWithSchedule(SQLiteDatabase aDataBase, ArrayList<SectionBean> aSectionList, int aScheduleId) {
        // Writes the parent schedule id into each SectionBean before saving it, so the caller's
        // beans are changed. Section rows then point at the schedule whatever the bean held
        // before. A null list throws here, which the callers setSchedule and updateSchedule catch
        // and log.
        for (int sectionIndex = 0; sectionIndex < aSectionList.size(); sectionIndex++) {
            SectionBean curBean = aSectionList.get(sectionIndex);
            curBean.setScheduleId(aScheduleId);
            setSingleSectionFullData(aDataBase, curBean);
        }
    }

    /**
     * Builds one ContentValues with every section column for both insert paths. Each put here has
     * a matching setter in getSingleSectionData. For example, getImageSliderSpeed is written to
     * the image flip column and read back through setImageFlipTime, so adding a field means
     * changing both places and the CREATE string.
     */
    private ContentValues getSectionContentValues(SectionBean aSection) {
        ContentValues insertValues = new ContentValues();
        insertValues.put(SECTION_ID_KEY, aSection.getSecId());
        insertValues.put(SECTION_SCHEDULE_ID_KEY, aSection.getScheduleId());
        insertValues.put(SECTION_START_X_KEY, aSection.getStartX());
        insertValues.put(SECTION_START_Y_KEY, aSection.getStartY());
        insertValues.put(SECTION_END_X_KEY, aSection.getEndX());
        insertValues.put(SECTION_END_Y_KEY, aSection.getEndY());
        insertValues.put(SECTION_BG_COLOR_KEY, aSection.getBgColorStr());
        insertValues.put(SECTION_TYPE_KEY, aSection.getSectionType());
        insertValues.put(SECTION_IMAGE_FLIP_INTERVAL_KEY, aSection.getImageSliderSpeed());
        insertValues.put(SECTION_WEB_URL_KEY, aSection.getWebURL());
        insertValues.put(SECTION_VIDEO_MUTE_INDEX_KEY, aSection.getVideoMuteIndex());
        insertValues.put(SECTION_TABLE_PAGE_FLIP_KEY, aSection.getTablePageFlipInterval());
        insertValues.put(SECTION_TABLE_TEXT_FLIP_KEY, aSection.getTableTextFlipInterval());
        insertValues.put(SECTION_WEB_REFRESH_INTERVAL_KEY, aSection.getWebRefreshInterval());
        insertValues.put(SECTION_UPDATE_INTERVAL_KEY, aSection.getUpdateInterval());
        insertValues.put(SECTION_IMG_ANIM_TYPE_KEY, aSection.getmImage_Animation_Type());
        return insertValues;
    }

    /**
     * Inserts a section only if its sec_id is not already stored anywhere. An existing id is
     * logged and left as it is, with no update and no content save. Content is written only after
     * a successful insert, so content rows never point at a section row that failed to insert.
     */
    private void setSingleSectionFullData(SQLiteDatabase aDatabase, SectionBean aSection) {
        try {
            if (!isItemIdExist(TABLE_NAME_SECTION, SECTION_ID_KEY, aSection.getSecId(), aDatabase)) {
                long status = aDatabase.insert(TABLE_NAME_SECTION, null, getSectionContentValues(aSection));
                if (status == -1) {
                    MyLog.printDb("===Section not inserted = " + aSection.getSecId());
                } else {
                    MyLog.printDb("===Section inserted = " + aSection.getSecId());
                    saveContentDataOfSectionInDataBase(aDatabase, aSection);
                }
            } else {
                MyLog.printDb("setSectionWithSchedule " + aSection.getSecId() + " Already exist in database");
            }
        } catch (Exception e) {
            MyLog.printDb("setSingleSectionFullData Error " + e);
        }
    }

    /**
     * Scans the section table for the schedule's sections, then loads each one in full through
     * getSingleSectionData, which runs another query plus the content-table query. An empty result
     * list is what makes getScheduleForId treat the schedule as invalid.
     */
    public ArrayList<SectionBean> getAllSection(SQLiteDatabase aDataBase, int aScheduleId) {
        ArrayList<SectionBean> sectionList = new ArrayList<>();
        Cursor cursor = aDataBase.query(TABLE_NAME_SECTION, null, SECTION_SCHEDULE_ID_KEY + "=?",
                new String[]{aScheduleId + ""}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int sectionId = cursor.getInt(cursor.getColumnIndex(SECTION_ID_KEY));
                    SectionBean bean = getSingleSectionData(aDataBase, sectionId);
                    sectionList.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getAllSection error = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return sectionList;
    }

    /**
     * Reads only sec_id and sec_type for a schedule's sections, the two fields the delete path
     * needs. It skips the content loading that getAllSection would do. Failures leave a partial or
     * empty list, and an empty list makes removeDataForSchedule do nothing.
     */
    public ArrayList<SectionDbItem> getAllSectionTableItemForDelete(SQLiteDatabase aDatabase, int aScheduleId) {
        ArrayList<SectionDbItem> sectionList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_SECTION, null, SECTION_SCHEDULE_ID_KEY + "=?",
                new String[]{aScheduleId + ""}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    SectionDbItem curBean = new SectionDbItem();
                    curBean.setId(cursor.getInt(cursor.getColumnIndex(SECTION_ID_KEY)));
                    curBean.setSectionType(cursor.getInt(cursor.getColumnIndex(SECTION_TYPE_KEY)));
                    sectionList.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("e = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return sectionList;
    }

    /**
     * Reads one section row into a bean and then attaches its content. The bean is created before
     * any column is read. If a later read throws, the catch logs it and the partly filled bean is
     * still returned with its content loaded. A missing row returns null and skips the content
     * step.
     */
    private SectionBean getSingleSectionData(SQLiteDatabase aDatabase, int aSectionId) {
        SectionBean curBean = null;
        Cursor cursor = aDatabase.query(TABLE_NAME_SECTION, null, SECTION_ID_KEY + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                curBean = new SectionBean();
                curBean.setSecID(cursor.getInt(cursor.getColumnIndex(SECTION_ID_KEY)));
                curBean.setScheduleId(cursor.getInt(cursor.getColumnIndex(SECTION_SCHEDULE_ID_KEY)));
                curBean.setStartX(cursor.getFloat(cursor.getColumnIndex(SECTION_START_X_KEY)));
                curBean.setStartY(cursor.getFloat(cursor.getColumnIndex(SECTION_START_Y_KEY)));
                curBean.setEndX(cursor.getFloat(cursor.getColumnIndex(SECTION_END_X_KEY)));
                curBean.setEndY(cursor.getFloat(cursor.getColumnIndex(SECTION_END_Y_KEY)));
                curBean.setSectionType(cursor.getInt(cursor.getColumnIndex(SECTION_TYPE_KEY)));
                curBean.setBgColorStr(cursor.getString(cursor.getColumnIndex(SECTION_BG_COLOR_KEY)));
                curBean.setWebURL(cursor.getString(cursor.getColumnIndex(SECTION_WEB_URL_KEY)));
                curBean.setImageFlipTime(cursor.getInt(cursor.getColumnIndex(SECTION_IMAGE_FLIP_INTERVAL_KEY)));
                curBean.setVideoMuteIndex(cursor.getInt(cursor.getColumnIndex(SECTION_VIDEO_MUTE_INDEX_KEY)));
                curBean.setTablePageFlipInterval(cursor.getInt(cursor.getColumnIndex(SECTION_TABLE_PAGE_FLIP_KEY)));
                curBean.setTableTextFlipInterval(cursor.getInt(cursor.getColumnIndex(SECTION_TABLE_TEXT_FLIP_KEY)));
                curBean.setWebRefreshInterval(cursor.getInt(cursor.getColumnIndex(SECTION_WEB_REFRESH_INTERVAL_KEY)));
                curBean.setUpdateInterval(cursor.getInt(cursor.getColumnIndex(SECTION_UPDATE_INTERVAL_KEY)));
                curBean.setmImage_Animation_Type(cursor.getString(cursor.getColumnIndex(SECTION_IMG_ANIM_TYPE_KEY)));
            }
        } catch (Exception e) {
            MyLog.printDb("getSingleSectionData error  = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            // The content load runs in finally, after the section cursor is closed, so two cursors
            // are not held open at once. It is skipped when no bean was built.
            if (curBean != null)
                setContentDataInSectionBean(aDatabase, curBean);
        }
        return curBean;
    }

    /**
     * Chooses the content table by section type and stores the result on the bean. Image, video,
     * cell, date-time and RSS get lists that are empty when nothing matches. Text gets a single
     * TextData or null. Other types get no content. Any exception is logged and the bean keeps
     * whatever was set before it.
     */
    private void setContentDataInSectionBean(SQLiteDatabase aDatabase, SectionBean aSectionBean) {
        try {
            switch (aSectionBean.getSectionType()) {

                // Image section
                case Constant.SECTION_TYPE_IMAGE:
                    ArrayList<ImageData> imageDataList = getImageDataList(aDatabase, aSectionBean.getSecId());
                    aSectionBean.setImageDataList(imageDataList);
                    break;

                // Video section
                case Constant.SECTION_TYPE_VIDEO:
                    ArrayList<VideoData> videoDataList = getVideoList(aDatabase, aSectionBean.getSecId());
                    aSectionBean.setVideoDataList(videoDataList);
                    break;

                // Text section
                case Constant.SECTION_TYPE_TEXT:
                    TextData textData = getTextData(aDatabase, aSectionBean.getSecId());
                    aSectionBean.setTextData(textData);
                    break;

                // Table section
                case Constant.SECTION_TYPE_CELL:
                    ArrayList<SingleCellData> tableDataList = getCellDetailList(aDatabase, aSectionBean.getSecId());
                    aSectionBean.setTableData(tableDataList);
                    break;


                // Date & time section
                case Constant.SECTION_TYPE_DATETIME:
                    ArrayList<DateTime_Item> mDateTime_ItemList = getDateTime_ItemList(aDatabase, aSectionBean.getSecId());
                    aSectionBean.setmDateTime_ItemList(mDateTime_ItemList);
                    break;

                // RSS section
                case Constant.SECTION_TYPE_RSS:
                    ArrayList<RSS_Item> mRSS_ItemList = getRSS_ItemList(aDatabase, aSectionBean.getSecId());
                    aSectionBean.setmRSS_ItemList(mRSS_ItemList);
                    break;
            }
        } catch (Exception e) {
            MyLog.printDb("Error setContentDataInSectionBean " + e);
        }
    }

    /**
     * Mirrors setContentDataInSectionBean for writing. Null or empty content is skipped. Each
     * content bean gets the section's sec_id before saving, so the caller's beans are changed.
     * Text is the exception: its section id is passed to saveTextData as an argument instead of
     * being set on the bean.
     */
    private void saveContentDataOfSectionInDataBase(SQLiteDatabase aDatabase, SectionBean aSectionBean) {
        try {
            switch (aSectionBean.getSectionType()) {

                // Image section
                case Constant.SECTION_TYPE_IMAGE:
                    if (aSectionBean.getImageDataList() != null && aSectionBean.getImageDataList().size() > 0) {
                        for (ImageData curImageData : aSectionBean.getImageDataList()) {
                            curImageData.setSectionId(aSectionBean.getSecId());
                            setImageData(aDatabase, curImageData);
                        }
                    }
                    break;

                // Video section
                case Constant.SECTION_TYPE_VIDEO:
                    if (aSectionBean.getVideoDataList() != null && aSectionBean.getVideoDataList().size() > 0) {
                        for (VideoData curVideoData : aSectionBean.getVideoDataList()) {
                            curVideoData.setSectionId(aSectionBean.getSecId());
                            setVideo(aDatabase, curVideoData);
                        }
                    }
                    break;

                // Text section
                case Constant.SECTION_TYPE_TEXT:
                    if (aSectionBean.getTextData() != null) {
                        saveTextData(aDatabase, aSectionBean.getTextData(), aSectionBean.getSecId());
                    }
                    break;

                // Table section
                case Constant.SECTION_TYPE_CELL:
                    if (aSectionBean.getTableData() != null && aSectionBean.getTableData().size() > 0) {
                        saveCellDataList(aDatabase, aSectionBean.getTableData(), aSectionBean.getSecId());
                    }
                    break;

                // Date & time section
                case Constant.SECTION_TYPE_DATETIME:
                    if (aSectionBean.getmDateTime_ItemList() != null && aSectionBean.getmDateTime_ItemList().size() > 0) {
                        for (DateTime_Item curDateTimeItem : aSectionBean.getmDateTime_ItemList()) {
                            curDateTimeItem.setmSectionId(aSectionBean.getSecId());
                            setDateTime_Item(aDatabase, curDateTimeItem);
                        }
                    }
                    break;
                // RSS section
                case Constant.SECTION_TYPE_RSS:
                    if (aSectionBean.getmRSS_ItemList() != null && aSectionBean.getmRSS_ItemList().size() > 0) {
                        for (RSS_Item curRssItem : aSectionBean.getmRSS_ItemList()) {
                            curRssItem.setMsectionId(aSectionBean.getSecId());
                            setRSS_Item(aDatabase, curRssItem);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            MyLog.printDb("Error saveContentDataOfSectionInDataBase " + e);
        }
    }
    // Function for section data ends here


    // Functions for images section
    private void setImageData(SQLiteDatabase aDatabase, ImageData aImageData) {
        // Insert-only: an image_id that already exists is left unchanged, even if this bean
        // carries a different file name, URL or section. Failures are logged and not reported to
        // the caller.
        try {
            if (!isItemIdExist(TABLE_NAME_IMAGE, IMAGE_ID_KEY, aImageData.getImageId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(IMAGE_ID_KEY, aImageData.getImageId());
                insertValues.put(IMAGE_SECTION_ID_KEY, aImageData.getSectionId());
                insertValues.put(IMAGE_FILE_NAME_KEY, aImageData.getFileName());
                insertValues.put(IMAGE_URL_KEY, aImageData.getImageUrl());
                insertValues.put(IMAGE_DOWNLOADABLE_KEY, aImageData.getDownloadableIndex());

                long status = aDatabase.insert(TABLE_NAME_IMAGE, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("Image  row not added = " + aImageData.getImageId());
                } else {
                    MyLog.printDb("Image row added = " + aImageData.getImageId() + " sectionId " + aImageData.getSectionId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("Image insert exception = " + e);
        }
    }

    /**
     * Returns every image row for the section, including the autoincrement row key as dbId. The
     * result is empty, never null, when nothing matches or a read fails.
     */
    public ArrayList<ImageData> getImageDataList(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<ImageData> imageDataList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_IMAGE, null, IMAGE_SECTION_ID_KEY + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor != null && (cursor.getCount() > 0 && cursor.moveToFirst())) {
                do {
                    ImageData curBean = new ImageData();
                    curBean.setDbId(cursor.getInt(cursor.getColumnIndex(IMAGE_DB_ID_KEY)));
                    curBean.setImageId(cursor.getInt(cursor.getColumnIndex(IMAGE_ID_KEY)));
                    curBean.setSectionId(cursor.getInt(cursor.getColumnIndex(IMAGE_SECTION_ID_KEY)));
                    curBean.setFileName(cursor.getString(cursor.getColumnIndex(IMAGE_FILE_NAME_KEY)));
                    curBean.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL_KEY)));
                    curBean.setDownloadableIndex(cursor.getInt(cursor.getColumnIndex(IMAGE_DOWNLOADABLE_KEY)));
                    imageDataList.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getImageDataList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return imageDataList;
    }

    /**
     * Returns image_id values, not row keys, because removeSectionTypeData deletes image rows by
     * image_id.
     */
    public ArrayList<Integer> getImageDataIdList(SQLiteDatabase aDataBase, int aSectionId) {
        ArrayList<Integer> imageDataIdList = new ArrayList<>();
        Cursor cursor = aDataBase.query(TABLE_NAME_IMAGE, null, IMAGE_SECTION_ID_KEY + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(IMAGE_ID_KEY));
                    imageDataIdList.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getImageIdList ex = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return imageDataIdList;
    }
    // Functions for images section ends here

    // Functions for videos section
    public void saveVideos(SQLiteDatabase aDatabase, ArrayList<VideoData> aVideoDataList) {
        // Unlike the section save path, this batch does not set a section id on the beans, so each
        // VideoData must already carry its section. Existing video ids are skipped by setVideo.
        try {
            for (int i = 0; i < aVideoDataList.size(); i++) {
                VideoData curVideoBean = aVideoDataList.get(i);
                setVideo(aDatabase, curVideoBean);
            }
        } catch (Exception e) {
            MyLog.printDb("VideoView e = " + e);
        }
    }

    /**
     * Insert-only by video_id, like setImageData: an id that is already present is kept as stored.
     * The section id comes from the bean itself.
     */
    private void setVideo(SQLiteDatabase aDatabase, VideoData aVideoData) {
        try {
            if (!isItemIdExist(TABLE_NAME_VIDEO, VIDEO_ID_KEY, aVideoData.getVideoId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(VIDEO_ID_KEY, aVideoData.getVideoId());
                insertValues.put(VIDEO_SECTION_ID_KEY, aVideoData.getSectionId());
                insertValues.put(VIDEO_FILE_NAME_KEY, aVideoData.getFileName());
                insertValues.put(VIDEO_URL_KEY, aVideoData.getVideoUrl());
                insertValues.put(VIDEO_DOWNLOADABLE_INDEX_KEY, aVideoData.getDownloadableIndex());

                long status = aDatabase.insert(TABLE_NAME_VIDEO, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("Video row not added = " + aVideoData.getVideoId());
                } else {
                    MyLog.printDb("Video row added = " + aVideoData.getVideoId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("Video insert exception = " + e);
        }
    }

    /**
     * Returns every video row for the section in full, or an empty list when there are none or a
     * read fails.
     */
    public ArrayList<VideoData> getVideoList(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<VideoData> videoList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_VIDEO, null, VIDEO_SECTION_ID_KEY + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor != null && (cursor.getCount() > 0 && cursor.moveToFirst())) {
                do {
                    VideoData curBean = new VideoData();
                    curBean.setDbId(cursor.getInt(cursor.getColumnIndex(VIDEO_DB_ID_KEY)));
                    curBean.setVideoId(cursor.getInt(cursor.getColumnIndex(VIDEO_ID_KEY)));
                    curBean.setSectionId(cursor.getInt(cursor.getColumnIndex(VIDEO_SECTION_ID_KEY)));
                    curBean.setFileName(cursor.getString(cursor.getColumnIndex(VIDEO_FILE_NAME_KEY)));
                    curBean.setVideoUrl(cursor.getString(cursor.getColumnIndex(VIDEO_URL_KEY)));
                    curBean.setDownloadableIndex(cursor.getInt(cursor.getColumnIndex(VIDEO_DOWNLOADABLE_INDEX_KEY)));
                    videoList.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getVideoList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return videoList;
    }

    /**
     * Returns video_id values for the section; removeSectionTypeData deletes video rows by these.
     */
    public ArrayList<Integer> getVideoIdList(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<Integer> videoIdList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_VIDEO, null, VIDEO_SECTION_ID_KEY + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(VIDEO_ID_KEY));
                    videoIdList.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getVideoListIds = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return videoIdList;
    }

    private void updateVideoData(SQLiteDatabase aDatabase, int aSectionData, VideoData aVideoData) {
        try {
            if (!isItemIdExist(TABLE_NAME_VIDEO, VIDEO_ID_KEY, aVideoData.getVideoId(), aDatabase)) {
                ContentValues updateValues = new ContentValues();
                updateValues.put(VIDEO_ID_KEY, aVideoData.getVideoId());
                updateValues.put(VIDEO_SECTION_ID_KEY, aVideoData.getSectionId());
                updateValues.put(VIDEO_FILE_NAME_KEY, aVideoData.getFileName());
                updateValues.put(VIDEO_URL_KEY, aVideoData.getVideoUrl());
                updateValues.put(VIDEO_DOWNLOADABLE_INDEX_KEY, aVideoData.getDownloadableIndex());

                long status = aDatabase.update(TABLE_NAME_VIDEO, updateValues, VIDEO_ID_KEY + "=" + aVideoData.getVideoId(), null);
                if (status == -1) {
                    MyLog.printDb("Video row updated = " + aVideoData.getVideoId());
                } else {
                    MyLog.printDb("Video row not updated = " + aVideoData.getVideoId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("Video update exception = " + e);
        }
    }

    /**
     * Matches on both section id and video id. The loop overwrites the bean on each row, so if
     * several rows match, the last one returned wins. The result is null when nothing matches or
     * the query throws.
     */
    private VideoData getVideoData(SQLiteDatabase aDatabase, int aSectionId, int aVideoId) {
        VideoData videoData = null;
        Cursor cursor = aDatabase.query(TABLE_NAME_VIDEO, null, VIDEO_SECTION_ID_KEY + "=? AND " + VIDEO_ID_KEY + "=?",
                new String[]{aSectionId + "", aVideoId + ""}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    videoData = new VideoData();
                    videoData.setDbId(cursor.getInt(cursor.getColumnIndex(VIDEO_DB_ID_KEY)));
                    videoData.setVideoId(cursor.getInt(cursor.getColumnIndex(VIDEO_ID_KEY)));
                    videoData.setSectionId(cursor.getInt(cursor.getColumnIndex(VIDEO_SECTION_ID_KEY)));
                    videoData.setFileName(cursor.getString(cursor.getColumnIndex(VIDEO_FILE_NAME_KEY)));
                    videoData.setVideoUrl(cursor.getString(cursor.getColumnIndex(VIDEO_URL_KEY)));
                    videoData.setDownloadableIndex(cursor.getInt(cursor.getColumnIndex(VIDEO_DOWNLOADABLE_INDEX_KEY)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getVideoList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return videoData;
    }
    // Functions for videos section ends here

    // Functions for cell section
    public void saveCellDataList(SQLiteDatabase aDatabase, ArrayList<SingleCellData> aCellDataList, int aSectionId) {
        // Sets the section id on each caller's cell bean before saving it. saveCellData catches
        // its own errors, so one failed cell does not stop the rest.
        try {
            for (int i = 0; i < aCellDataList.size(); i++) {
                SingleCellData curCellData = aCellDataList.get(i);
                curCellData.setSectionId(aSectionId);
                saveCellData(aDatabase, curCellData);
            }
        } catch (Exception e) {
            MyLog.printDb("saveCellDataList e = " + e);
        }
    }

    /**
     * Inserts a cell only when its cell_id is absent, writing all three column groups. An existing
     * cell is left alone here; updateRunTimeCellData is the path that changes one.
     */
    private void saveCellData(SQLiteDatabase aDatabase, SingleCellData aSingleCellData) {
        try {
            if (!isItemIdExist(TABLE_NAME_CELL, CELL_ID_KEY, aSingleCellData.getCellId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(CELL_ID_KEY, aSingleCellData.getCellId());
                insertValues.put(CELL_SECTION_ID_KEY, aSingleCellData.getSectionId());

                insertValues.put(CELL_PAGE_NO_KEY, aSingleCellData.getPageNo());
                insertValues.put(CELL_REQUIRED_INDEX_KEY, aSingleCellData.getRequiredIndex());

                insertValues.put(CELL_START_X_KEY, aSingleCellData.getStartX());
                insertValues.put(CELL_START_Y_KEY, aSingleCellData.getStartY());
                insertValues.put(CELL_END_X_KEY, aSingleCellData.getEndX());
                insertValues.put(CELL_END_END_Y_KEY, aSingleCellData.getEndY());
                insertValues.put(CELL_BG_COLOR_KEY, aSingleCellData.getBgColor());
                insertValues.put(CELL_BORDER_COLOR_KEY, aSingleCellData.getBorderColorStr());
                insertValues.put(CELL_RADIUS_KEY, aSingleCellData.getCellRadius());
                insertValues.put(CELL_PADDING_KEY, aSingleCellData.getPadding());

                insertValues.put(CELL_IMAGE_START_X_KEY, aSingleCellData.getImgStartX());
                insertValues.put(CELL_IMAGE_START_Y_KEY, aSingleCellData.getImgStartY());
                insertValues.put(CELL_IMAGE_END_X_KEY, aSingleCellData.getImgEndX());
                insertValues.put(CELL_IMAGE_END_Y_KEY, aSingleCellData.getImgEndY());
                insertValues.put(CELL_IMAGE_PATH_KEY, aSingleCellData.getImagePathWithName());

                insertValues.put(CELL_TEXT_VALUE_FIRST_KEY, aSingleCellData.getFirstTextValue());
                insertValues.put(CELL_TEXT_VALUE_SECOND_KEY, aSingleCellData.getSecondTextValue());
                insertValues.put(CELL_TEXT_COLOR_KEY, aSingleCellData.getTextColor());
                insertValues.put(CELL_TEXT_SIZE_KEY, aSingleCellData.getTextSize());
                insertValues.put(CELL_FLASH_COLOR_KEY, aSingleCellData.getFlashColor());
                insertValues.put(CELL_FLASH_INDEX_KEY, aSingleCellData.getFlashIndex());
                insertValues.put(CELL_TEXT_ALIGN_INDEX, aSingleCellData.getTextAlignIndex());
                insertValues.put(CELL_TEXT_PLACE_INDEX, aSingleCellData.getTextPlaceIndex());
                insertValues.put(CELL_TEXT_INLINE, aSingleCellData.getmInline());
                long status = aDatabase.insert(TABLE_NAME_CELL, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("Cell row not added = " + aSingleCellData.getCellId());
                } else {
                    MyLog.printDb("Cell row added = " + aSingleCellData.getCellId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("cell insert exception = " + e);
        }
    }

    /**
     * Rebuilds every cell of the section with all stored fields, including the row key as dbId.
     * The result is empty when nothing matches or the query fails.
     */
    public ArrayList<SingleCellData> getCellDetailList(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<SingleCellData> cellList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_CELL, null, CELL_SECTION_ID_KEY + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    SingleCellData curBean = new SingleCellData();

                    curBean.setDbId(cursor.getInt(cursor.getColumnIndex(CELL_DB_ID_KEY)));

                    curBean.setSectionId(cursor.getInt(cursor.getColumnIndex(CELL_SECTION_ID_KEY)));
                    curBean.setCellId(cursor.getInt(cursor.getColumnIndex(CELL_ID_KEY)));

                    curBean.setPageNo(cursor.getInt(cursor.getColumnIndex(CELL_PAGE_NO_KEY)));
                    curBean.setRequireIndex(cursor.getInt(cursor.getColumnIndex(CELL_REQUIRED_INDEX_KEY)));

                    curBean.setStartX(cursor.getFloat(cursor.getColumnIndex(CELL_START_X_KEY)));
                    curBean.setStartY(cursor.getFloat(cursor.getColumnIndex(CELL_START_Y_KEY)));
                    curBean.setEndX(cursor.getFloat(cursor.getColumnIndex(CELL_END_X_KEY)));
                    curBean.setEndY(cursor.getFloat(cursor.getColumnIndex(CELL_END_END_Y_KEY)));
                    curBean.setBgColor(cursor.getString(cursor.getColumnIndex(CELL_BG_COLOR_KEY)));
                    curBean.setBorderColor(cursor.getString(cursor.getColumnIndex(CELL_BORDER_COLOR_KEY)));
                    curBean.setCellRadius(cursor.getFloat(cursor.getColumnIndex(CELL_RADIUS_KEY)));
                    curBean.setPadding(cursor.getInt(cursor.getColumnIndex(CELL_PADDING_KEY)));

                    curBean.setImgStartX(cursor.getFloat(cursor.getColumnIndex(CELL_IMAGE_START_X_KEY)));
                    curBean.setImgStartY(cursor.getFloat(cursor.getColumnIndex(CELL_IMAGE_START_Y_KEY)));
                    curBean.setImgEndX(cursor.getFloat(cursor.getColumnIndex(CELL_IMAGE_END_X_KEY)));
                    curBean.setImgEndY(cursor.getFloat(cursor.getColumnIndex(CELL_IMAGE_END_Y_KEY)));
                    curBean.setImagePathWithName(cursor.getString(cursor.getColumnIndex(CELL_IMAGE_PATH_KEY)));

                    curBean.setTextFirstValue(cursor.getString(cursor.getColumnIndex(CELL_TEXT_VALUE_FIRST_KEY)));
                    curBean.setTextSecondValue(cursor.getString(cursor.getColumnIndex(CELL_TEXT_VALUE_SECOND_KEY)));
                    curBean.setTextColor(cursor.getString(cursor.getColumnIndex(CELL_TEXT_COLOR_KEY)));

                    curBean.setTextSize(cursor.getInt(cursor.getColumnIndex(CELL_TEXT_SIZE_KEY)));
                    curBean.setFlashIndex(cursor.getInt(cursor.getColumnIndex(CELL_FLASH_INDEX_KEY)));
                    curBean.setFlashColor(cursor.getString(cursor.getColumnIndex(CELL_FLASH_COLOR_KEY)));

                    curBean.setTextAlignIndex(cursor.getInt(cursor.getColumnIndex(CELL_TEXT_ALIGN_INDEX)));
                    curBean.setTextPlaceIndex(cursor.getInt(cursor.getColumnIndex(CELL_TEXT_PLACE_INDEX)));
                    curBean.setmInline(cursor.getInt(cursor.getColumnIndex(CELL_TEXT_INLINE)));
                    cellList.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getCellDetailList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cellList;
    }

    /**
     * Returns cell_id values for the section, the key that removeSectionTypeData deletes by.
     */
    public ArrayList<Integer> getCellDetailIdList(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<Integer> cellIdList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_CELL, null, CELL_SECTION_ID_KEY + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(CELL_ID_KEY));
                    cellIdList.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getCellDetailList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cellIdList;
    }

    /**
     * Rewrites only the fields that can change while the display runs: padding, image box and
     * path, text values, colour, size, flash and alignment. Position, background, border, radius,
     * page, required index and inline are left as stored. A cell_id that is not in the table is
     * ignored.
     */
    public void updateRunTimeCellData(SQLiteDatabase aDatabase, SingleCellData aSingleCellData) {
        try {
            if (isItemIdExist(TABLE_NAME_CELL, CELL_ID_KEY, aSingleCellData.getCellId(), aDatabase)) {
                ContentValues updateValues = new ContentValues();
                updateValues.put(CELL_PADDING_KEY, aSingleCellData.getPadding());
                updateValues.put(CELL_IMAGE_START_X_KEY, aSingleCellData.getImgStartX());
                updateValues.put(CELL_IMAGE_START_Y_KEY, aSingleCellData.getImgStartY());
                updateValues.put(CELL_IMAGE_END_X_KEY, aSingleCellData.getImgEndX());
                updateValues.put(CELL_IMAGE_END_Y_KEY, aSingleCellData.getImgEndY());
                updateValues.put(CELL_IMAGE_PATH_KEY, aSingleCellData.getImagePathWithName());

                updateValues.put(CELL_TEXT_VALUE_FIRST_KEY, aSingleCellData.getFirstTextValue());
                updateValues.put(CELL_TEXT_VALUE_SECOND_KEY, aSingleCellData.getSecondTextValue());
                updateValues.put(CELL_TEXT_COLOR_KEY, aSingleCellData.getTextColor());
                updateValues.put(CELL_TEXT_SIZE_KEY, aSingleCellData.getTextSize());
                updateValues.put(CELL_FLASH_COLOR_KEY, aSingleCellData.getFlashColor());
                updateValues.put(CELL_FLASH_INDEX_KEY, aSingleCellData.getFlashIndex());
                updateValues.put(CELL_TEXT_ALIGN_INDEX, aSingleCellData.getTextAlignIndex());
                updateValues.put(CELL_TEXT_PLACE_INDEX, aSingleCellData.getTextPlaceIndex());

                long status = aDatabase.update(TABLE_NAME_CELL, updateValues, CELL_ID_KEY + "=" + aSingleCellData.getCellId(), null);
                if (status == -1) {
                    MyLog.printDb("run time cell row not updated = " + aSingleCellData.getCellId());
                } else {
                    MyLog.printDb("run time cell row updated = " + aSingleCellData.getCellId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("Cell update exception = " + e);
        }
    }
    // Functions for cell section ends here

    // Functions for text section
    private void saveTextData(SQLiteDatabase aDatabase, TextData aTextData, int aSectionId) {
        // Takes the section id as its own argument and writes that, not the bean's section field.
        // Like the other content saves it is insert-only, so an existing text_id keeps its stored
        // values.
        try {
            if (!isItemIdExist(TABLE_NAME_TEXT, TEXT_ID_KEY, aTextData.getTextId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(TEXT_SECTION_ID_KEY, aSectionId);
                insertValues.put(TEXT_ID_KEY, aTextData.getTextId());
                insertValues.put(TEXT_FILE_NAME_KEY, aTextData.getTextFileName());
                insertValues.put(TEXT_VALUE_KEY, aTextData.getTextValue());
                insertValues.put(TEXT_URL_KEY, aTextData.getTextUrl());
                insertValues.put(TEXT_DOWNLOADABLE_INDEX_KEY, aTextData.getTextDownloadableIndex());
                insertValues.put(TEXT_FONT_SIZE_KEY, aTextData.getTextFontSize());
                insertValues.put(TEXT_FONT_COLOR_STR_KEY, aTextData.getTextFontColorStr());
                insertValues.put(TEXT_LANGUAGE_INDEX_KEY, aTextData.getTextLanguageIndex());
                insertValues.put(TEXT_SCROLL_SPEED_KEY, aTextData.getTextScrollSpeed());
                insertValues.put(TEXT_SCROLL_ORIENTATION_INDEX_KEY, aTextData.getTextOrientationIndex());
                insertValues.put(TEXT_SCROLLABLE_SIDE_INDEX_KEY, aTextData.getTextScrollableIndex());
                insertValues.put(TEXT_ALIGN_INDEX_KEY, aTextData.getmTextAlign());
                insertValues.put(TEXT_VALUE2_KEY, aTextData.getTextValue2());

                long status = aDatabase.insert(TABLE_NAME_TEXT, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("Text row not added = " + aTextData.getTextId());
                } else {
                    MyLog.printDb("Text row added = " + aTextData.getTextId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("Text insert exception = " + e);
        }
    }

    /**
     * Reads only the first text row for the section and returns null when there is none or a read
     * fails. The section load path stores that null on the bean.
     */
    public TextData getTextData(SQLiteDatabase aDatabase, int aSectionId) {
        TextData textData = null;
        Cursor cursor = null;
        try {
            cursor = aDatabase.query(TABLE_NAME_TEXT, null, TEXT_SECTION_ID_KEY + "=?",
                    new String[]{aSectionId + ""}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                textData = new TextData();
                textData.setDbId(cursor.getInt(cursor.getColumnIndex(TEXT_DB_ID_KEY)));
                textData.setSectionId(cursor.getInt(cursor.getColumnIndex(TEXT_SECTION_ID_KEY)));
                textData.setTextId(cursor.getInt(cursor.getColumnIndex(TEXT_ID_KEY)));
                textData.setTextFileName(cursor.getString(cursor.getColumnIndex(TEXT_FILE_NAME_KEY)));
                textData.setTextValue(cursor.getString(cursor.getColumnIndex(TEXT_VALUE_KEY)));
                textData.setTextUrl(cursor.getString(cursor.getColumnIndex(TEXT_URL_KEY)));
                textData.setDownloadableIndex(cursor.getInt(cursor.getColumnIndex(TEXT_DOWNLOADABLE_INDEX_KEY)));
                textData.setTextFontSize(cursor.getInt(cursor.getColumnIndex(TEXT_FONT_SIZE_KEY)));
                textData.setTextFontColorStr(cursor.getString(cursor.getColumnIndex(TEXT_FONT_COLOR_STR_KEY)));
                textData.setTextLanguageIndex(cursor.getInt(cursor.getColumnIndex(TEXT_LANGUAGE_INDEX_KEY)));
                textData.setTextScrollSpeed(cursor.getInt(cursor.getColumnIndex(TEXT_SCROLL_SPEED_KEY)));
                textData.setTextScrollOrientationIndex(cursor.getInt(cursor.getColumnIndex(TEXT_SCROLL_ORIENTATION_INDEX_KEY)));
                textData.setTextScrollable(cursor.getInt(cursor.getColumnIndex(TEXT_SCROLLABLE_SIDE_INDEX_KEY)));
                textData.setmTextAlign(cursor.getInt(cursor.getColumnIndex(TEXT_ALIGN_INDEX_KEY)));
                textData.setTextValue2(cursor.getString(cursor.getColumnIndex(TEXT_VALUE2_KEY)));
            }
        } catch (Exception e) {
            MyLog.printDb("getTextData error: " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return textData;
    }

    /**
     * Returns -1 when the section has no text row. No catch block is present, so a query error
     * reaches the caller after the finally closes the cursor.
     */
    public int getTextId(SQLiteDatabase aDatabase, int aSectionId) {
        int id = -1;
        Cursor cursor = null;
        try {
            cursor = aDatabase.query(TABLE_NAME_TEXT, null, TEXT_SECTION_ID_KEY + "=?",
                    new String[]{aSectionId + ""}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getInt(cursor.getColumnIndex(TEXT_ID_KEY));
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return id;
    }


    /**
     * Changes only the two text values of an existing text row, matched by text_id. An unknown id
     * is skipped after the existence check.
     */
    public void updateTextData(SQLiteDatabase aDatabase, int aTextId, String aUpdatedString, String aUpdatedString2) {
        try {
            if (isItemIdExist(TABLE_NAME_TEXT, TEXT_ID_KEY, aTextId, aDatabase)) {
                ContentValues updateValues = new ContentValues();
                updateValues.put(TEXT_VALUE_KEY, aUpdatedString);
                updateValues.put(TEXT_VALUE2_KEY, aUpdatedString2);

                long status = aDatabase.update(TABLE_NAME_TEXT, updateValues,
                        TEXT_ID_KEY + "=" + aTextId, null);
                if (status == -1) {
                    MyLog.printDb("text row updated = " + aTextId);
                } else {
                    MyLog.printDb("text row not updated = " + aTextId);
                }
            }
        } catch (Exception e) {
            MyLog.printDb("text update exception = " + e);
        }
    }
    // Functions for text section ends here

    // Function for download section
    public void saveDownloads(SQLiteDatabase aDatabase, ArrayList<DownloadBean> aDownloadDataList) {
        // Saves or updates each download in order. setSingleDownloadData catches its own errors,
        // so one failing bean does not stop the batch.
        try {
            for (int i = 0; i < aDownloadDataList.size(); i++) {
                DownloadBean downloadBean = aDownloadDataList.get(i);
                setSingleDownloadData(aDatabase, downloadBean);
            }
        } catch (Exception e) {
            MyLog.printDb("saveDownloads e = " + e);
        }
    }

    /**
     * Works as an upsert keyed on download_task_id. A new task gets a full insert, and a known
     * task has all its columns overwritten through updateDownloadData. Saving the same task twice
     * therefore leaves one row holding the latest values.
     */
    private void setSingleDownloadData(SQLiteDatabase aDatabase, DownloadBean aDownloadData) {
        try {
            if (!isItemIdExist(TABLE_NAME_DOWNLOAD, DOWNLOAD_TASK_ID_KEY, aDownloadData.getTaskId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(DOWNLOAD_TASK_ID_KEY, aDownloadData.getTaskId());
                insertValues.put(DOWNLOAD_SECTION_ID_KEY, aDownloadData.getSectionId());
                insertValues.put(DOWNLOAD_SECTION_TYPE_INDEX_KEY, aDownloadData.getSectionTypeIndex());
                insertValues.put(DOWNLOAD_CONTENT_ID_KEY, aDownloadData.getContentId());
                insertValues.put(DOWNLOAD_FILE_NAME_KEY, aDownloadData.getFileName());
                insertValues.put(DOWNLOAD_URL_KEY, aDownloadData.getDownloadUrl());
                insertValues.put(DOWNLOAD_STATUS_KEY, aDownloadData.getStatusStr());
                insertValues.put(DOWNLOAD_START_DATE_KEY, aDownloadData.getStartTime());

                long status = aDatabase.insert(TABLE_NAME_DOWNLOAD, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("Download row not added = " + aDownloadData.getTaskId());
                } else {
                    MyLog.printDb("Download row added = " + aDownloadData.getTaskId() +
                            " sectionId " + aDownloadData.getSectionId() + " contentId " + aDownloadData.getContentId());
                }
            } else {
                updateDownloadData(aDatabase, aDownloadData);
            }
        } catch (Exception e) {
            MyLog.printDb("Download insert exception = " + e);
        }
    }

    /**
     * Overwrites every column, including task_id with the value it already had. There is no catch
     * here; exceptions reach setSingleDownloadData's handler.
     */
    private void updateDownloadData(SQLiteDatabase aDatabase, DownloadBean aDownloadData) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(DOWNLOAD_TASK_ID_KEY, aDownloadData.getTaskId());
        updateValues.put(DOWNLOAD_SECTION_ID_KEY, aDownloadData.getSectionId());
        updateValues.put(DOWNLOAD_SECTION_TYPE_INDEX_KEY, aDownloadData.getSectionTypeIndex());
        updateValues.put(DOWNLOAD_CONTENT_ID_KEY, aDownloadData.getContentId());
        updateValues.put(DOWNLOAD_FILE_NAME_KEY, aDownloadData.getFileName());
        updateValues.put(DOWNLOAD_URL_KEY, aDownloadData.getDownloadUrl());
        updateValues.put(DOWNLOAD_STATUS_KEY, aDownloadData.getStatusStr());
        updateValues.put(DOWNLOAD_START_DATE_KEY, aDownloadData.getStartTime());

        long status = aDatabase.update(TABLE_NAME_DOWNLOAD, updateValues, DOWNLOAD_TASK_ID_KEY + "=" + aDownloadData.getTaskId(), null);
        if (status == -1) {
            MyLog.printDb("updateDownloadData row not updated = " + aDownloadData.getTaskId());
        } else {
            MyLog.printDb("updateDownloadData row updated = " + aDownloadData.getTaskId());
        }
    }

    /**
     * Sets only the status text. It does not check that the task exists, so an unknown task id
     * updates zero rows. Exceptions are not caught here and go to the caller.
     */
    public void updateDownloadStatus(SQLiteDatabase aDatabase, int aTaskId, String aStatus) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(DOWNLOAD_STATUS_KEY, aStatus);

        long status = aDatabase.update(TABLE_NAME_DOWNLOAD, updateValues,
                DOWNLOAD_TASK_ID_KEY + "=" + aTaskId, null);
        if (status == -1) {
            MyLog.printDb("updateDownloadStatus row not updated " + aTaskId);
        } else {
            MyLog.printDb("updateDownloadStatus row updated = " + aTaskId);
        }
    }

    /**
     * Fills only the task id on each bean, which is all removeDownloadDataAndClearAlarm needs.
     * getDownloadBeanForId is the way to get a fully populated bean.
     */
    public ArrayList<DownloadBean> getDownloadListForSectionId(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<DownloadBean> list = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_DOWNLOAD, null,
                DOWNLOAD_SECTION_ID_KEY + "=?", new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    DownloadBean curBean = new DownloadBean();
                    curBean.setTaskId(cursor.getInt(cursor.getColumnIndex(DOWNLOAD_TASK_ID_KEY)));
                    list.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getDownloadLIstForSectionId = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return list;
    }

    /**
     * Returns null when no row has the task id. There is no catch block, so query errors reach the
     * caller; getAllDownloadData's own try catches them.
     */
    public DownloadBean getDownloadBeanForId(SQLiteDatabase aDatabase, int aTaskId) {
        DownloadBean downloadBean = null;
        Cursor cursor = null;
        try {
            cursor = aDatabase.query(TABLE_NAME_DOWNLOAD, null,
                    DOWNLOAD_TASK_ID_KEY + "=?", new String[]{aTaskId + ""}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                downloadBean = new DownloadBean(cursor.getInt(cursor.getColumnIndex(DOWNLOAD_TASK_ID_KEY)),
                        cursor.getString(cursor.getColumnIndex(DOWNLOAD_FILE_NAME_KEY)),
                        cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL_KEY)),
                        cursor.getInt(cursor.getColumnIndex(DOWNLOAD_SECTION_ID_KEY)),
                        cursor.getInt(cursor.getColumnIndex(DOWNLOAD_SECTION_TYPE_INDEX_KEY)),
                        cursor.getInt(cursor.getColumnIndex(DOWNLOAD_CONTENT_ID_KEY)),
                        cursor.getString(cursor.getColumnIndex(DOWNLOAD_START_DATE_KEY)),
                        cursor.getString(cursor.getColumnIndex(DOWNLOAD_STATUS_KEY)));
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return downloadBean;
    }

    /**
     * For each download of the section, clears its alarm through PollManager before deleting the
     * row. This way no alarm is left pointing at a task id that is gone from the table.
     */
    private void removeDownloadDataAndClearAlarm(Context aContext, SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<DownloadBean> downloadList = getDownloadListForSectionId(aDatabase, aSectionId);
        for (int j = 0; j < downloadList.size(); j++) {

            String str = "remove section download : id :" + aSectionId + " task id : " + downloadList.get(j).getTaskId();
            MyLog.printDb(str);

            PollManager.getAppManager(aContext).clearDownloadAlarm(aContext, downloadList.get(j).getTaskId());
            deleteRowFromDbTable(aDatabase, TABLE_NAME_DOWNLOAD, DOWNLOAD_TASK_ID_KEY, downloadList.get(j).getTaskId());
        }
    }

    /**
     * Scans the task ids, then re-reads each row in full through getDownloadBeanForId. If one
     * re-read throws, the loop stops and the list holds only the entries collected so far.
     */
    public ArrayList<DownloadBean> getAllDownloadData(SQLiteDatabase aDatabase) {
        ArrayList<DownloadBean> downloadList = new ArrayList<>();
        String ALL_SCHEDULE_SELECT_QUERY = "SELECT * FROM " + TABLE_NAME_DOWNLOAD;
        Cursor cursor = aDatabase.rawQuery(ALL_SCHEDULE_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(DOWNLOAD_TASK_ID_KEY));
                    DownloadBean curBean = getDownloadBeanForId(aDatabase, id);
                    downloadList.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getAllDownloadData error = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return downloadList;
    }
    // Functions for download section ends here


    // Functions for clearing data
    public void clearAllTableData(SQLiteDatabase aDatabase) {
        // Empties every table except the notification queue, which clearNotificationTable empties
        // on its own. Because the tables use AUTOINCREMENT, SQLite keeps its record of the highest
        // key used, so rows added later continue numbering after the deleted ones. execSQL errors
        // are not caught here.
        MyLog.printDb("clearAllTableData  111= ");
        aDatabase.execSQL("delete from " + TABLE_NAME_SCHEDULE);
        aDatabase.execSQL("delete from " + TABLE_NAME_SECTION);
        aDatabase.execSQL("delete from " + TABLE_NAME_TEXT);
        aDatabase.execSQL("delete from " + TABLE_NAME_IMAGE);
        aDatabase.execSQL("delete from " + TABLE_NAME_VIDEO);
        aDatabase.execSQL("delete from " + TABLE_NAME_DOWNLOAD);
        aDatabase.execSQL("delete from " + TABLE_NAME_CELL);
        aDatabase.execSQL("delete from " + TABLE_NAME_DATETIME);
        aDatabase.execSQL("delete from " + TABLE_NAME_RSS);
        MyLog.printDb("clearAllTableData 222 = ");

    }

    // Functions for Date&Time item

    private void setDateTime_Item(SQLiteDatabase aDatabase, DateTime_Item aDateTime_Item) {
        // Insert-only by datetime_id; the section id comes from the bean, which
        // saveContentDataOfSectionInDataBase sets before calling.
        try {
            if (!isItemIdExist(TABLE_NAME_DATETIME, DATETIME_ID_KEY, aDateTime_Item.getmId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(DATETIME_ID_KEY, aDateTime_Item.getmId());
                insertValues.put(DATETIME_TEXTCOLOR_KEY, aDateTime_Item.getMtext_color());
                insertValues.put(DATETIME_FONTSIZE_KEY, aDateTime_Item.getMfont_size());
                insertValues.put(DATETIME_TYPE_KEY, aDateTime_Item.getMtype());
                insertValues.put(DATETIME_ALIGN_KEY, aDateTime_Item.getMtext_align());
                insertValues.put(DATETIME_SECTIONID, aDateTime_Item.getmSectionId());

                long status = aDatabase.insert(TABLE_NAME_DATETIME, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("DATETIME  row not added = " + aDateTime_Item.getmId());
                } else {
                    MyLog.printDb("DATETIME row added = " + aDateTime_Item.getmId() + " sectionId " + aDateTime_Item.getmSectionId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("DATETIME insert exception = " + e);
        }
    }

    /**
     * Returns every date-time item of the section, including the row key, or an empty list. The
     * align value is read as a string from the INTEGER column.
     */
    public ArrayList<DateTime_Item> getDateTime_ItemList(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<DateTime_Item> DateTime_ItemList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_DATETIME, null, DATETIME_SECTIONID + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor != null && (cursor.getCount() > 0 && cursor.moveToFirst())) {
                do {
                    DateTime_Item curBean = new DateTime_Item();
                    curBean.setmDbId(cursor.getInt(cursor.getColumnIndex(DATETIME_DB_ID_KEY)));
                    curBean.setmId(cursor.getInt(cursor.getColumnIndex(DATETIME_ID_KEY)));
                    curBean.setMtext_color(cursor.getString(cursor.getColumnIndex(DATETIME_TEXTCOLOR_KEY)));
                    curBean.setMfont_size(cursor.getInt(cursor.getColumnIndex(DATETIME_FONTSIZE_KEY)));
                    curBean.setMtype(cursor.getString(cursor.getColumnIndex(DATETIME_TYPE_KEY)));
                    curBean.setMtext_align(cursor.getString(cursor.getColumnIndex(DATETIME_ALIGN_KEY)));
                    curBean.setmSectionId(cursor.getInt(cursor.getColumnIndex(DATETIME_SECTIONID)));
                    DateTime_ItemList.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getDateTime_ItemList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return DateTime_ItemList;
    }

    /**
     * Returns datetime_id values for the section; removeSectionTypeData deletes date-time rows by
     * these.
     */
    public ArrayList<Integer> getDateTime_ItemIdList(SQLiteDatabase aDataBase, int aSectionId) {
        ArrayList<Integer> DateTime_ItemIdList = new ArrayList<>();
        Cursor cursor = aDataBase.query(TABLE_NAME_DATETIME, null, DATETIME_SECTIONID + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(DATETIME_ID_KEY));
                    DateTime_ItemIdList.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getImageIdList ex = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return DateTime_ItemIdList;
    }
    // Functions for Date&Time item ends

    // Functions for RSS item
    private void setRSS_Item(SQLiteDatabase aDatabase, RSS_Item rss_Item) {
        // Insert-only by rss_item_id; updateRSSlinkData is the only way to change an RSS item once
        // stored, and it changes the link alone.
        try {
            if (!isItemIdExist(TABLE_NAME_RSS, RSS_ITEM_ID_KEY, rss_Item.getMrssId(), aDatabase)) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(RSS_ITEM_ID_KEY, rss_Item.getMrssId());
                insertValues.put(RSS_ITEM_SECTIONID, rss_Item.getMsectionId());

                insertValues.put(RSS_ITEM_LINK, rss_Item.getMrsslink());
                insertValues.put(RSS_ITEM_TEXTSIZE_KEY, rss_Item.getMtext_size());
                insertValues.put(RSS_ITEM_TEXTCOLOR_KEY, rss_Item.getMtext_color());
                insertValues.put(RSS_ITEM_TEXTLANG_KEY, rss_Item.getMtext_lang());
                insertValues.put(RSS_ITEM_TEXTSCROLL_SPEED_KEY, rss_Item.getMtext_scroll_speed());

                MyLog.printDb(" setRSS_Item RSS LINK = " + rss_Item.getMrsslink());
                long status = aDatabase.insert(TABLE_NAME_RSS, null, insertValues);
                if (status == -1) {
                    MyLog.printDb("RSS  row not added = " + rss_Item.getMrssId());
                } else {
                    MyLog.printDb("RSS row added = " + rss_Item.getMrssId() + " sectionId " + rss_Item.getMsectionId());
                }
            }
        } catch (Exception e) {
            MyLog.printDb("RSS insert exception = " + e);
        }
    }

    /**
     * Returns every RSS item of the section, or an empty list. The cursor count is logged before
     * the null check on the next line, so that check adds nothing once the log line has run.
     */
    public ArrayList<RSS_Item> getRSS_ItemList(SQLiteDatabase aDatabase, int aSectionId) {
        ArrayList<RSS_Item> RSS_ItemList = new ArrayList<>();
        Cursor cursor = aDatabase.query(TABLE_NAME_RSS, null, RSS_ITEM_SECTIONID + "=?",
                new String[]{aSectionId + ""}, null, null, null);

        MyLog.printTestinglogs("getRSS_ItemList", "----->" + cursor.getCount());
        try {
            if (cursor != null && (cursor.getCount() > 0 && cursor.moveToFirst())) {
                do {
                    RSS_Item curBean = new RSS_Item();
                    curBean.setmDbId(cursor.getInt(cursor.getColumnIndex(RSS_ITEM_DB_ID_KEY)));
                    curBean.setMrssId(cursor.getInt(cursor.getColumnIndex(RSS_ITEM_ID_KEY)));
                    curBean.setMsectionId(cursor.getInt(cursor.getColumnIndex(RSS_ITEM_SECTIONID)));

                    curBean.setMrsslink(cursor.getString(cursor.getColumnIndex(RSS_ITEM_LINK)));
                    curBean.setMtext_size(cursor.getInt(cursor.getColumnIndex(RSS_ITEM_TEXTSIZE_KEY)));
                    curBean.setMtext_color(cursor.getString(cursor.getColumnIndex(RSS_ITEM_TEXTCOLOR_KEY)));
                    curBean.setMtext_lang(cursor.getInt(cursor.getColumnIndex(RSS_ITEM_TEXTLANG_KEY)));
                    curBean.setMtext_scroll_speed(cursor.getInt(cursor.getColumnIndex(RSS_ITEM_TEXTSCROLL_SPEED_KEY)));

                    MyLog.printDb(" getRSS_ItemListRSS LINK = " + cursor.getString(cursor.getColumnIndex(RSS_ITEM_LINK)));

                    RSS_ItemList.add(curBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getRSS_ItemList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return RSS_ItemList;
    }

    /**
     * Returns rss_item_id values for the section; removeSectionTypeData deletes RSS rows by these.
     */
    public ArrayList<Integer> getRSS_ItemIdList(SQLiteDatabase aDataBase, int aSectionId) {
        ArrayList<Integer> RSS_ItemIdList = new ArrayList<>();
        Cursor cursor = aDataBase.query(TABLE_NAME_RSS, null, RSS_ITEM_SECTIONID + "=?",
                new String[]{aSectionId + ""}, null, null, null);
        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(RSS_ITEM_ID_KEY));
                    RSS_ItemIdList.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getImageIdList ex = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return RSS_ItemIdList;
    }

    /**
     * Changes only the link of an existing RSS item matched by rss_item_id. Note the argument
     * order: the new link comes first and the id second, unlike updateTextData.
     */
    public void updateRSSlinkData(SQLiteDatabase aDatabase, String aUpdatedString2, int rss_item_id) {
        try {
            if (isItemIdExist(TABLE_NAME_RSS, RSS_ITEM_ID_KEY, rss_item_id, aDatabase)) {
                ContentValues updateValues = new ContentValues();
                updateValues.put(RSS_ITEM_LINK, aUpdatedString2);

                long status = aDatabase.update(TABLE_NAME_RSS, updateValues,
                        RSS_ITEM_ID_KEY + "=" + rss_item_id, null);
                if (status == -1) {
                    MyLog.printDb("RSS DATA row updated = " + rss_item_id);
                } else {
                    MyLog.printDb("RSS DATA  row not updated = " + rss_item_id);
                }
            }
        } catch (Exception e) {
            MyLog.printDb("RSS DATA  update exception = " + e);
        }
    }
    // Functions for RSS item ends

    // Functions for NOTIFICATION item
    public void setNotificationInsert(SQLiteDatabase aDatabase, NotificationDataBean noti_Item) {
        // Appends a notification with no duplicate check, so every call adds a row and the table
        // works as a queue. The insert returns the new row's db_id, which is logged as the insert
        // id.
        try {
            ContentValues insertValues = new ContentValues();
            insertValues.put(NOTIFICATION_ITEM_DEVICEID_KEY, noti_Item.getmDevice_id());
            insertValues.put(NOTIFICATION_ITEM_TYPEID, noti_Item.getTypeId());
            insertValues.put(NOTIFICATION_ITEM_FOLDERNAME, noti_Item.getFolderName());
            insertValues.put(NOTIFICATION_ITEM_FILENAME, noti_Item.getmFileName());
            insertValues.put(NOTIFICATION_ITEM_ADHOCSCHEDULEID, noti_Item.getmAdhoc_schedule_id());

            MyLog.printDb(" NOTIFICATION_Item  getmTimestamp = " + noti_Item.getTypeId());

            long status = aDatabase.insert(TABLE_NAME_NOTIFICATION, null, insertValues);
            if (status == -1) {
                MyLog.printDb("NOTIFICATION_Item  row not added = " + noti_Item.getTypeId());
            } else {
                MyLog.printDb("NOTIFICATION_Item row added = " + noti_Item.getTypeId() + "   insertid----> " + status);
                MyLog.printDb("NOTIFICATION_Item row added 2 = " + noti_Item.getTypeId() + "   insertid----> " + status);
            }
        } catch (Exception e) {
            MyLog.printDb("NOTIFICATION_Item insert exception = " + e);
        }
    }

    /**
     * Removes one notification: the first row a LIMIT 1 query returns, then a delete by its db_id.
     * There is no ORDER BY, so which row counts as first is left to SQLite. An empty table leaves
     * the method with nothing to delete.
     */
    public void delete_Notification_Row_FromDbTable(SQLiteDatabase aDatabase) {
        String dbid;
        Cursor cursor = aDatabase.rawQuery("SELECT * FROM  NOTIFICATION_ITEM_Table LIMIT 1", null);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                dbid = cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DB_ID_KEY));
                try {
                    String whereClause = NOTIFICATION_ITEM_DB_ID_KEY + "=?";
                    String[] whereArgs = new String[]{String.valueOf(dbid)};
                    int i = aDatabase.delete(TABLE_NAME_NOTIFICATION, whereClause, whereArgs);
                    MyLog.printDb(" deleted from table  : NOTIFICATION_ITEM_Table " + NOTIFICATION_ITEM_DB_ID_KEY + " : " + dbid + " status : " + i);
                } catch (Exception e) {
                    MyLog.printDb("deleteRowFromDbTable exception : ");
                }
            }
            cursor.close();
        }
    }

    /**
     * Reads every queued notification into beans, converting the integer columns to strings
     * through getString. timeStamp and appfrom are not read. An empty table or a failure gives an
     * empty list.
     */
    public ArrayList<NotificationDataBean> getNotificationListDB(SQLiteDatabase aDatabase) {
        ArrayList<NotificationDataBean> notificationDataBeanArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = aDatabase.rawQuery("SELECT * FROM NOTIFICATION_ITEM_Table", null);
            if (cursor != null && (cursor.getCount() > 0 && cursor.moveToFirst())) {
                do {
                    MyLog.printTestinglogs("notification_ItemList", "----->" + cursor.getCount());
                    NotificationDataBean notificationDataBean = new NotificationDataBean();
                    notificationDataBean.setmDbID(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DB_ID_KEY)));
                    notificationDataBean.setmDevice_id(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DEVICEID_KEY)));
                    notificationDataBean.setTypeId(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_TYPEID)));
                    notificationDataBean.setFolderName(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FOLDERNAME)));
                    notificationDataBean.setmFileName(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FILENAME)));
                    notificationDataBean.setmAdhoc_schedule_id(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_ADHOCSCHEDULEID)));

                    MyLog.printDb(" getNotification_notification_ItemList LINK = " + cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_TYPEID)));
                    MyLog.printDb(" getNotification_notification_ItemList LINK 2 = " + cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FOLDERNAME)));
                    MyLog.printDb(" getNotification_notification_ItemList LINK 3 = " + cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DB_ID_KEY)));

                    notificationDataBeanArrayList.add(notificationDataBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getNotification_ItemList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return notificationDataBeanArrayList;
    }

    /**
     * Returns the same rows, mapped the same way, as getNotificationListDB. The query has no ORDER
     * BY, so the list order is whatever SQLite returns. The count is logged before the cursor is
     * checked for null.
     */
    public ArrayList<NotificationDataBean> getFIFO_order_Notification(SQLiteDatabase aDatabase) {
        ArrayList<NotificationDataBean> notificationDataBeanArrayList = new ArrayList<>();
        Cursor cursor = aDatabase.rawQuery("SELECT * FROM NOTIFICATION_ITEM_Table", null);

        MyLog.printTestinglogs("notification_ItemList", "----->" + cursor.getCount());
        try {
            if (cursor != null && (cursor.getCount() > 0 && cursor.moveToFirst())) {
                do {
                    NotificationDataBean notificationDataBean = new NotificationDataBean();
                    notificationDataBean.setmDbID(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DB_ID_KEY)));
                    notificationDataBean.setmDevice_id(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DEVICEID_KEY)));
                    notificationDataBean.setTypeId(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_TYPEID)));
                    notificationDataBean.setFolderName(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FOLDERNAME)));
                    notificationDataBean.setmFileName(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FILENAME)));
                    notificationDataBean.setmAdhoc_schedule_id(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_ADHOCSCHEDULEID)));

                    MyLog.printDb(" getNotification_notification_ItemList LINK = " + cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_TYPEID)));
                    MyLog.printDb(" getNotification_notification_ItemList LINK 2 = " + cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FOLDERNAME)));
                    MyLog.printDb(" getNotification_notification_ItemList LINK 3 = " + cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DB_ID_KEY)));

                    notificationDataBeanArrayList.add(notificationDataBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getNotification_ItemList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return notificationDataBeanArrayList;
    }

    /**
     * Builds the full notification list and returns element 0, so callers must make sure at least
     * one row is queued, because the element is read without a size check.
     */
    public NotificationDataBean getFIFO_order_Notification1(SQLiteDatabase aDatabase) {
        ArrayList<NotificationDataBean> notificationDataBeanArrayList = new ArrayList<>();
        Cursor cursor = aDatabase.rawQuery("SELECT * FROM NOTIFICATION_ITEM_Table", null);
        try {
            if (cursor != null && (cursor.getCount() > 0 && cursor.moveToFirst())) {
                do {
                    NotificationDataBean notificationDataBean = new NotificationDataBean();
                    notificationDataBean.setmDbID(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DB_ID_KEY)));
                    notificationDataBean.setmDevice_id(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_DEVICEID_KEY)));
                    notificationDataBean.setTypeId(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_TYPEID)));
                    notificationDataBean.setFolderName(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FOLDERNAME)));
                    notificationDataBean.setmFileName(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_FILENAME)));
                    notificationDataBean.setmAdhoc_schedule_id(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ITEM_ADHOCSCHEDULEID)));

                    notificationDataBeanArrayList.add(notificationDataBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MyLog.printDb("getNotification_ItemList = " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return notificationDataBeanArrayList.get(0);
    }

    /**
     * Empties only the notification queue; clearAllTableData leaves this table untouched.
     */
    public void clearNotificationTable(SQLiteDatabase aDatabase) {
        MyLog.printDb("clearNotificationTable = ");
        aDatabase.execSQL("delete from " + TABLE_NAME_NOTIFICATION);
    }
    // Functions for Notification item ends
}
