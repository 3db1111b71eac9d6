/*
 * Holds a search keyword and an optional query type as a mutable bean.
 */
package com.pelvinia.liuda.model.request;

/**
 * @Description: 描述：搜索参数
 */
public class RequestSearchEntity {
    private String keyWord;
    private String qryType;

    public RequestSearchEntity() {
    }

    /**
     * This form leaves qryType null. The two-argument form takes qryType first and keyWord second,
     * so swapping the arguments swaps the fields.
     */
    public RequestSearchEntity(String keyWord) {
        this.keyWord = keyWord;
    }

    public RequestSearchEntity(String qryType, String keyWord) {
        this.qryType = qryType;
        this.keyWord = keyWord;
    }


    public String getKeyWord() {
        return keyWord;
    }

    public String getQryType() {
        return qryType;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setQryType(String qryType) {
        this.qryType = qryType;
    }
}
