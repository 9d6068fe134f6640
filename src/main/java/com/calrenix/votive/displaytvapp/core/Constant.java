/*
 * Collects the fixed values the display app shares: server addresses and the endpoint paths joined
 * to them, JSON field names, SharedPreferences keys, broadcast actions, intent extra keys, numeric
 * codes for section, notification, log and status kinds, and default intervals, sizes and retry
 * limits. It has no methods or mutable state, so callers read each field through the class name.
 * Each field is a compile-time constant, so its value is fixed into every reading class when that
 * class is built. Several names share one string or number, so meaning comes from the JSON object,
 * preference store or switch using it.
 */
package com.calrenix.votive.displaytvapp.core;

import android.graphics.Color;

/**
 * Only static final fields are declared, so nothing depends on an instance; the implicit public
 * constructor exists, but creating an object adds nothing.
 */
public class Constant {

    /**
     * Has no trailing slash, while each endpoint path below starts with one. Joining them, for
     * example BASE_URL + SECTION_API_METHOD, gives .../webservices/section_update with a single
     * separator; a slash added here would double it.
     */
    public static final String BASE_URL = "http://192.168.1.51/dynamic_display/webservices";
    /**
     * A complete URL on a different host from BASE_URL, so it stands on its own rather than taking
     * an endpoint path after it.
     */
    public static final String REGISTER_API_URL_STR = "http://203.0.113.10/deviceverificationserver/verify";
    /**
     * Compile-time false, so a branch guarded by this flag alone never runs; flipping it takes
     * effect only once the reading classes are rebuilt.
     */
    public static final boolean REGISTER_BY_PASS_CONDITION = false;
    public static final String DEVICE_LOG_API = "/device_log";
    /**
     * Holds exactly the same string as BASE_URL, so switching between the two changes nothing at
     * present.
     */
    public static final String TEST_URL = "http://192.168.1.51/dynamic_display/webservices";
    public static final String foldername = "DD_CRASHES";
    /**
     * Targets the same host as BASE_URL but names its own port and has no webservices path, so
     * appending an endpoint path to it would not reach the webservices tree.
     */
    public static final String SOCKET_SERVER_URL = "http://192.168.1.51:3000";

    // #######    Set refresh cycle (Default - 1 hours -> 3600000)  #########
    public static final int DEFAULT_INTERVAL_FOR_WEB_REFRESH = 3600000;
    // 14400000 = 4hrs ; 10800000 = 3hrs ; 3600000 = 1hr; 1800000 = 30min ; 60000 =1min

