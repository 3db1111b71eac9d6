/*
 * Carries an advisory phone, a title and an album of image strings as public fields, with no
 * methods.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * 定制游线路实体
 */

public class PersonalCustomizedInfoVo {

    public String advisoryPhone;
    public String title;
    public List<String> album;

}
