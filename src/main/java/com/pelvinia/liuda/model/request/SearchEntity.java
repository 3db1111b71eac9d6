/*
 * Holds a search keyword, which toString() renders as ?KeyWord=<value>. The value is inserted as
 * it is, and null prints as "null".
 */
package com.pelvinia.liuda.model.request;

public class SearchEntity {
    public SearchEntity(String keyWord) {
        KeyWord = keyWord;
    }

    private String KeyWord;

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    @Override
    public String toString() {
       return "?KeyWord=" + KeyWord;
    }
}
