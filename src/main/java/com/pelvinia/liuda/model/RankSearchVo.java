package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RankSearchVo implements Serializable {
    public String groupCode; //参数
    public String groupName;//参数, 参数有groupCode，groupName为非必须，  但 list则 必须, code的名称不能为空
    /**
     * transient keeps type out of Java serialization; each subclass declares its own field rather
     * than assigning this one.
     */
    public transient int type = 0;  //请勿设置
    public ArrayList<CompetitonGradeVo> list;// 赛组数据
}
