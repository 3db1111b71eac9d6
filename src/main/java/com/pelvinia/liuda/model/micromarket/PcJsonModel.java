/*
 * Models a province and city list as nested beans: the root holds provinces, each province holds a
 * name and a list of cities, and each city holds a name. The field names match the keys provinces,
 * provinceName, citys and citysName. Every level's toString writes JSON-like text and nests each
 * child list through that list's own toString.
 */
package com.pelvinia.liuda.model.micromarket;

import java.util.List;

public class PcJsonModel {


    private List<ProvincesBean> provinces;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvincesBean> provinces) {
        this.provinces = provinces;
    }

    @Override
    public String toString() {
        // Each level opens its text with a newline and closes it with one, so the nested output
        // spreads over several lines.
        final StringBuilder sb = new StringBuilder("\n{");
        sb.append("\"provinces\":")
                .append(provinces);
        sb.append('}');
        sb.append('\n');
        return sb.toString();
    }

    /**
     * One province: its name and the cities under it.
     */
    public static class ProvincesBean {

        private String provinceName;
        private List<CitysBean> citys;

        public List<CitysBean> getCitys() {
            return citys;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setCitys(List<CitysBean> citys) {
            this.citys = citys;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("\n{");
            // The name goes inside quotes as it is, so a null name prints as "null" within the
            // quotes.
            sb.append("\"provinceName\":\"")
                    .append(provinceName).append('"');
            sb.append(",\"citys\":")
                    .append(citys);
            sb.append('}');
            sb.append('\n');
            return sb.toString();
        }

        /**
         * One city, holding only its name.
         */
        public static class CitysBean {

            private String citysName;

            public String getCitysName() {
                return citysName;
            }

            public void setCitysName(String citysName) {
                this.citysName = citysName;
            }

            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("\n{");
                sb.append("\"citysName\":\"")
                        .append(citysName).append('"');
                sb.append('}');
                sb.append('\n');
                return sb.toString();
            }
        }
    }
}