    public static final String CRASH_SUFFIX = "_crash";
    /**
     * Four distinct log file names sit around LOG_FOLDER_NAME, one each for write, poll-request,
     * download and video logs. The WRITE_LOG_TYPE codes further down separate the same kinds plus
     * an info-and-error kind, but no field here maps a code to a file.
     */
    public static final String WRITE_LOG_FILE_NAME = "write.file";
    public static final String POLL_REQUEST_LOG_FILE_NAME = "request.file";
    public static final String LOG_FOLDER_NAME = "DDLog";
    public static final String DOWNLOAD_LOG_FILE_NAME = "download.file";
    public static final String VIDEO_LOG_FILE_NAME = "video.file";
    /**
     * A readable phrase with spaces rather than a numeric marker, so any check against it must
     * compare the exact string, case and spaces included.
     */
    public static final String INVALID_DEVICE_ID = "INVALID DEVICE ID";
    /**
     * This flag and the next two are compile-time booleans; changing one alters behaviour only
     * after every class that reads it is rebuilt.
     */
    public static final boolean RESUME_CONDITION = true;
    public static final boolean DISABLE_HARD_BUTTONS = false;
    public static final boolean DISABLE_REPEAT_REQUEST = true;
    /**
     * Set to 1, lower than the 3 of MAX_TIME_REFRESH_ATTEMPT and MAX_DOWNLOAD_ATTEMPT further
     * down.
     */
    public static final int MAX_RETRY_ATTEMPT = 1;
    /**
     * 2048 KB is 2 MB, that is 2048 × 1024 = 2,097,152 bytes when compared with a length in bytes.
     */
    public static final int MAX_FILE_SIZE_IN_KB = 2048;
    /**
     * These version keys use version_number and device_update_time, while the poll-service version
     * keys further down use version_no and start_time. Both sets share file_path, so the right set
     * depends on which reply is being parsed.
     */
    public static final String JSON_PARSE_VERSION_CODE_EKY = "version_number";
    public static final String JSON_PARSE_VERSION_FILE_PATH_KEY = "file_path";
    public static final String JSON_PARSE_VERSION_UPDATE_DATE_KEY = "device_update_time";
    public static final String JSON_PARSE_GARBAGE_DATE_STR_KEY = "garbage_collector_time";
    public static final String JSON_PARSE_LOG_WRITE_TYPE_KEY = "log_write_types";
    public static final String JSON_PARSE_DOWNLOAD_URL_KEY = "file_url";
    /**
     * downloadable is shared by the image, video and text keys, and file_name by the image, text,
     * video and download keys, so the key names alone do not tell an image item from a video or
     * text item. The FILE_DOWNLOADABLE_INDEX pair below gives 1 and 0 for the two states.
     */
    public static final String JSON_PARSE_IMAGE_DOWNLOADABLE_KEY = "downloadable";
    public static final String JSON_PARSE_DIRECTORY_NAME_KEY = "file_folder_name";
    public static final String JSON_PARSE_IMAGE_URL_KEY = "image_url";
    /**
     * content_folder and adhoc_folder are the server field names for the two root folders. The
     * matching preference keys root_folder and adhoc_folder, and the default names dd_folder and
     * adhoc_schedule, appear further down.
     */
    public static final String JSON_PARSE_ROOT_FOLDER_PATH_KEY = "content_folder";
    public static final String JSON_PARSE_ADHOC_ROOT_FOLDER_PATH_KEY = "adhoc_folder";
    public static final String JSON_PARSE_VIDEO_URL_KEY = "video_url";
    public static final String JSON_PARSE_VIDEO_DOWNLOADABLE_KEY = "downloadable";
    public static final String JSON_PARSE_IMAGE_FILE_NAME_KEY = "file_name";
    public static final String JSON_PARSE_TEXT_FILE_NAME_KEY = "file_name";
    public static final String JSON_PARSE_VIDEO_FILE_NAME_KEY = "file_name";
    /**
     * file_item_id and download_file_id are different fields. download_file_id is also the string
     * of JSON_PARSE_DOWNLOAD_TASK_ID_KEY and DOWNLOAD_UPDATE_DOWNLOAD_ID_KEY, so the two ids must
     * not be swapped.
     */
    public static final String JSON_PARSE_DOWNLOAD_CONTENT_ID_KEY = "file_item_id";
    public static final String JSON_PARSE_DOWNLOAD_REQUEST_TASK_ID_KEY = "download_file_id";
    /**
     * fire_base_reg_id matches no JSON key in this class. The next two keys name device_id and
     * reg_key, and reg_key is also the last segment of API_FIRE_BASE_REG.
     */
    public static final String FIRE_BASE_REG_ID = "fire_base_reg_id";
    public static final String JSON_FIRE_BASE_DEVICE_ID_KEY = "device_id";
    public static final String JSON_FIRE_BASE_REG_TOKEN_KEY = "reg_key";
    /**
     * This key and JSON_PARSE_DOWNLOAD_STATUS_KEY both read file_status. The single-letter
     * DOWNLOAD_STATUS codes D, S, W and F are the only status strings defined here.
     */
    public static final String JSON_PARSE_DOWNLOAD_REQUEST_TASK_STATUS_KEY = "file_status";
    public static final String JSON_PARSE_DOWNLOAD_STATUS_KEY = "file_status";
    /**
     * section_type_id is a separate field from the section_type key used for whole sections. The
     * SECTION_TYPE constants run 1 to 7, with -1 as the default.
     */
    public static final String JSON_PARSE_DOWNLOAD_SECTION_TYPE_INDEX_KEY = "section_type_id";
    public static final String JSON_PARSE_DOWNLOAD_SECTION_ID_KEY = "section_id";
    public static final String JSON_PARSE_DOWNLOAD_TASK_ID_KEY = "download_file_id";
    public static final String JSON_PARSE_DOWNLOAD_FILE_NAME_KEY = "file_name";
    public static final String JSON_PARSE_DOWNLOAD_START_TIME_ID_KEY = "file_start_time";
    public static final String ADHOC_SCHEDULE_ID_KEY = "schedule_id";
    /**
     * device_id is shared by this key and twelve others in this class, covering JSON fields and a
     * preference key alike.
     */
    public static final String ADHOC_DEVICE_ID_KEY = "device_id";
    /**
     * A plain phrase rather than a field name, so matching the no-schedule state needs this exact
     * text, capitals and space included.
     */
    public static final String NO_SCHEDULE = "No Schedule";
    /**
     * file_path is also the value of both version file-path keys, so sound entries and version
     * entries expose their path under the same name.
     */
    public static final String JSON_PARSE_SOUND_FILE_PATH_KEY = "file_path";
    public static final String JSON_PARSE_VIDEO_ID_KEY = "video_item_id";
    public static final String JSON_PARSE_TEXT_ID_KEY = "text_item_id";
    public static final String JSON_PARSE_IMAGE_ID_KEY = "image_id";
    public static final String JSON_PARSE_TEXT_URL_KEY = "text_url";
    public static final String JSON_PARSE_TEXT_FONT_COLOR_KEY = "text_color";
    public static final String JSON_PARSE_TEXT_FONT_SIZE_KEY = "text_size";
    public static final String JSON_PARSE_TEXT_ALIGN_KEY = "text_align";
    public static final String JSON_PARSE_TEXT_DOWNLOADABLE_INDEX_KEY = "downloadable";
    /**
     * Its codes are the TEXT_SCROLL_ORIENTATION pair below: 0 for horizontal and 1 for vertical.
     * RSS items use the same field name.
     */
    public static final String JSON_PARSE_TEXT_SCROLL_ORIENTATION_INDEX_KEY = "text_scroll_direction";
    public static final String JSON_PARSE_TEXT_LANGUAGE_INDEX_KEY = "text_lang";
    /**
     * text_value1 is also the first cell text key, and JSON_PARSE_TEXT_STR_KEY2 and the second
     * cell key both use text_value2, so text and cell items expose their strings under matching
     * names.
     */
    public static final String JSON_PARSE_TEXT_STR_KEY = "text_value1";
    public static final String JSON_PARSE_TEXT_SCROLLABLE_INDEX_KEY = "text_scrollable";
    public static final String JSON_PARSE_SECTION_DATETIME_ITEM_KEY = "datetime_item";
    //---- rss section
    public static final String JSON_PARSE_SECTION_RSS_ITEM_KEY = "rss_item";
    /**
     * RSS items reuse the text section's field names for scroll direction, scroll speed, colour,
     * size and language; only rss_link and rss_item_id are RSS-specific.
     */
    public static final String JSON_PARSE_RSS_LINK_KEY = "rss_link";
    public static final String JSON_PARSE_RSS_ID_KEY = "rss_item_id";
    public static final String JSON_PARSE_RSS_SECTIONID_KEY = "section_id";
    public static final String JSON_PARSE_RSS_TEXT_SCROLL_DIRECTION_KEY = "text_scroll_direction";
    public static final String JSON_PARSE_RSS_TEXT_SCROLL_SPEED_KEY = "text_scroll_speed";
    public static final String JSON_PARSE_RSS_TEXTCOLOR_KEY = "text_color";
    public static final String JSON_PARSE_RSS_TEXTSIZE_KEY = "text_size";
    public static final String JSON_PARSE_RSS_TEXT_LANGUAGE_KEY = "text_lang";
    /**
     * rsslink, without an underscore, is a separate field from rss_link above, because JSON keys
     * match character for character.
     */
    public static final String JSON_PARSE_RSSLINK_UPDATE_KEY = "rsslink";
    //-------end

    public static final String JSON_PARSE_DATETIME_TYPE_KEY = "type";
    /**
     * id here is the same string as the section and cell id keys. font_size differs from the
     * text_size used by text, RSS and cell items.
     */
    public static final String JSON_PARSE_DATETIME_ID_KEY = "id";
    public static final String JSON_PARSE_DATETIME_SECTIONID_KEY = "section_id";
    public static final String JSON_PARSE_DATETIME_TEXTCOLOR_KEY = "text_color";
    public static final String JSON_PARSE_DATETIME_TEXTALIGN_KEY = "text_align";
    public static final String JSON_PARSE_DATETIME_FONTSIZE_KEY = "font_size";

