/*
 * Shared constant strings: server endpoints built from one base URL, download status and
 * availability keys, font asset paths, and storage folders resolved from the device's external
 * storage root.
 */
package com.milavia.noor.utilities;

import android.os.Environment;

public class Constants {

	public static final String BASE_URL = "http://api.media.example/api/v1/";
	public static final String MEDIA_AVAILABLE = "media_available";
	public static final String MEDIA_NOT_AVAILABLE = "media_not_available";
	public static final String SD_CARD_NOT_AVAILABLE = "sd_card_not_available";
	public static final String STATUS_EMPTY = "status_empty";
	public static final String STATUS_FAILED = "status_failed";
	public static final String STATUS_PAUSED = "status_paused";
	public static final String STATUS_PENDING = "status_pending";
	public static final String STATUS_RUNNING = "status_running";
	public static final String STATUS_SUCCESSFUL = "status_successful";

	/**
	 * Each path is joined when the class loads, so changing BASE_URL moves every endpoint. BANNER
	 * is a full address that does not use BASE_URL.
	 */
	public static final String MOVIESVIEWALL_PATH = BASE_URL + "movies?includes=categories,mirrors";
	public static final String CHANNELVIEWALL_PATH = BASE_URL + "channels?includes=categories";
	public static final String VIDEOVIEWALL_PATH = BASE_URL + "videos?includes=categories";
	public static final String MUSICALL_PATH = BASE_URL + "music?includes=categories,mirrors";
	public static final String PROGRAMM_PATH = BASE_URL + "home";

	/**
	 * Both end with an open query parameter, so callers append the value, such as a category or
	 * album name, directly.
	 */
	public static final String RANDOMVIDEO = BASE_URL + "movies?includes=categories&order_by=random&category=";
	public static final String RANDOM_VIDEO = BASE_URL + "videos?albumName=";

	public static final String TRANSITION_NAME = "image_transition";
	private static final String SD_CARD_FOLDER = "test";
	public static final String THUMBNAIL_FOLDER = "mediathumbs";
	public static final String THUMBNAIL_NAME = "thumb_";
	/**
	 * Read once when the class is first loaded, and the folders below are fixed from it. With a
	 * root of /sdcard, for example, VIDEO_DATA_PATH becomes /sdcard/test/Video.
	 */
	private static final String SD_CARD = Environment.getExternalStorageDirectory().getPath();
	public static final String AUDIO_DATA_PATH = SD_CARD + "/"+ SD_CARD_FOLDER + "/Audio";
	public static final String VIDEO_DATA_PATH = SD_CARD + "/"+ SD_CARD_FOLDER + "/Video";
	public static final String TORRENT_DATA_PATH = SD_CARD + "/"+ SD_CARD_FOLDER + "/torrent";
	/**
	 * Holds only the folder name, with no storage root in front of it.
	 */
	public static final String TORRENT_ = SD_CARD_FOLDER ;
	public static final String MEDIA_PATH = SD_CARD + "/" + SD_CARD_FOLDER;
	/**
	 * Points at a Music folder directly under the storage root, not inside the test folder.
	 */
	public static final String MEDIA_PATH_MUSIC =SD_CARD+ "/Music";
	public static final String NORMAIL_FONT = "fonts/Raleway-Regular.ttf";
	public static final String HEADING_FONT = "fonts/Raleway-Bold.ttf";
	public static final String MAINCATEGORY = "maincategory";
	public static final String BANNER = "http://cp.media.example/cp/api/get_slides.php";

	public static final String TORRENT_MUSIC = "Music";

}
