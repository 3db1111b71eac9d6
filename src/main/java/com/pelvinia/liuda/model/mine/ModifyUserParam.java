/*
 * Carries the profile fields to change for a user: head and cover image URLs, gender, nickname,
 * phone and vCode. It can be created empty and filled in field by field, or assembled through the
 * nested Builder, whose setters each return the builder and whose build makes a new instance from
 * it. Strings left unset stay null and gender stays 0.
 */
package com.pelvinia.liuda.model.mine;

import java.io.Serializable;

/**
 * 更改用户实体类
 */

public class ModifyUserParam implements Serializable{
    public String headUrl;
    public String coverMapUrl;
    public int gender;
    public String nickName;
    public String phone;
    public String vCode;


    public ModifyUserParam(){}

    /**
     * Copies all six fields from the builder, so changing the builder later does not alter an
     * instance that was already built.
     */
    public ModifyUserParam(Builder builder){
        this.headUrl = builder.headUrl;
        this.coverMapUrl = builder.coverMapUrl;
        this.gender = builder.gender;
        this.nickName = builder.nickName;
        this.phone = builder.phone;
        this.vCode = builder.vCode;
    }


    /**
     * Each setter returns this so calls can be chained. build() creates the finished object.
     */
    public static class Builder{
        String headUrl;
        String coverMapUrl;
        /**
         * Defaults to 0 when setGender is never called, and that 0 is carried into the built
         * object.
         */
        int gender;
        String nickName;
        String phone;
        String vCode;

        public Builder setHeadUrl(String headUrl){
            this.headUrl = headUrl;
            return this;
        }

        public Builder setCoverMapUrl(String coverMapUrl){
            this.coverMapUrl = coverMapUrl;
            return this;
        }

        public Builder setGender(int gender){
            this.gender = gender;
            return this;
        }

        public Builder setNickName(String nickName){
            this.nickName = nickName;
            return this;
        }

        public Builder setPhone(String phone){
            this.phone = phone;
            return this;
        }

        /**
         * The lowercase v in setvCode follows the field name vCode.
         */
        public Builder setvCode(String vCode){
            this.vCode = vCode;
            return this;
        }

        /**
         * Can be called more than once; each call returns a separate object holding the builder's
         * current values.
         */
        public ModifyUserParam build(){
            return new ModifyUserParam(this);
        }

    }
}
