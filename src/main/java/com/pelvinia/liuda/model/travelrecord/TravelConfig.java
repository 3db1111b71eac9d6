package com.pelvinia.liuda.model.travelrecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared mutable state for the travel screens. Every field is static and unsynchronized, so it
 * lasts for the whole process and is shared by all screens.
 */
public class TravelConfig {

    public static boolean HOME_IS_LIST=true;//主页游记是否是列表显示方式 默认true，true status下can't be change

    /**
     * Shared list that every caller mutates directly.
     */
    public static List<JHCommentVo> commentVos=new ArrayList<>();
    public static int pos=0;//评论列表 操作某个view 的下标
    public static int itemPos=0;//被评论的item 根据type区分
    /**
     * Selects whether itemPos refers to a comment or a reply.
     */
    public static int itemPosType=0;//type 评论 还是 回复
    public static int travelListItem=0;
    public static boolean isList=true;
}
