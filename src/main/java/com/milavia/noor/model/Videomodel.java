/*
 * Serializable record for one media item: id, name, image, category data, descriptive text such as
 * actors or genre, several link strings and a resume position. Nine constructors each fill a
 * different subset of fields. Object fields that a constructor skips stay null, except Trailor,
 * DownloadLink and TorrentLink, which start as empty strings, while Id and resumePos start at 0.
 * Counts, ratings, durations and dates are all strings, so callers parse them before doing
 * arithmetic or sorting. A shared instance from getInstance can carry a list of models or one
 * linked model, set through the chaining setters.
 */
package com.milavia.noor.model;

import java.io.Serializable;
import java.util.List;

public class Videomodel implements Serializable {

    /**
     * VideoUrl is set only by the four-argument constructor or setVideoUrl, and Link only by
     * setLink.
     */
    String VideoUrl,Link;

    /**
     * Read back by getallResourceModel. It is distinct from rmodel, which getResourceModel
     * returns.
     */
    private List<Videomodel> resourceModel;
    private Videomodel rmodel;

    /**
     * Backs getInstance, which is the only place it is assigned.
     */
    private static Videomodel INSTANCE = null;

    /**
     * The category fields arrive together from the 22-, 27-, 14- and 15-argument constructors.
     */
    String CategoryId;
    String CategoryNmae;
    String CategoryStatus;
    String CategorySortId;
    String ReleaseDate;
    String Maincategory;
    String AddedDate;
    /**
     * Rating, Download, Views and Print are plain strings, so numeric comparison needs parsing
     * first.
     */
    String Rating;
    String Download;
    String Views;
    String Print;
    String Duration;
    String Gener;
    String Language;
    String Country;
    String Descritption;
    String Actor;
    String Directors;
    String Writer;
    /**
     * These are two separate fields. rated is filled by the 27-argument constructor and setRated,
     * while reated is read and written through getReated and setReated.
     */
    String reated,rated;
    String nextLink;
    /**
     * These three default to an empty string rather than null, so their getters return empty when
     * nothing has assigned them. The 22-argument constructor, for example, sets none of the three.
     */
    String Trailor ="";
    String DownloadLink ="";
    String TorrentLink = "";

    /**
     * des, type, nextPath and Status change only through their setters. album is also filled by
     * the 14- and 15-argument constructors.
     */
    String album;
    String des;
    String type;
    String nextPath;
    String Status;
    long resumePos;

    /**
     * Id is a primitive int, so a model built with the empty constructor reports id 0.
     */
    int Id;
    String ImgUrl;
    String VideoName;

    /**
     * Creates one shared Videomodel on the first call and hands back that same object afterwards.
     * A list or model attached to it through the chaining setters is therefore visible to every
     * caller.
     */
    public static Videomodel getInstance() {
        if (INSTANCE == null)
            INSTANCE = new Videomodel();

        return INSTANCE;
    }

    /**
     * In this seven-argument form the second argument goes to DownloadLink. In the four-argument
     * constructor the second argument becomes VideoUrl instead.
     */
    public Videomodel(int id, String downloadLink, String imgUrl, String videoName, String maincategory, String views, String download) {
        Id = id;
        DownloadLink = downloadLink;
        ImgUrl = imgUrl;
        VideoName = videoName;
        Maincategory = maincategory;
        Views = views;
        Download = download;
    }

    /**
     * Same as the seven-argument form, with the description added last.
     */
    public Videomodel(int id, String downloadLink, String imgUrl, String videoName, String maincategory, String views, String download, String descritption) {
        Id = id;
        DownloadLink = downloadLink;

        ImgUrl = imgUrl;
        VideoName = videoName;
        Maincategory = maincategory;
        Views = views;
        Download = download;
        Descritption = descritption;

    }

    /**
     * Same as the eight-argument form, with Print added after the description.
     */
    public Videomodel(int id, String downloadLink, String imgUrl, String videoName, String maincategory, String views, String download, String descritption, String print) {
        Id = id;
        DownloadLink = downloadLink;
        ImgUrl = imgUrl;
        VideoName = videoName;
        Maincategory = maincategory;
        Views = views;
        Download = download;
        Descritption = descritption;
        Print = print;
    }

    /**
     * Leaves every field at its default, for filling through setters or for use behind
     * getInstance.
     */
    public Videomodel() {

    }

