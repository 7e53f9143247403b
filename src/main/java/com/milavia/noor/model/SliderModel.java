/*
 * Serializable holder for a slide's id, title and either an image string or an int image value,
 * filled through one of three constructors or through setters. A shared instance from getInstance
 * can carry a list of sibling models or one linked model.
 */
package com.milavia.noor.model;

import java.io.Serializable;
import java.util.List;

public class SliderModel implements Serializable {

    private List<SliderModel> resourceModel;
    private SliderModel rmodel;

    private static SliderModel INSTANCE = null;

    String id,title,image;
    int img;

    /**
     * Builds the shared instance with the empty constructor on the first call, and later calls
     * return that same object, so any state set on it is seen by every caller.
     */
    public static SliderModel getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SliderModel();

        return INSTANCE;
    }


    public SliderModel(String id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public SliderModel(String id, String title, int img) {
        this.id = id;
        this.title = title;
        this.img = img;
    }

    public SliderModel() {

    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getImg() {
        return img;
    }

    public List<SliderModel> getResourceModel() {
        return resourceModel;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the same list that setResourceModel does, but returns this so the call can follow
     * getInstance in one expression.
     */
    public SliderModel setAllResouceModelList(List<SliderModel> resourceModel) {
        this.resourceModel = resourceModel;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImg(int img) {
        this.img = img;
    }

    /**
     * Keeps a single model apart from the list and returns this for chaining.
     */
    public SliderModel setResouceModel(SliderModel rmodel) {
        this.rmodel = rmodel;
        return this;
    }

    public void setResourceModel(List<SliderModel> resourceModel) {
        this.resourceModel = resourceModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