    /**
     * The matching default above is DEFAULT_INTERVAL_FOR_WEB_REFRESH at one hour, and
     * WEB_REFRESH_NEEDED_OR_NOT further down is false.
     */
    public static final String JSON_PARSE_SECTION_WEB_REFRESH_DEAL_KEY = "web_refresh_interval";
    // main section keys
    public static final String JSON_PARSE_SECTION_ID_KEY = "id";
    public static final String JSON_PARSE_SECTION_UPDATE_INTERVAL = "update_interval";
    public static final String JSON_PARSE_SECTION_SECTION_TYPE_KEY = "section_type";
    /**
     * The four coordinate keys use the same strings as the cell coordinate keys, so a section box
     * and a cell box are read with identical names.
     */
    public static final String JSON_PARSE_SECTION_START_X_KEY = "start_x";
    public static final String JSON_PARSE_SECTION_START_Y_KEY = "start_y";
    public static final String JSON_PARSE_SECTION_END_X_KEY = "end_x";
    public static final String JSON_PARSE_SECTION_END_Y_KEY = "end_y";
    /**
     * bg_colour, spelled with a u, differs from the cell key bg_color; reading one object with the
     * other's key finds nothing.
     */
    public static final String JSON_PARSE_SECTION_BG_COLOR_KEY = "bg_colour";
    public static final String JSON_PARSE_SECTION_IMAGE_FLIP_KEY = "image_flip_interval";
    /**
     * The defaults with matching names below are 15000 for row or page flip and 10000 for text
     * flip.
     */
    public static final String JSON_PARSE_SECTION_TABLE_PAGE_FLIP_KEY = "page_flip_interval";
    public static final String JSON_PARSE_SECTION_TABLE_TEXT_FLIP_KEY = "text_flip_interval";
    /**
     * The SAVE codes further down use 2 for yes and 1 for no. Both DEFAULT_INDEX_FOR_CELL_SAVE and
     * DEFAULT_INDEX_FOR_TEXT_SAVE equal 1, the no code.
     */
    public static final String JSON_PARSE_SAVE_CELL_DATA_KEY = "cell_data_save";
    public static final String JSON_PARSE_SAVE_TEXT_DATA_KEY = "text_data_save";
    /**
     * Equal to DEFAULT_INTERVAL_FOR_NOTIFICATION_API_REQUEST, 1000.
     */
    public static final int SECTION_API_INTERVAL = 1000;
    /**
     * Scrollable is 0 and not scrollable is 1, so a text_scrollable value of 1 means the text does
     * not scroll.
     */
    public static final int TEXT_NOT_SCROLLABLE_INDEX = 1;
    public static final int TEXT_SCROLLABLE_INDEX = 0;
    public static final int TEXT_SCROLL_ORIENTATION_HORIZONTAL_INDEX = 0;
    public static final int TEXT_SCROLL_ORIENTATION_VERTICAL_INDEX = 1;
    /**
     * Left-to-right is 1 and right-to-left 0 here, while TEXT_DIRECTION_RTL further down uses 1
     * for right-to-left. A 1 therefore means opposite directions depending on which constant it is
     * compared with.
     */
    public static final int TEXT_LANGUAGE_LEFT_TO_RIGHT_INDEX = 1;
    public static final int TEXT_LANGUAGE_RIGHT_TO_LEFT_INDEX = 0;
    /**
     * Two text flip slots numbered 1 and 2, like the text_value1 and text_value2 keys.
     */
    public static final int TEXT_FLIP_INDEX_ONE = 1;
    public static final int TEXT_FLIP_INDEX_TWO = 2;
    /**
     * Connection states are 1 connected, 2 disconnected and 3 server disconnected, with the other
     * two defined below; 0 matches none of them.
     */
    public static final int STATUS_CONNECTED_INDEX = 1;
    public static final int APP_ID = 2;
    public static final String SERVER_DEVICE_ID_KEY = "device_id";
    /**
     * Ends in ?, as do the update-refresh, sound, poll-service and notification paths, so query
     * parameters go straight after it. Paths without ? need one added before any query string.
     */
    public static final String SERVER_CONNECTION_API_METHOD = "/isPush?";
    public static final String SECTION_API_METHOD = "/section_update";
    public static final String RSS_SECTION_API_METHOD = "/rss_section_update";
    public static final String GetAdhoc_SCHEDULE_API_METHOD = "/getadhocservice";
    /**
     * Broadcast actions are plain strings, and Android matches an intent action against a
     * receiver's filter exactly, so sender and receiver must use the same constant.
     */
    public static final String Broadcast_SECTIONUPDATE = "displaytvapp.sectionupdate";
    public static final String Broadcast_RSSSECTIONUPDATE = "displaytvapp.RSSsectionupdate";
    public static final String Broadcast_WEBSECTIONUPDATE = "displaytvapp.WEBsectionupdate";
    public static final String Broadcast_SOUNDPLAY = "displaytvapp.soundplay";
    public static final String Broadcast_Refresh = "displaytvapp.Broadcast_Refresh";
    public static final String Broadcast_Action = "displaytvapp.smiley.close";
    public static final String Broadcast_IMG_VDO_Action = "displaytvapp.images_vedios.close";
    /**
     * This action ends in a space, which is part of the string; a filter registered with the text
     * typed without it would not match.
     */
    public static final String Broadcast_Adhoc_SCH_close = "displaytvapp.Adhoc_SCH_close ";
    public static final String SECTION_UPDATE_API_DEVICE_ID_ID_KEY = "device_id";
    public static final String SECTION_UPDATE_API_SECTION_ID_KEY = "section_id";
    /**
     * 11 and 12 lie outside the SECTION_TYPE range 1 to 7. NOTIFICATION_OPEN_VEDIO_SCREEN_TYPE is
     * also 11, while NOTIFICATION_OPEN_IMAGES_SCREEN_TYPE is 9, not 12.
     */
    public static final int TYPE_VIDEO_SCREEN = 11;
    public static final int TYPE_IMAGE_SCREEN = 12;
    public static final String UPDATEREFRESH_API_METHOD = "/update_refresh?";
    public static final String UPDATE_DOWNLOAD_API = "/update_download";
    public static final String API_VERSION_UPDATE = "/version";
    public static final String API_EXTRA_DOWNLOAD = "/download";
    public static final String UPDATE_VERSION_STATUS_API = "/send_version_status";
    /**
     * Time starts with a capital T, unlike the lower-case keys around it, and JSON keys are
     * case-sensitive.
     */
    public static final String JSON_PARSE_TIME_KEY = "Time";
    /**
     * Both schedule keys resolve to device_id, though one is named for a user.
     */
    public static final String SCHEDULE_API_ID_KEY = "device_id";
    public static final String SCHEDULE_USER_ID_KEY = "device_id";
    public static final String SCHEDULE_URL_ID_KEY = "id";
    public static final String REGISTER_API_MAC_ID_KEY = "mac_id";
    public static final String UPDATEREFRESH_API_ID_KEY = "device_id";
    public static final String TIME_REFRESH_API = "/time-refresh";
    public static final String getTimeDate_API_METHOD = "/getTime";
    public static final String SOUND_HIT_API_METHOD = "/sound_display?";
    public static final String SOUND_API_ID_KEY = "device_id";
    /**
     * sound_hit and when_idle are also the strings of SHARED_PREF_SOUND_HIT_INTERVAL_KEY and
     * SHARED_PREF_WHEN_IDLE_VALUE_KEY, so the server field names and the stored keys are
     * identical.
     */
    public static final String JSON_PARSE_SOUND_DATA_LIST_KEY = "sound_info";
    public static final String JSON_PARSE_WHEN_IDLE_KEY = "when_idle";
    public static final String JSON_PARSE_SOUND_HIT_INTERVAL_KEY = "sound_hit";
    public static final String JSON_PARSE_SOUND_ID_KEY = "sound_id";
    public static final int STATUS_DISCONNECTED_INDEX = 2;
    public static final int STATUS_SERVER_DISCONNECTED_INDEX = 3;
    /**
     * Preference keys are case-sensitive, and this set mixes cases, for example
     * CONNECTION_STATUS_KEY, mac_Address and current_Screen, so each value is found only under its
     * exact spelling.
     */
    public static final String SHARED_PREF_IS_SYSTEM_CONNECTION_STATUS_KEY = "CONNECTION_STATUS_KEY";
    public static final String SHARED_PREF_IS_SYSTEM_UPDATE_RUNNING_KEY = "system_update";
    public static final String SHARED_PREF_CURRENT_SCHEDULE_ID_KEY = "cur_schedule";
    public static final String SHARED_PREF_DEVICE_MACADDRESS = "mac_Address";
    public static final String SHARED_PREF_CURRENT_SCREEN_KEY = "current_Screen";
    public static final String SHARED_PREF_SAVE_CELL_DATA_KEY = "cell_save";
    public static final String SHARED_PREF_SAVE_TEXT_DATA_KEY = "text_save";
    public static final String SHARED_PREF_HAVE_DEFAULT_SCHEDULE = "default_schedule";
    /**
     * REFRESH_DEVICE_TRUE further down is 1.
     */
    public static final String JSON_POLL_SERVICE_API_REFRESHDEVICE_KEY = "refresh_device";
    public static final String SHARED_PREF_NOTIFICATION_API_HIT_INTERVAL_KEY = "notification_api_hit";
    public static final String SHARED_PREF_ADHOC_IMAGE_HIT_INTERVAL_KEY = "adhoc_image_flip_interval";
    public static final String SHARED_PREF_FILES_DOWNLOAD_STATUS = "ALL_FILES_DOWNLOAD_STATUS";
    /**
     * Section types run 1 to 7 with -1 for default, so 0 names no type, and a new type needs a
     * number outside this set.
     */
    public static final int SECTION_TYPE_IMAGE = 1;
    public static final int SECTION_TYPE_VIDEO = 2;
    public static final int SECTION_TYPE_TEXT = 3;
    public static final int SECTION_TYPE_WEB = 4;
    public static final int SECTION_TYPE_CELL = 5;
    public static final int SECTION_TYPE_DATETIME = 6;
    public static final int SECTION_TYPE_RSS = 7;
    public static final int SECTION_TYPE_DEFAULT = -1;
    /**
     * The max-time constants with matching names further down are longs, 3 and 4; their unit is
     * not stated.
     */
    public static final String SHARED_PREF_SENDERROR_LOGTTIME_KEY = "send_error_log_time";
    public static final String SHARED_PREF_WRITE_LOGTTIME_KEY = "write_log_time";
    public static final String SHARED_PREF_BASE_URL_KEY = "base_url";
    public static final String SHARED_PREF_SOCKETBASE_URL_KEY = "socket_base_url";
    /**
     * device_id here is a preference key; the same string is also used as a JSON field name for
     * many requests.
     */
    public static final String SHARED_PREF_DEVICE_ID_KEY = "device_id";
    public static final String SHARED_PREF_POLL_SERVICE_CALLED_FIRST_TIME = "first_time_called";
    /**
     * Uses the SHARED_PRE_ prefix, not SHARED_PREF_. The API_CALL_ codes below are 0 for service,
     * 1 for push notification and 2 for local notification, and is_push is the poll reply field
     * with a similar name.
     */
    public final static String SHARED_PRE_FIRST_TIME_API_CALL_KEY = "first_time_api_call";
    public final static String SHARED_PRE_API_CALL_TYPE_KEY = "api_call_type";
    public final static String VIEW_DATA_KEY = "view_data";
    /**
     * The stored key is fontname, while the poll reply field is font_name with an underscore.
     */
    public final static String SHARED_PRE_FONTNAME_KEY = "fontname";
    public final static String JSON_POLL_SERVICE_API_FONTNAME_KEY = "font_name";
    public final static String SHARED_PREF_REQ_VERSION_CODE_KEY = "req_version_code";
    public final static String SHARED_PREF_REQ_VERSION_PATH_KEY = "req_version_path";
    public final static String SHARED_PREF_POLL_SERVICES_INTERVAL_KEY = "poll_interval";
    public final static String SHARED_PREF_REQ_VERSION_UPDATED_STARTED_KEY = "req_version_start";
    public final static String LOG_API_LOG_TYPE_KEY = "log_type";
    public final static String SHARED_PREF_FIRST_TIME_REFRESH = "first_time_refresh";
    /**
     * garbage_time is stored under a different name from the server field garbage_collector_time.
     * GARBAGE_ALARM_ID 10 and CLEAN_GARBAGE 28 are separate numbers.
     */
    public final static String SHARED_PREF_GARBAGE_TIME_STR_KEY = "garbage_time";
    /**
     * The stored ad hoc folder key equals the server field adhoc_folder, while the content folder
     * is stored as root_folder but received as content_folder.
     */
    public final static String SHARED_PREF_ADHOC_SCHEDULE_ROOT_FOLDER_NAME_KEY = "adhoc_folder";
    public final static String SHARED_PREF_CONTENT_ROOT_FOLDER_NAME_KEY = "root_folder";
    public final static String SHARED_PREF_DEVICE_VERIFIED = "user_verified";
    public static final String INTENT_MAIN_ACTIVITY_MENU_ID_KEY = "activity_menu_id";
    public static final String DEFAULT_SCREEN_TEXT = "System is being update...Please wait";
    public static final String DEFAULT_SCREEN_NO_DEVICE_FOUND = "No device added. Please add device from click right bottom corner text";
    /**
     * Cell keys share the id, coordinate, text_value, text_color, text_size and text_align strings
     * with section and text keys; radius, padding, flash, flash_color and border_color are
     * cell-only.
     */
    public static final String JSON_PARSE_CELL_ID_KEY = "id";
    public static final String JSON_PARSE_CELL_PAGE_NO_KEY = "page_no";
    /**
     * required uses 1 for required and 2 for not required (the CELL_ constants below), not 1 and
     * 0, so a zero or missing value matches neither.
     */
    public static final String JSON_PARSE_CELL_REQUIRED_INDEX_KEY = "required";
    public static final String JSON_PARSE_CELL_START_X_KEY = "start_x";
    public static final String JSON_PARSE_CELL_START_Y_KEY = "start_y";
    public static final String JSON_PARSE_CELL_END_X_KEY = "end_x";
    public static final String JSON_PARSE_CELL_END_Y_KEY = "end_y";
    public static final String JSON_PARSE_CELL_RADIUS_KEY = "radius";
    public static final String JSON_PARSE_CELL_PADDING_KEY = "padding";
    public static final String JSON_PARSE_CELL_BG_COLOR_KEY = "bg_color";
    /**
     * Its codes are TEXT_PLACE_LEFT_INDEX 1 and TEXT_PLACE_RIGHT_INDEX 2.
     */
    public static final String JSON_PARSE_CELL_TEXT_PLACE_INDEX = "text_place_index";
    public static final String JSON_PARSE_CELL_TEXT_VALUE_FIRST_KEY = "text_value1";
    public static final String JSON_PARSE_CELL_TEXT_VALUE_SECOND_KEY = "text_value2";
    public static final String JSON_PARSE_CELL_TEXT_COLOR_KEY = "text_color";
    public static final String JSON_PARSE_CELL_TEXT_SIZE_KEY = "text_size";
    public static final String JSON_PARSE_CELL_TEXT_ALIGNMENT = "text_align";
    public static final String JSON_PARSE_CELL_TEXT_INLINE = "inline";
    /**
     * flash likewise uses 1 for true and 2 for false, so 0 is neither.
     */
    public static final String JSON_PARSE_CELL_HAVE_FLASH_INDEX_KEY = "flash";
    public static final String JSON_PARSE_CELL_FLASH_COLOR_KEY = "flash_color";
    public static final String JSON_PARSE_CELL_BORDER_COLOR_KEY = "border_color";
    /**
     * The write-index codes below are LOG_FILE_WRITE_INDEX 1 and LOG_FILE_NOT_WRITE_INDEX 0, and
     * DEFAULT_LOG_WRITE_INDEX is 1.
     */
    public static final String SHARED_PREF_WRITE_LOG_VALUE_KEY = "log_write_csv";
    /**
     * The four download status codes, D here and S, W and F further down, are distinct single
     * capital letters and must match exactly.
     */
    public static final String DOWNLOAD_STATUS_DOWNLOADING = "D";
    public static final int CELL_REQUIRE_INDEX = 1;
    public static final int CELL_NOT_REQUIRED = 2;
    public static final int CELL_FLASH_TRUE_INDEX = 1;
    public static final int CELL_FLASH_FALSE_INDEX = 2;
    /**
     * auto_start is also the value of SHARED_PREF_AUTO_START_KEY, so both names address one entry
     * in the same preference store.
     */
    public static final String SHARED_PREF_DISABLE_SECTION_UPDATE_KEY = "auto_start";
    /**
     * The row flip default is 5000 longer than the text flip default: 15000 against 10000.
     */
    public static final int DEFAULT_INTERVAL_FOR_CELL_ROW_FLIP_REQUEST = 15000;
    public static final int DEFAULT_INTERVAL_FOR_CELL_TEXT_FLIP_REQUEST = 10000;
    public static final int DEFAULT_INDEX_FOR_CELL_SAVE = 1;
    public static final int DEFAULT_INDEX_FOR_TEXT_SAVE = 1;
    /**
     * Yes is 2 and no is 1 for both text and cell saving, so a 0/1 boolean-style value does not
     * fit these codes.
     */
    public static final int TEXT_DATA_SAVE_YES_INDEX = 2;
    public static final int TEXT_DATA_SAVE_NO_INDEX = 1;
    public static final int CELL_DATA_SAVE_YES_INDEX = 2;
    public static final int CELL_DATA_SAVE_NO_INDEX = 1;
    public static final String SHARED_PREF_AUTO_START_KEY = "auto_start";
    public static final int DEFAULT_TEXT_SIZE = 16;
    /**
     * Background and text defaults are both Color.WHITE, opaque white, and the border default is
     * Color.BLACK; each is an ARGB int.
     */
    public static final int DEFAULT_BG_COLOR = Color.WHITE;
    public static final int DEFAULT_TXT_COLOR = Color.WHITE;
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    public static final int DEFAULT_BRIGHTNESS = 255;
    public static final String ADHOC_SCHEDULE_SECTION_API_METHOD = "/adhoc_section_update";
    public static final String JSON_PARSE_SECTION_IMAGE_DATA_KEY = "image_data";
    public static final String JSON_PARSE_SECTION_TEXT_DATA_KEY = "text_data";
    public static final String JSON_PARSE_TEXT_UPDATE_KEY1 = "text_update1";
    public static final String JSON_PARSE_TEXT_UPDATE_KEY2 = "text_update2";
    public static final String JSON_PARSE_TEXT_STR_KEY2 = "text_value2";
    public static final String JSON_PARSE_TEXT_SCROLL_SPEED_KEY = "text_scroll_speed";
    public static final String JSON_PARSE_SECTION_TABLE_DATA_KEY = "table_data";
    public static final String JSON_PARSE_SECTION_VIDEO_DATA_KEY = "video_data";
    public static final String JSON_PARSE_SECTION_WEB_URL_KEY = "web_url";
    /**
     * The mute codes below are SECTION_MUTE_INDEX 1 and SECTION_UN_MUTE_INDEX 0.
     */
    public static final String JSON_PARSE_SECTION_VIDEO_MUTE_KEY = "video_mute";
    public static final String JSON_PARSE_TABLE_UPDATE_LIST_KEY = "table_update";
    /**
     * status and message are also the strings of the poll-service keys further down, and status
     * that of the log reply key, so these reply fields share names across groups.
     */
    public static final String JSON_PARSE_POLL_STATUS_KEY = "status";
    public static final String JSON_PARSE_POLL_MSG_KEY = "message";
    public static final String JSON_PARSE_POLL_UPDATE_KEY = "update";
    /**
     * new command contains a space, so the field is read only with this exact string.
     */
    public static final String JSON_PARSE_POLL_NEW_KEY = "new command";
    public static final String JSON_PARSE_POLL_DEFAULT_KEY = "default";
    /**
     * The key name says the interval arrives in seconds, while DEFAULT_INTERVAL_FOR_POLL_REQUEST
     * is 30000; a server value of 30 equals that default only after multiplying by 1000.
     */
    public static final String JSON_PARSE_POLL_INTERVAL_TIME_IN_SECOND_KEY = "poll_hit_interval";
    /**
     * The true codes with matching names below, SENT_VERSION_TO_SERVER_INDEX and
     * SEND_LOG_TRUE_INDEX, are both 1.
     */
    public static final String JSON_PARSE_POLL_SEND_VERSION_UPDATE_KEY = "send_version";
    public static final String JSON_PARSE_POLL_SEND_LOG_KEY = "send_log";
    public static final String JSON_PARSE_POLL_UN_SCHEDULE_DOWNLOADS_KEY = "non_schedule_download";
    public static final String JSON_PARSE_POLL_DOWNLOAD_KEY = "download";
    public static final String JSON_PARSE_POLL_VERSION_INFO_KEY = "version_info";
    public static final String JSON_PARSE_POLL_VERSION_CODE_EKY = "version_no";
    public static final String JSON_PARSE_POLL_VERSION_FILE_PATH_KEY = "file_path";
    public static final String JSON_PARSE_POLL_VERSION_UPDATE_DATE_KEY = "start_time";
    public static final String DOWNLOAD_UPDATE_DEVICE_KEY = "device_id";
    /**
     * This key and JSON_PARSE_POLL_DOWNLOAD_KEY are both download, while the poll-service download
     * list key is downloads, with an s.
     */
    public static final String DOWNLOAD_STATUS_ARRAY_KEY = "download";
    public static final String DOWNLOAD_UPDATE_DOWNLOAD_ID_KEY = "download_file_id";
    public static final String DOWNLOAD_UPDATE_STATUS_KEY = "status";
    /**
     * Written with the fully qualified java.lang.String, which is the same type as the plain
     * String used elsewhere.
     */
    public static final java.lang.String DOWNLOAD_STATUS_SUCCESSFUL = "S";
    public static final java.lang.String DOWNLOAD_STATUS_WAITING = "W";
    public static final java.lang.String DOWNLOAD_STATUS_FAILED = "F";
    public static final String VERSION_STATUS_DEVICE_KEY = "device_id";
    public static final String VERSION_STATUS_VERSION_NO_KEY = "version_no";
    public static final String DEFAULT_CONTENT_ROOT_FOLDER_NAME = "dd_folder";
    public static final String DEFAULT_ADHOC_ROOT_FOLDER_NAME = "adhoc_schedule";
    /**
     * Three attempts, the same as MAX_DOWNLOAD_ATTEMPT, against the single MAX_RETRY_ATTEMPT.
     */
    public static final int MAX_TIME_REFRESH_ATTEMPT = 3;
    public static final long SEND_ERROR_LOG_MAX_TIME = 3;
    public static final long WRITE_LOG_MAX_TIME = 4;
    /**
     * Both flags are compile-time false, so code guarded by either alone never runs.
     */
    public static final boolean WEB_REFRESH_NEEDED_OR_NOT = false;
    public static final boolean IMAGE_FLIP_WITHOUT_ANIMATION = false;
    /**
     * SINGLE_IMAGE_FLIP_INTERVAL is 100 times the default flip interval: 400000 / 4000 = 100.
     */
    public static final int SINGLE_IMAGE_FLIP_INTERVAL = 400000;
    public static final int DEFAULT_INTERVAL_FOR_IMAGE_FLIP = 4000;
    /**
     * Counted in milliseconds like the web refresh cycle, 300000 is five minutes, and the table
     * default of 700 would be 0.7 seconds.
     */
    public static final int DEFAULT_TEXT_SECTION_UPDATE_TIME = 300000;
    public static final int DEFAULT_TABLE_SECTION_UPDATE_TIME = 700;
    /**
     * Write-log types and the LOG_REQUEST types below both run 1 to 5 and agree by name on 2 to 4.
     * But 1 is info-and-error here and info there, and 5 is WRITELOG here and ERROR there.
     */
    public static final int WRITE_LOG_TYPE_INFO_AND_ERROR = 1;
    public static final int WRITE_LOG_TYPE_VIDEO = 2;
    public static final int WRITE_LOG_TYPE_POLL_HIT = 3;
    public static final int WRITE_LOG_TYPE_DOWNLOADS = 4;
    public static final int WRITE_LOG_TYPE_WRITELOG = 5;

