package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * Public fields with no accessors; Java serialization covers them all because every field is a
 * primitive or a String.
 */
public class OrderVo implements Serializable {
    public int userId;
    public int orderType;
    public int standardId;//归属团
    public double orderPrice;
    public int addressId;
    public int objectId;

    public String expressCompany;// 物流公司
    /**
     * 0 unpaid, 1 awaiting payment, 2 paid.
     */
    public int payStatus;// 付款状态 0 未支付  1待支付  2 已支付
    public String mobile;
    public String userName;
    public double total;  // 商品总价(如支付金额有优惠，用总价减去优惠金额)
    public int orderStatus;// 0正常，1删除，2取消
    public int id;// ID
    public String orderNo;// 订单号
    public double price;// 商品单价
    public int payType;// 0支付宝支付 1 微信支付(微信支付还是支付宝支付)
    public String testTime;// 检测时间
    public String expressNumber;// 物流编号
    public String createTime;// 创建时间
    public int orderNum;// 付款数量(套餐、检测项目数量)

}
