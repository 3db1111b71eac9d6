/*
 * Holds addJumpType, a mutable static that starts at 0, the value of DEFAULT_TYPE, and constant
 * codes for where the micro-market add screen is entered from.
 */
package com.pelvinia.liuda.model.micromarket;

public class MicroMarketConfig {

    //微市场添加跳转类型
    public static int addJumpType = 0;
    public final static int DEFAULT_TYPE = 0;//默认
    public final static int MARKET_LIST_TYPE = 1;//从市场列表
    public final static int MINE_MARKET_TYPE = 2;//从我的市场
    public final static int MARKET_DRAFT_TYPE = 3;//草稿界面
}
