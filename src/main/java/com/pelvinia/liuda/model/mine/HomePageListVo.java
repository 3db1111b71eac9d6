/*
 * Serializable flat record of one home page list item, with public fields for the author, content,
 * counts, topic, media files and times. Times are kept as strings, and no field is validated.
 */
package com.pelvinia.liuda.model.mine;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePageListVo implements Serializable{
public int travelType;
public ArrayList<String> files;
public String head;
public String id;
public String nickName;
public int commentsCount;
public String kindName;
public boolean isThumpUp;
public String creationtime;
public int pointCount;
public String content;
public int lakeType;
public String topicId;
public String shareType;
public String coverImage;
public String userId;
public String title;
public String topicName;
public String publishTime;
public String introduction;
public String place;
public String browseCount;
}