    /**
     * Both sentinels are -1, so a real id or coordinate equal to -1 cannot be told from the
     * invalid marker.
     */
    public static final int INVALID_ID = -1;
    public static final int INVALID_COORDINATE_VALUE = -1;
    public static final int LOG_REQUEST_INFO_TYPE = 1;
    public static final int LOG_REQUEST_VIDEO_TYPE = 2;
    public static final int LOG_REQUEST_POLL_HIT_TYPE = 3;
    public static final int LOG_REQUEST_DOWNLOAD_TYPE = 4;
    public static final int LOG_REQUEST_ERROR_TYPE = 5;
    /**
     * 1280 × 720 is a 16:9 frame of 921,600 pixels.
     */
    public static final int VIDEO_WIDTH = 1280;
    public static final int VIDEO_HEIGHT = 720;
    /**
     * Both ad hoc media paths are relative and share the dynamic_display parent; they differ from
     * the adhoc_schedule default root folder name above.
     */
    public static final String IMAGE_FOLDER_PATH = "dynamic_display/adhoc_images";
    public static final String VEDIO_FOLDER_PATH = "dynamic_display/adhoc_videos";

    // screen
    public static final int TEXT_ALIGNMENT_INDEX_LEFT = 1;
    /**
     * Alignment codes are 1 left, 2 center and 3 right, and the default 1 is the same as left.
     */
    public static final int TEXT_ALIGNMENT_INDEX_DEFAULT = 1;
    public static final int TEXT_ALIGNMENT_INDEX_RIGHT = 3;
    public static final int TEXT_ALIGNMENT_INDEX_CENTER = 2;

