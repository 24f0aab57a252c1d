package com.calverel.reader.data.db;

/**
 * One cell of the category filter: its row (type), the value it sends and its title.
 */
public class BookType {

    private String type;

    /**
     * An Integer, so it may be null, and unboxing a null into int throws NullPointerException.
     */
    private Integer value;

    private String title;

    public BookType(String type, Integer value, String title) {
        this.type = type;
        this.value = value;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
