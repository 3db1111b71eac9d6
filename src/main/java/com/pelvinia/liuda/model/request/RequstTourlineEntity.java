/*
 * Holds a tour-line id, a page index, a page size and a keyword, and toString() renders them as a
 * query string that begins with "?". The one-argument constructor sets only the keyword, leaving
 * id null and both paging values 0.
 */
package com.pelvinia.liuda.model.request;

import org.apache.commons.lang3.StringUtils;

public class RequstTourlineEntity {
    public RequstTourlineEntity(String keyWord) {
        KeyWord = keyWord;
    }

    private String id; //旅游线路Id
    private int pindex;  // 页码，从第0页开始
    private int count; // 分页数量
    private String KeyWord; // 搜索关键字

    public RequstTourlineEntity(String id, int pindex, int count, String keyWord) {
        this.id = id;
        this.pindex = pindex;
        this.count = count;
        KeyWord = keyWord;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public int getPindex() {
        return pindex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public void setPindex(int pindex) {
        this.pindex = pindex;
    }

    @Override
    public String toString() {
        // KeyWord is appended only when StringUtils.isNotBlank returns true; otherwise the query has only id,
        // pindex and count.
        if (!StringUtils.isNotBlank(KeyWord)) {
            return "?id=" + id +
                    "&pindex=" + pindex +
                    "&count=" + count;
        } else {
            // Values are concatenated as they are. For example, new RequstTourlineEntity("sea")
            // takes this branch and returns ?id=null&pindex=0&count=0&KeyWord=sea, because a null
            // id prints as the text "null".
            return "?id=" + id +
                    "&pindex=" + pindex +
                    "&count=" + count +
                    "&KeyWord=" + KeyWord;
        }

    }
}
