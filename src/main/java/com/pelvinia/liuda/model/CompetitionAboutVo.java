/*
 * Serializable holder of four public strings and no methods; any of them may be null.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class CompetitionAboutVo implements Serializable{
    public String id;
    public String title;
    public String contentUrl;
    public String imageFile;
}
