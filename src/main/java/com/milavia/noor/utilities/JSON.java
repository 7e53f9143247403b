package com.milavia.noor.utilities;

import com.milavia.noor.model.SliderModel;
import com.milavia.noor.model.Videomodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Readers of the media API's answers. Every answer is {"status":200,"data":...}; a list of items
 * or genres is an object whose "data" array holds them; the home data object holds the latest
 * "movies", "videos", "channels" and "music", the "slider" with its "slides", the "genres" of each
 * of those four types and the app "update".
 */
public class JSON {

    /**
     * The status field of an answer, or 0 when it has none.
     */
    public static int getJSONResponseStatus(JSONObject response) {
        return response.optInt("status", 0);
    }

    /**
     * The "data" object of an answer (the home data, or the update's version and URL).
     */
    public static JSONObject getDataJSONObject(JSONObject response) throws JSONException {
        return response.getJSONObject("data");
    }

    public static JSONObject getMovieJSONObject(JSONObject data) throws JSONException {
        return data.getJSONObject("movies");
    }

    public static JSONObject getVideosJSONObject(JSONObject data) throws JSONException {
        return data.getJSONObject("videos");
    }

    public static JSONObject getChannelJSONObject(JSONObject data) throws JSONException {
        return data.getJSONObject("channels");
    }

    public static JSONObject getMusicJSONObject(JSONObject data) throws JSONException {
        return data.getJSONObject("music");
    }

    public static JSONObject getSliderJSONObject(JSONObject data) throws JSONException {
        return data.getJSONObject("slider");
    }

    public static JSONObject getGenereJSONObject(JSONObject data) throws JSONException {
        return data.getJSONObject("genres");
    }

    public static JSONObject getUpdate(JSONObject data) throws JSONException {
        return data.getJSONObject("update");
    }

    /**
     * The "data" array of a list object, whatever its type: items or genres.
     */
    public static JSONArray getDataJSONArray(JSONObject list) throws JSONException {
        return list.getJSONArray("data");
    }

    public static JSONArray getSliderJson(JSONObject slider) throws JSONException {
        return slider.getJSONArray("slides");
    }

    /**
     * Genres as id, title and (mostly empty) image.
     */
    public static ArrayList<SliderModel> getGenereListFromJSONArray(JSONArray array) throws JSONException {
        return getSliderBeanListFromJSONArray(array);
    }

    /**
     * Slides as id, title and image URL.
     */
    public static ArrayList<SliderModel> getSliderBeanListFromJSONArray(JSONArray array) throws JSONException {
        ArrayList<SliderModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(new SliderModel(o.optString("id"), o.optString("title"), o.optString("image")));
        }
        return list;
    }

    public static List<Videomodel> getMovieBeanListFromJSONArray(JSONArray array) throws JSONException {
        return getBeanList(array);
    }

    public static List<Videomodel> getVideoBeanListFromJSONArray(JSONArray array) throws JSONException {
        return getBeanList(array);
    }

    public static List<Videomodel> getChannelBeanListFromJSONArray(JSONArray array) throws JSONException {
        return getBeanList(array);
    }

    public static List<Videomodel> getMusicBeanListFromJSONArray(JSONArray array) throws JSONException {
        return getBeanList(array);
    }

    /**
     * Items of any type, as an ArrayList (callers cast to it and hand it on as Serializable). Text
     * fields the item lacks become "", never null; an item without an int "id" throws.
     */
    private static ArrayList<Videomodel> getBeanList(JSONArray array) throws JSONException {
        ArrayList<Videomodel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Videomodel m = new Videomodel(o.getInt("id"), o.optString("link"), o.optString("image"),
                    o.optString("title"), o.optString(Constants.MAINCATEGORY), "", "", o.optString("description"));
            m.setCategoryNmae(o.optString("category"));
            m.setRated(o.optString("rating"));
            m.setReleaseDate(o.optString("release"));
            m.setDuration(o.optString("duration"));
            m.setGener(o.optString("genre"));
            m.setDirectors(o.optString("director"));
            m.setActor(o.optString("actor"));
            m.setPrint(o.optString("quality"));
            list.add(m);
        }
        return list;
    }
}