    /**
     * Full detail form with no links, so Trailor, DownloadLink and TorrentLink keep their empty
     * defaults and nextLink stays null. All 21 arguments after id are strings, so a swapped pair
     * still compiles. Order differs between forms: here download comes before views, but in the
     * seven-argument form views comes first.
     */
    public Videomodel(int id, String imgUrl, String videoName, String releaseDate, String addedDate, String rating, String download, String views, String print,
                      String duration, String gener, String language, String country, String descritption, String actor, String directors, String writer,
                      String categoryId, String categoryNmae, String categoryStatus, String categorySortId, String maincategory) {
        Id = id;
        ImgUrl = imgUrl;
        VideoName = videoName;
        ReleaseDate = releaseDate;
        AddedDate = addedDate;
        Rating = rating;
        Download = download;
        Views = views;
        Print = print;
        Duration = duration;
        Gener = gener;
        Language = language;
        Country = country;
        Descritption = descritption;
        Actor = actor;
        Directors = directors;
        Writer = writer;
        reated = reated;

        CategoryId = categoryId;
        CategoryNmae = categoryNmae;
        CategoryStatus = categoryStatus;
        CategorySortId = categorySortId;
        Maincategory = maincategory;

    }

    /**
     * Extends the 22-argument order with nextLink, trailor, downloadLink, torrentLink and rated,
     * in that order. The last argument lands in the rated field.
     */
    public Videomodel(int id, String imgUrl, String videoName, String releaseDate, String addedDate, String rating, String download, String views, String print,
                      String duration, String gener, String language, String country, String descritption, String actor, String directors, String writer,
                      String categoryId, String categoryNmae, String categoryStatus, String categorySortId, String maincategory, String nextLink,
                      String trailor, String downloadLink, String torrentLink, String rated) {
        Id = id;
        ImgUrl = imgUrl;
        VideoName = videoName;
        ReleaseDate = releaseDate;
        AddedDate = addedDate;
        Rating = rating;
        Download = download;
        Views = views;
        Print = print;
        Duration = duration;
        Gener = gener;
        Language = language;
        Country = country;
        Descritption = descritption;
        Actor = actor;
        Directors = directors;
        Writer = writer;
        this.reated = reated;

        CategoryId = categoryId;
        CategoryNmae = categoryNmae;
        CategoryStatus = categoryStatus;
        CategorySortId = categorySortId;
        Maincategory = maincategory;
        this.nextLink = nextLink;
        Trailor = trailor;
        DownloadLink = downloadLink;
        this.TorrentLink = torrentLink;
        this.rated = rated;

    }



    /**
     * Album form without a description. download precedes views, and album sits between views and
     * downloadLink. ReleaseDate, Rating, Print, Duration and the people fields stay null.
     */
    public Videomodel(int id, String imgUrl, String videoName, String addedDate, String download, String views,String album, String downloadLink,
                      String categoryId, String categoryNmae, String categoryStatus, String categorySortId, String maincategory, String nextLink) {
        Id = id;
        ImgUrl = imgUrl;
        this.album = album;
        VideoName = videoName;
        AddedDate = addedDate;
        DownloadLink = downloadLink;
        this.nextLink = nextLink;
        Download = download;
        Views = views;

        CategoryId = categoryId;
        CategoryNmae = categoryNmae;
        CategoryStatus = categoryStatus;
        CategorySortId = categorySortId;
        Maincategory = maincategory;

    }


    /**
     * Same as the 14-argument form, with the description appended as the last argument.
     */
    public Videomodel(int id, String imgUrl, String videoName, String addedDate, String download, String views, String album, String downloadLink,
                      String categoryId, String categoryNmae, String categoryStatus, String categorySortId, String maincategory, String nextLink, String descritption) {
        Id = id;
        ImgUrl = imgUrl;
        this.album = album;
        VideoName = videoName;
        AddedDate = addedDate;
        DownloadLink = downloadLink;
        this.nextLink = nextLink;
        Download = download;
        Views = views;

        CategoryId = categoryId;
        CategoryNmae = categoryNmae;
        CategoryStatus = categoryStatus;
        CategorySortId = categorySortId;
        Maincategory = maincategory;
        Descritption = descritption;

    }

