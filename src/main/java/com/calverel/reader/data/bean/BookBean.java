/*
 * Holds one book's catalogue details and reading position as an Android Parcelable, so a copy can
 * be written to a Parcel and rebuilt from it. writeToParcel writes thirteen values in a fixed
 * order, and the Parcel constructor that CREATOR calls reads them back in exactly that order. The
 * chapter list is kept only on the live object.
 */
package com.calverel.reader.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookBean implements Parcelable {

    private int bid;
    private String title;
    private String authorName;
    private String press;
    private String bookIntro;
    private String coverUrl;
    private int size;
    private String categoryTitle;
    private int chaptersCount;
    private int status;
    private long limitTime;
    private int lastcid;
    private String lastcp;
    // Not written to the parcel
    private List<ChapterListBean.DataBean.ChaptersBean> bookChapterList;

    /**
     * Returns null on any instance rebuilt from a parcel, because the Parcel constructor never
     * sets the list.
     */
    public List<ChapterListBean.DataBean.ChaptersBean> getBookChapterList() {
        return bookChapterList;
    }

    public void setBookChapterList(List<ChapterListBean.DataBean.ChaptersBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
    }

    /**
     * Leaves every field at its Java default (0 or null) for callers to fill through the setters.
     */
    public BookBean() {

    }

    /**
     * A Parcel stores no field names, only a sequence of values. Adding, removing or reordering a
     * read here without the same change in writeToParcel shifts every later read onto the wrong
     * value. Strings written as null come back as null.
     */
    protected BookBean(Parcel in) {
        bid = in.readInt();
        title = in.readString();
        authorName = in.readString();
        press = in.readString();
        bookIntro = in.readString();
        coverUrl = in.readString();
        size = in.readInt();
        categoryTitle = in.readString();
        chaptersCount = in.readInt();
        status = in.readInt();
        limitTime = in.readLong();
        lastcid = in.readInt();
        lastcp = in.readString();
    }

    /**
     * The Android framework looks up this public static field by the name CREATOR to rebuild
     * BookBean objects from a parcel.
     */
    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            return new BookBean(in);
        }

        @Override
        public BookBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new BookBean[size];
        }
    };

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public int getLastcid() {
        return lastcid;
    }

    public void setLastcid(int lastcid) {
        this.lastcid = lastcid;
    }

    public String getLastcp() {
        return lastcp;
    }

    public void setLastcp(String lastcp) {
        this.lastcp = lastcp;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The write order here is the read contract for the Parcel constructor. limitTime is the only
     * long, so its writeLong must stay paired with readLong there. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bid);
        dest.writeString(title);
        dest.writeString(authorName);
        dest.writeString(press);
        dest.writeString(bookIntro);
        dest.writeString(coverUrl);
        dest.writeInt(size);
        dest.writeString(categoryTitle);
        dest.writeInt(chaptersCount);
        dest.writeInt(status);
        dest.writeLong(limitTime);
        dest.writeInt(lastcid);
        dest.writeString(lastcp);
    }
}
