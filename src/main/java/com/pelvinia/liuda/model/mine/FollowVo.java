/*
 * Serializable group pairing a first letter with the list of users under it.
 */
package com.pelvinia.liuda.model.mine;

import com.pelvinia.liuda.model.UserinfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowVo implements Serializable {

    public String firstLetter;
    public ArrayList<UserinfoEntity> users;
}