    public static final int TEXT_DIRECTION_RTL = 1;
    public static final int TEXT_PLACE_LEFT_INDEX = 1;
    public static final int TEXT_PLACE_RIGHT_INDEX = 2;


    /**
     * 60000, the same value as ConeectionCheck_TIMEOUT_MS below.
     */
    public static final int REQUEST_INTERVAL_FOR_FRONT_ACTIVITY_CHECK = 60000;

    public static final int SECTION_MUTE_INDEX = 1;
    public static final int SECTION_UN_MUTE_INDEX = 0;
    public static final boolean START_AUTO_ACTIVITY_CHECK = true;

    public static final int VIDEO_IFRAME_INTER = 5;
    public static final int VIDEO_FRAMERATE = 15;
    public static final int VIDEO_BITRATE = 500000; // 500kbps
    public static final int VIDEO_DPI = 1;
    /**
     * video/avc is the standard MIME type for H.264 video.
     */
    public static final String MIME_TYPE = "video/avc";

    //---- ALARM SECTION
    public static final int API_CALL_SERVICE_TYPE = 0;
    public static final int API_CALL_PUSH_NOTIFICATION_TYPE = 1;
    public static final int API_CALL_LOCAL_NOTIFICATION_TYPE = 2;
    /**
     * Feedback, smiley image and Firebase registration paths carry no ?, so any query string needs
     * one added.
     */
    public static final String API_SAVE_FEEDBACK = "/save_feedback";
    public static final String API_SMILEYSCREEN_SERVICE = "/get_emoji_images";
    public static final String API_FIRE_BASE_REG = "/reg_key";
    public static final String POLL_SERVICE_METHOD = "/poll-service?";
    public static final String NOTIFICATION_HIT_API_METHOD = "/notification?";

