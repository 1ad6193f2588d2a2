/*
 * Holds one photo gallery entry: story-like text fields plus a gallery title, three image values,
 * a photo count and a photo id, all as strings. It uses Java serialization, so every field is
 * written with no hand-written read or write code. copy() duplicates only the ten story fields and
 * leaves the gallery, section and category fields null.
 */
package com.ie.bean;

import java.io.Serializable;

/**
 * Bean for a photo gallery item.
 */
public class PhotoGalleryItem implements Serializable {

    /**
     * All eighteen fields are non-transient Strings, so each one goes into the serialized form.
     * With no declared serialVersionUID, the runtime derives one from the class shape, so adding
     * or removing a field makes older serialized data fail to load with InvalidClassException.
     */
    private String stitle;
    private String slink;
    private String sauthor;
    private String scategory;
    private String sguid;
    private String scontent;
    private String sthumburl;
    private String sdate;
    private String sDesc;
    private String sTopicCategory;
    private String photoGalleryTitle;
    private String photoGalleryImage1;
    private String photoGalleryImage2;
    private String photoGalleryImage3;
    /**
     * The photo count is kept as text; nothing here converts it to a number.
     */
    private String photoCount;
    private String photoId;
    private String articleSection;
    private String articleCategory;

    public PhotoGalleryItem() {
    }

    /**
     * Copies stitle, slink, sauthor, scategory, sguid, scontent, sthumburl, sdate, sDesc and
     * sTopicCategory. The three gallery images, gallery title, photoCount, photoId, articleSection
     * and articleCategory stay null in the copy.
     */
    public PhotoGalleryItem copy() {
        PhotoGalleryItem item = new PhotoGalleryItem();

        item.stitle = stitle;
        item.slink = slink;
        item.sauthor = sauthor;
        item.scategory = scategory;
        item.sguid = sguid;
        item.scontent = scontent;
        item.sthumburl = sthumburl;
        item.sdate = sdate;
        item.sDesc = sDesc;
        item.sTopicCategory = sTopicCategory;

        return item;
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    public String getArticleSection() {
        return articleSection;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    /**
     * The image values sit in three separate fields, read and written one by one rather than as a
     * list.
     */
    public String getPhotoGalleryImage1() {
        return photoGalleryImage1;
    }

    public String getPhotoGalleryImage2() {
        return photoGalleryImage2;
    }

    public String getPhotoGalleryImage3() {
        return photoGalleryImage3;
    }

    public String getPhotoGalleryTitle() {
        return  photoGalleryTitle;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getSTopicCategory() {
        return sTopicCategory;
    }

    public String getSauthor() {
        return sauthor;
    }

    public String getScategory() {
        return scategory;
    }

    public String getScontent() {
        return scontent;
    }

    public String getSguid() {

        return sguid;
    }

    public String getSlink() {
        return slink;
    }

    public String getSthumburl() {
        return sthumburl;
    }

    public String getStitle() {
        return stitle;
    }

    /**
     * Reads sdate; paired with setsDate below.
     */
    public String getsDate() {
        return sdate;
    }

    public void setArticleCategory(String articleCategory) {
        this.articleCategory = articleCategory;
    }

    public void setArticleSection(String articleSection) {
        this.articleSection = articleSection;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public void setPhotoGalleryImage1(String photoGalleryImage1) {
        this.photoGalleryImage1 = photoGalleryImage1;
    }

    public void setPhotoGalleryImage2(String photoGalleryImage2) {
        this.photoGalleryImage2 = photoGalleryImage2;
    }

    public void setPhotoGalleryImage3(String photoGalleryImage3) {
        this.photoGalleryImage3 = photoGalleryImage3;
    }

    public void setPhotoGalleryTitle(String photoGalleryTitle) {
        this.photoGalleryTitle = photoGalleryTitle;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * The parameter differs only in case; it sets sTopicCategory.
     */
    public void setSTopicCategory(String STopicCategory) {
        this.sTopicCategory = STopicCategory;
    }

    public void setSauthor(String sauthor) {
        this.sauthor = sauthor;
    }

    public void setScategory(String scategory) {
        this.scategory = scategory;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public void setSlink(String slink) {
        this.slink = slink;
    }

    public void setSthumburl(String sthumburl) {
        this.sthumburl = sthumburl;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    /**
     * Writes sdate, the field that getsDate returns and that copy() carries over.
     */
    public void setsDate(String sdate) {
        this.sdate = sdate;
    }
}
