/*
 * Holds a code, a name, a colour string for the code and a selection flag, with a plain getter and
 * setter for each.
 */
package com.pelvinia.liuda.model;

public class MricroEntity {

    private String code;
    private String name;
    private String codeColor;
    /**
     * Defaults to false. It is read through isSelect() and written through setSelect(boolean).
     */
    private boolean isSelect;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCodeColor() {
        return codeColor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCodeColor(String codeColor) {
        this.codeColor = codeColor;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
