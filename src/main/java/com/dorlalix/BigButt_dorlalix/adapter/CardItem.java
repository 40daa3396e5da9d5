/*
 * Holds the resource ids of a card's title and body text, set once in the constructor and returned
 * unchanged by the getters.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

public class CardItem {


    private int mTitleResource;
    private int mTextResource;


    public CardItem(int title, int text) {
        mTitleResource = title;
        mTextResource = text;
    }


    public int getText() {
        return mTextResource;
    }

    public int getTitle() {
        return mTitleResource;
    }
}
