/*
 * Holds one photo gallery entry: id, title, link, author, category, guid, content, thumbnail,
 * date, description, topic category and photo count. It also holds section and article category,
 * three preview image strings and a gallery title. It implements java.io.Serializable, so default
 * Java serialization writes every field, and all of them are Strings. copy carries only the ten
 * story-like fields. It leaves photoId, photoCount, articleSection, articleCategory, the three
 * gallery images and photoGalleryTitle null in the new instance.
 */
package com.lanrinia.android.oldcode.bean;

import java.io.Serializable;

public class PhotoGalleryItem implements Serializable {

    private String photoId;
    private String stitle;
    private String slink;
    private String sauthor;
    private String scategory;
    private String sguid;
    private String scontent;
    private String sthumburl;
    private String sdate;
    /**
     * sDesc has no getter or setter. It is set only inside this class, as copy does by direct
     * assignment.
     */
    private String sDesc;
    private String sTopicCategory;
    /**
     * photoCount is stored as a string, so any counting or arithmetic needs parsing by the caller.
     */
    private String photoCount;


    private String articleSection;
    private String articleCategory;
    /**
     * Three fixed image slots rather than a list. Each has its own getter and setter, and none is
     * included in copy.
     */
    private String photoGalleryImage1,photoGalleryImage2,photoGalleryImage3;
    private String photoGalleryTitle;

    public String getArticleSection() {
        return articleSection;
    }

    public void setArticleSection(String articleSection) {
        this.articleSection = articleSection;
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    public void setArticleCategory(String articleCategory) {
        this.articleCategory = articleCategory;
    }

    public String getPhotoGalleryTitle() {
        return photoGalleryTitle;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getPhotoGalleryImage1() {
        return photoGalleryImage1;
    }

    public void setPhotoGalleryImage1(String photoGalleryImage1) {
        this.photoGalleryImage1 = photoGalleryImage1;
    }

    public String getPhotoGalleryImage2() {
        return photoGalleryImage2;
    }

    public void setPhotoGalleryImage2(String photoGalleryImage2) {
        this.photoGalleryImage2 = photoGalleryImage2;
    }

    public String getPhotoGalleryImage3() {
        return photoGalleryImage3;
    }

    public void setPhotoGalleryImage3(String photoGalleryImage3) {
        this.photoGalleryImage3 = photoGalleryImage3;
    }

    public void setPhotoGalleryTitle(String photoGalleryTitle) {
        this.photoGalleryTitle = photoGalleryTitle;
    }



    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getSlink() {
        return slink;
    }

    public void setSlink(String slink) {
        this.slink = slink;
    }

    public String getSauthor() {
        return sauthor;
    }

    public void setSauthor(String sauthor) {
        this.sauthor = sauthor;
    }

    public String getScategory() {
        return scategory;
    }

    public void setScategory(String scategory) {
        this.scategory = scategory;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public String getScontent() {
        return scontent;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public String getSthumburl() {
        return sthumburl;
    }

    public void setSthumburl(String sthumburl) {
        this.sthumburl = sthumburl;
    }

    public String getSTopicCategory() {
        return sTopicCategory;
    }

    public void setSTopicCategory(String sTopicCategory) {
        this.sTopicCategory = sTopicCategory;
    }

    /**
     * getsDate and setsDate read and write the sdate field. They follow a different naming than
     * the getdDate accessors in the story and podcast holders.
     */
    public String getsDate() {
        return sdate;
    }

    public void setsDate(String sdate) {
        this.sdate = sdate;
    }

    /**
     * Builds a new item field by field through the setters. sDesc is assigned directly because it
     * has no setter, which a private field allows within its own class. The strings are shared
     * references, but String is immutable.
     */
    public PhotoGalleryItem copy() {
        PhotoGalleryItem itemModelStoryObj = new PhotoGalleryItem();

        itemModelStoryObj.setStitle(this.stitle);
        itemModelStoryObj.setSlink(this.slink);
        itemModelStoryObj.setSauthor(this.sauthor);
        itemModelStoryObj.setScategory(this.scategory);
        itemModelStoryObj.setSguid(this.sguid);
        itemModelStoryObj.setScontent(this.scontent);
        itemModelStoryObj.setSthumburl(this.sthumburl);
        itemModelStoryObj.setsDate(this.sdate);
        itemModelStoryObj.sDesc = this.sDesc;
        itemModelStoryObj.setSTopicCategory(this.sTopicCategory);
        return itemModelStoryObj;
    }
}
