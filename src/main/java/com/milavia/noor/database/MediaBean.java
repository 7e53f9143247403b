/*
 * Holds one stored media entry as plain fields with getters and setters and no checks.
 * DatabaseAdapter builds it from a table row and turns it back into column values, so each field
 * pairs with one column: lastPos goes to last and des to descryption. Fields that no constructor
 * or setter touches keep Java defaults, null for strings and 0 for id and lastPos. Those defaults
 * are written to the table unchanged.
 */
package com.milavia.noor.database;

public class MediaBean {


    /**
     * Stored in the media_id column, not in the table's own id key.
     */
    int id;

    String name;

    String image;

    String url;

    String category;
    
    String view;
    
    String download;

    String des;

    String Print;

    /**
     * Stored position in the last column; it stays 0 until set.
     */
    long lastPos;

    String type;

    public MediaBean(int id, String name, String image, String url) {

    }


    /**
     * Fills the fields that match the first seven columns getMediaBeanFromCursor reads; des,
     * Print, lastPos and type keep their defaults.
     */
    public MediaBean(int id, String name, String image, String url, String category,String view,String download) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.url = url;
        this.category = category;
        this.view = view;
        this.download = download;
    }

    /**
     * Fills every field except Print, which stays null.
     */
    public MediaBean(int id, String name, String image, String url, String category,String view,String download,String des,long lastPos,String type) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.url = url;
        this.category = category;
        this.view = view;
        this.download = download;
        this.des = des;
        this.lastPos = lastPos;
        this.type = type;

    }

    /**
     * Fills every field except lastPos and type, so lastPos stays 0 and type stays null.
     */
    public MediaBean(int id, String name, String image, String url, String category,String view,String download,String des,String Print) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.url = url;
        this.category = category;
        this.view = view;
        this.download = download;
        this.des = des;
        this.Print = Print;

    }

    public MediaBean() {

    }

    public String getCategory() {
        return category;
    }



    public String getDes() {
        return des;
    }

    public String getDownload() {
        return download;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getLastPos() {
        return lastPos;
    }

    public String getName() {
        return name;
    }

    public String getPrint() {
        return Print;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getView() {
        return view;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastPos(long lastPos) {
        this.lastPos = lastPos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrint(String print) {
        Print = print;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView(String view) {
        this.view = view;
    }
}
