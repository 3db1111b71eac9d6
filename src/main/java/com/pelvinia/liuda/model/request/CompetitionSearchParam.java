package com.pelvinia.liuda.model.request;

/**
 * Public fields are read directly by toString when the query is built.
 */
public class CompetitionSearchParam {
    /**
     key	查询关键字（不能为空）	是	比如 ：?key=欧拉&pindex=2&count=5
     pindex	当前页	是	比如 ：?key=欧拉&pindex=2&count=5
     count	每页条数	是	比如 ：?key=欧拉&pindex=2&count=5
     */
   public String key;
   public String pindex;//当前页
   public String count;//比如 ：?key=欧拉&pindex=2&count=5

    @Override
    public String toString() {
        // Values are not URL-encoded, so a key such as "欧拉" goes into the query string as it is.
        return  "?key=" + key + "&pindex=" + pindex + "&count=" + count;
    }
}