    //Schedule Section
    public static final String SAVECONTENTDETAILS_API_METHOD = "/add_content";
    public static final String NOTIFICATION_API_ID_KEY = "device_id";

    //recever
    public static final String NOTIFICATION_TYPE_PARAM_KEY = "type";
    /**
     * file_name and section_id reuse JSON strings above, while folder_name and adhoc_schedule_id
     * appear only here.
     */
    public static final String NOTIFICATION_FILE_PARAM_KEY = "file_name";
    public static final String NOTIFICATION_SECTIONID_PARAM_KEY = "section_id";
    public static final String NOTIFICATION_FOLDER_PARAM_KEY = "folder_name";
    public static final String NOTIFICATION_ADHOC_SCHEDULE_PARAM_KEY = "adhoc_schedule_id";
    /**
     * Registration replies use status_code, not the status key read from poll and log replies.
     */
    public static final String JSON_PARSE_REGISTER_STATUS_KEY = "status_code";
    public static final String JSON_PARSE_REGISTER_MSG_KEY = "message";
    /**
     * The notification default is 30 times shorter than the poll default: 30000 / 1000 = 30.
     */
    public static final int DEFAULT_INTERVAL_FOR_POLL_REQUEST = 30000;
    public static final int DEFAULT_INTERVAL_FOR_NOTIFICATION_API_REQUEST = 1000;
    public static final int ALARM_REPEAT_TYPE_INDEX = 1;

