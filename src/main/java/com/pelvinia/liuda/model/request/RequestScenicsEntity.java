/*
 * Holds the name filter and paging values for a scenic-area query. It can be filled through the
 * no-argument constructor and setters, or through a Builder whose values the builder constructor
 * copies in. Unlike the refund entity, it stays mutable after it is built.
 */
package com.pelvinia.liuda.model.request;

/**
 * @Description: 描述：请求景区所需参数
 */
public class RequestScenicsEntity {
    private String name;//景区名称，模糊查询
    private int pindex;//页码，从第0页开始
    private int count;//分页数量

    public RequestScenicsEntity(){

    }

    public RequestScenicsEntity(Builder builder){
        name = builder.name;
        pindex = builder.pindex;
        count = builder.count;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getPindex() {
        return pindex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPindex(int pindex) {
        this.pindex = pindex;
    }

    public static class Builder{
        String name;
        /**
         * Unset pindex and count stay at the int default 0. A Builder given only a name therefore
         * asks for page 0 with a count of 0.
         */
        int pindex;
        int count;

        public RequestScenicsEntity build(){
            return new RequestScenicsEntity(this);
        }
        
        public Builder setCount(int count) {
            this.count = count;
            return this;
        }
        
        public Builder setName(String name) {
            this.name = name;
            return this;
        }
        
        public Builder setPindex(int pindex) {
            this.pindex = pindex;
            return this;
        }
    }
}
