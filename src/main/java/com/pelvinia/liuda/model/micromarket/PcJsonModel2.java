/*
 * Mirrors the nesting of the asset in three levels of beans, each with getters and setters, so a
 * JSON parser can fill it directly. To list a province's cities, take its DictBeanX, then
 * getArray().getDict(), and read getString() of each DictBean.
 */
package com.pelvinia.liuda.model.micromarket;

import java.util.List;

/**
 * Province and city tree of the "pc_json2" asset, in its plist-like shape: dict holds the
 * provinces, each a string (its name) and an array whose dict holds the cities.
 */
public class PcJsonModel2 {
    private List<DictBeanX> dict;

    public List<DictBeanX> getDict() {
        return dict;
    }

    public void setDict(List<DictBeanX> dict) {
        this.dict = dict;
    }

    public static class DictBeanX {
        /**
         * The province name, in a field named string after its JSON key.
         */
        private String string;
        private ArrayBean array;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }

        public ArrayBean getArray() {
            return array;
        }

        public void setArray(ArrayBean array) {
            this.array = array;
        }

        public static class ArrayBean {
            /**
             * The cities, under the same key name dict as the outer list but holding a different
             * type. A province P with cities A and B gives string P and array.dict holding A and
             * B.
             */
            private List<DictBean> dict;

            public List<DictBean> getDict() {
                return dict;
            }

            public void setDict(List<DictBean> dict) {
                this.dict = dict;
            }

            public static class DictBean {
                private String string;

                public String getString() {
                    return string;
                }

                public void setString(String string) {
                    this.string = string;
                }
            }
        }
    }
}