    // Intent
    public static final String INTENT_MSGTEXT_KEY = "MSGTEXT";
    /**
     * type is also the string of NOTIFICATION_TYPE_PARAM_KEY and the datetime type key.
     */
    public static final String INTENT_TYPE_KEY = "type";
    public static final String INTENT_SMILEY_BEAN_KEY = "smiley";
    public static final String INTENT_SCHEDULE_ID_KEY = "schedule_id";
    public static final String INTENT_SCHEDULE_ALARM_TYPE_KEY = "schedule_alarm";


    public static final String LOG_API_DEVICE_KEY = "device_id";
    public static final String LOG_API_LOG_KEY = "log";
    /**
     * Feedback text comes in two keys, ending _en and _ar, one for each language.
     */
    public static final String FEEDBACK_BUTTON_ID_KEY = "button_id";
    public static final String FEEDBACK_REF_TEXT_ENG_KEY = "ref_text_en";
    public static final String FEEDBACK_REF_TEXT_ARABIC_KEY = "ref_text_ar";

    /**
     * 10000, the same value as TIMEOUT_MS_10.
     */
    public final static int DEFAULT_INTERVAL_FOR_SOUND_HIT_REQUEST = 10000;
    // Permission request codes
    public final static int PERMISSION_REQUEST = 30000;
    /**
     * With RESTART_DEVICE, CLEAN_GARBAGE, RESET_MEDIAPLAYER and CONTENT_DETAIL_SAVE_TYPE, the
     * codes from here down take 1 to 5, 7, 8, 9, 11, 13 to 20 and 25 to 29, and no value repeats,
     * so a new type needs a number outside this set.
     */
    public final static int NOTIFICATION_SMILEY_TYPE = 1;
    public final static int NOTIFICATION_SERVICE_TYPE = 2;
    public final static int DEFAULT_LOG_WRITE_INDEX = 1;
    public final static int LOG_FILE_NOT_WRITE_INDEX = 0;
    public final static int LOG_FILE_WRITE_INDEX = 1;
    public final static int SEND_LOG_TRUE_INDEX = 1;
    public final static int REFRESH_DEVICE_TRUE = 1;
    public final static int SENT_VERSION_TO_SERVER_INDEX = 1;
    public final static int NOTIFICATION_SEND_LOG_TYPE = 3;
    public final static int NOTIFICATION_DOWNLOAD_TYPE = 4;
    public final static int NOTIFICATION_UPDATE_APK_VERSION_TYPE = 5;
    public final static int NOTIFICATION_SEND_INSTALLED_APK_VERSION_TYPE = 7;
    public final static int NOTIFICATION_CLOSE_SMILEY_SCREEN_TYPE = 8;
    public final static int NOTIFICATION_OPEN_IMAGES_SCREEN_TYPE = 9;
    public final static int NOTIFICATION_OPEN_VEDIO_SCREEN_TYPE = 11;
    public final static int NOTIFICATION_DELETEFOLDER_TYPE = 13;
    public final static int NOTIFICATION_CELLITEM_SOUNDPLAY = 14;
    public final static int NOTIFICATION_REFRESH_DEVICE = 15;
    public final static int NOTIFICATION_DELETE_FILE_TYPE = 16;
    /**
     * Close ad hoc schedule is 18 while open, declared after it, is 17, so declaration order does
     * not follow the numbers.
     */
    public final static int NOTIFICATION_CLOSE_ADHOC_SCHEDULE = 18;
    public final static int NOTIFICATION_UPDATE_RSS_SECTION = 19;
    public final static int NOTIFICATION_OPEN_ADHOC_SCHEDULE = 17;
    public static final int RESTART_DEVICE = 20;
    public static final int CLEAN_GARBAGE = 28;

