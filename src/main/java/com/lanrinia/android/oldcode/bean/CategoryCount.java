package com.lanrinia.android.oldcode.bean;

/**
 * The stored load-more page counter of a category.
 */
public class CategoryCount {

    private int counter;

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
