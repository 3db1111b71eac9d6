/*
 * Both filter lists share one option type, so price and star options are built the same way: a
 * checked flag, the button that shows the option, and an id and a name.
 */
package com.pelvinia.liuda.model.hotel;

import android.widget.RadioButton;

import java.util.List;

/**
 * The hotel list filters: price ranges and star ratings.
 */
public class HotelFilterVo {
    public List<HmStartTypeBean> hmPriceType;
    public List<HmStartTypeBean> hmStartType;

    public static class HmStartTypeBean {
        public boolean isCheck;
        /** The button showing this option; not part of the JSON. */
        public transient RadioButton radioButton;
        public String id;
        public String name;

        /**
         * Any of the four values may be passed as null. The button can also be assigned later
         * through the public field.
         */
        public HmStartTypeBean(boolean isCheck, RadioButton radioButton, String id, String name) {
            this.isCheck = isCheck;
            this.radioButton = radioButton;
            this.id = id;
            this.name = name;
        }
    }
}