    public static final int RESET_MEDIAPLAYER = 29;

    public static final int NOTIFICATION_START_STREAMING = 25;
    public static final int NOTIFICATION_STOP_STREAMING = 26;
    public final static int CONTENT_DETAIL_SAVE_TYPE = 27;
    //local notification for garbage
    public final static int GARBAGE_ALARM_ID = 10;
    /**
     * 3000; GARBAGE_ALARM_ID just above is 10, a number no notification code here uses.
     */
    public final static int NOTIFICATION_EXECUTE_INTERVAL = 3000;

    //---- CURRENTLY USING KEYS----//
    public static final String JSON_PARSE_CELL_IMAGE_PATH_KEY = "image_path";
    /**
     * These keys mix cases, imgStartx, imgStartY, imgendX and imgendY, and JSON keys are
     * case-sensitive, so each must be spelled exactly as written.
     */
    public static final String JSON_PARSE_CELL_IMAGE_START_X_KEY = "imgStartx";
    public static final String JSON_PARSE_CELL_IMAGE_START_Y_KEY = "imgStartY";
    public static final String JSON_PARSE_CELL_IMAGE_END_X_KEY = "imgendX";
    public static final String JSON_PARSE_CELL_IMAGE_END_Y_KEY = "imgendY";


    public final static String SHARED_PREF_SOUND_HIT_INTERVAL_KEY = "sound_hit";
    public final static String SHARED_PREF_WHEN_IDLE_VALUE_KEY = "when_idle";

    /**
     * IMAGE_FLIP_WITHOUT_ANIMATION above is false.
     */
    public final static String JSON_PARSE_SECTION_IMG_ANIM_TYPE = "image_animation_type";


    public final static String JSON_POLL_SERVICE_MSG_KEY = "message";
    public final static String JSON_POLL_SERVICE_STATUS_KEY = "status";
    /**
     * is_push names the poll field whose values pair with the API_CALL_ codes 0, 1 and 2.
     */
    public final static String JSON_POLL_SERVICE_API_CALL_TYPE_KEY = "is_push";
    public final static String JSON_POLL_SERVICE_API_NOTIFICATION_API_HIT_INTERVAL = "notification_api_hit_interval";
    /**
     * adhoc_image_flip_interval is also the string of SHARED_PREF_ADHOC_IMAGE_HIT_INTERVAL_KEY, so
     * the reply field and the stored key are the same text.
     */
    public final static String JSON_POLL_SERVICE_API_FLIPINTERVAL_KEY = "adhoc_image_flip_interval";
    /**
     * versions and downloads are plural, unlike the singular download keys above.
     */
    public final static String JSON_POLL_SERVICE_VERSION_UPDATE_DATA_KEY = "versions";
    public final static String JSON_POLL_SERVICE_DOWNLOAD_KEY = "downloads";


    /**
     * Log replies are read through status, the same string as the poll status key.
     */
    public static final String JSON_PARSE_LOG_REQUEST_KEY = "status";

    /**
     * Downloadable is 1 and not downloadable is 0, unlike the cell codes, which use 1 and 2.
     */
    public static final int FILE_DOWNLOADABLE_INDEX = 1;
    public static final int FILE_NOT_DOWNLOADABLE_INDEX = 0;
    public static final String INTENT_DOWNLOAD_TASK_ID_KEY = "download_task_id";

    //---- LOG KEYS ----//
    public static final String LOG_MESSAGE_NO_CONNECTION_ERROR = "no_connection_error";
    /**
     * Log message tokens are lower-case words joined by underscores, so each is matched as an
     * exact token.
     */
    public static final String LOG_MESSAGE_DOWNLOAD_SERVER_FAILED = "server_not_reachable";
    public static final String LOG_MESSAGE_DOWNLOAD_TIME_OUT = "download_timeout";
    public static final String LOG_MESSAGE_SCHEDULE_START = "schedule_start";
    public static final String LOG_MESSAGE_SCHEDULE_END = "schedule_end";
    public static final String LOG_MESSAGE_SYSTEM_BOOTED = "system_booted";



    /**
     * 25000 ms is 25 seconds, 10000 ms is 10 seconds and 60000 ms is one minute.
     */
    public final static int TIMEOUT_MS = 25000;
    public final static int TIMEOUT_MS_10 = 10000;
    public final static int ConeectionCheck_TIMEOUT_MS = 60000;
    /**
     * Three download attempts, the same limit as MAX_TIME_REFRESH_ATTEMPT.
     */
    public final static int MAX_DOWNLOAD_ATTEMPT = 3;


}
