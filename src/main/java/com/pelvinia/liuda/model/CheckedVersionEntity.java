/*
 * Plain mutable bean of five private values: a description, an int update flag, a new-version URL,
 * a platform and a version number. Each value is read and written only through its own getter and
 * setter, with no logic between them.
 */
package com.pelvinia.liuda.model;

public class CheckedVersionEntity {
   private String description;
    /**
     * Kept as an int, not a boolean, and it reads 0 until setIsUpdate is called. Nothing here
     * limits its range or gives meaning to its values.
     */
    private int isUpdate;
   private String newVersionUrl;
   private String platform;
   private String versionNo;

    public String getDescription() {
        return description;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
