/*
 * Serializable holder for the micro-market home data: banner ads, market items and categories as
 * KindsBean code and name pairs. toString builds JSON-like text by appending each list's own
 * toString, so a null list prints as null.
 */
package com.pelvinia.liuda.model.micromarket;

import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.MarketItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketHomeVo implements Serializable{

    /**
     * Typed as ArrayList rather than List, so the setter only accepts an ArrayList.
     */
    private ArrayList<BannerItemEntity> advertisings;
    private List<MarketItemEntity> micro;
    private List<KindsBean> kinds;

    public ArrayList<BannerItemEntity> getAdvertisings() {
        return advertisings;
    }

    public List<KindsBean> getKinds() {
        return kinds;
    }

    public List<MarketItemEntity> getMicro() {
        return micro;
    }

    public void setAdvertisings(ArrayList<BannerItemEntity> advertisings) {
        this.advertisings = advertisings;
    }

    public void setKinds(List<KindsBean> kinds) {
        this.kinds = kinds;
    }

    public void setMicro(List<MarketItemEntity> micro) {
        this.micro = micro;
    }

    @Override
    public String toString() {
        // The output starts with a newline and ends with one after the closing brace, and kinds
        // shows only names because KindsBean.toString returns just the name.
        final StringBuilder sb = new StringBuilder("\n{");
        sb.append("\"advertisings\":")
                .append(advertisings);
        sb.append(",\"micro\":")
                .append(micro);
        sb.append(",\"kinds\":")
                .append(kinds);
        sb.append('}');
        sb.append('\n');
        return sb.toString();
    }

    /**
     * Category entry pairing a code with its display name; both stay null when the no-argument
     * constructor is used.
     */
    public static class KindsBean {
        private String code;
        private String name;

        public KindsBean() {
        }

        public KindsBean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Returns only the name, so anything that renders this entry as text, the outer
            // toString included, shows the name alone, or null if it was never set.
            return name;
        }
    }
}