    /**
     * Minimal form and the only constructor that sets VideoUrl. DownloadLink keeps its
     * empty-string default.
     */
    public Videomodel(int id, String videoUrl, String imgUrl, String videoName) {
        Id = id;
        VideoUrl = videoUrl;
        ImgUrl = imgUrl;
        VideoName = videoName;
    }

    public String getActor() {
        return Actor;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public String getAlbum() {
        return album;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryNmae() {
        return CategoryNmae;
    }

    public String getCategorySortId() {
        return CategorySortId;
    }

    public String getCategoryStatus() {
        return CategoryStatus;
    }

    public String getCountry() {
        return Country;
    }

    /**
     * des is separate from Descritption. Constructors fill only Descritption, so des changes only
     * through setDes.
     */
    public String getDes() {
        return des;
    }

    public String getDescritption() {
        return Descritption;
    }

    public String getDirectors() {
        return Directors;
    }

    public String getDownload() {
        return Download;
    }

    public String getDownloadLink() {
        return DownloadLink;
    }

    public String getDuration() {
        return Duration;
    }

    public String getGener() {
        return Gener;
    }

    public int getId() {
        return Id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLanguage() {
        return Language;
    }

    public String getLink() {
        return Link;
    }

    public String getMaincategory() {
        return Maincategory;
    }

    public String getNextLink() {
        return nextLink;
    }

    public String getNextPath() {
        return nextPath;
    }

    public String getPrint() {
        return Print;
    }

    public String getRated() {
        return rated;
    }

    public String getRating() {
        return Rating;
    }

    public String getReated() {
        return reated;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    /**
     * Returns the single linked model stored by setResouceModel, not the list. Use
     * getallResourceModel for the list.
     */
    public Videomodel getResourceModel() {
        return rmodel;
    }

    public long getResumePos() {
        return resumePos;
    }

    public String getStatus() {
        return Status;
    }

    public String getTorrentLink() {
        return TorrentLink;
    }

    public String getTrailor() {
        return Trailor;
    }

    public String getType() {
        return type;
    }

    public String getVideoName() {
        return VideoName;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public String getViews() {
        return Views;
    }

    public String getWriter() {
        return Writer;
    }

    /**
     * Returns the list given to setAllResouceModelList, or null if it was never set.
     */
    public List<Videomodel> getallResourceModel() {
        return resourceModel;
    }

    public void setActor(String actor) {
        Actor = actor;
    }

    public void setAddedDate(String addedDate) {
        AddedDate = addedDate;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Returns this, so it can be chained directly, as in
     * getInstance().setAllResouceModelList(list).
     */
    public Videomodel setAllResouceModelList(List<Videomodel> resourceModel) {
        this.resourceModel = resourceModel;
        return this;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryNmae(String categoryNmae) {
        CategoryNmae = categoryNmae;
    }

    public void setCategorySortId(String categorySortId) {
        CategorySortId = categorySortId;
    }

    public void setCategoryStatus(String categoryStatus) {
        CategoryStatus = categoryStatus;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDescritption(String descritption) {
        Descritption = descritption;
    }

    public void setDirectors(String directors) {
        Directors = directors;
    }

    public void setDownload(String download) {
        Download = download;
    }

    /**
     * Passing null here replaces the empty-string default, after which getDownloadLink can return
     * null.
     */
    public void setDownloadLink(String downloadLink) {
        DownloadLink = downloadLink;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setGener(String gener) {
        Gener = gener;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setMaincategory(String maincategory) {
        Maincategory = maincategory;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public void setNextPath(String nextPath) {
        this.nextPath = nextPath;
    }

    public void setPrint(String print) {
        Print = print;
    }

    public void setRated(String rated) {
        this.rated = rated;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public void setReated(String reated) {
        this.reated = reated;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    /**
     * Stores one linked model, which getResourceModel reads back, and returns this for chaining.
     */
    public Videomodel setResouceModel(Videomodel rmodel) {
        this.rmodel = rmodel;
        return this;
    }

    public void setResumePos(long resumePos) {
        this.resumePos = resumePos;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTorrentLink(String torrentLink) {
        TorrentLink = torrentLink;
    }

    public void setTrailor(String trailor) {
        Trailor = trailor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public void setViews(String views) {
        Views = views;
    }

    public void setWriter(String writer) {
        Writer = writer;
    }
}
