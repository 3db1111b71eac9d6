/*
 * Serializable bundle of what a payment page shows: order ID, count, image, title, price, URL,
 * type, a details string and tips, a list of PayDetailVo rows, a competition item, driver lists, a
 * total amount and an order flag. Each value is set and read through its own accessor, with
 * nothing computed from the others. Serializing an instance succeeds only if the PayDetailVo,
 * CompetitionItemVo and DriverVo objects it holds are serializable too.
 */
package com.pelvinia.liuda.model.request;

import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.DriverVo;
import com.pelvinia.liuda.model.PayDetailVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayPageParam implements Serializable {
    private String orderId;
    private int number;
    private String img;
    private String title;
    private String price;
    private String url;
    private String type;
    /**
     * Held as a plain String despite the Vo suffix in its name.
     */
    private String detailsVo;
    /**
     * Starts as an empty string, unlike the other strings, so getDetailsTips returns "" rather
     * than null when never set.
     */
    private String detailsTips = "";
    private List<PayDetailVo> list;
    private CompetitionItemVo competitionItemVo;
    /**
     * Public as well as reachable through getDrivers and setDrivers, so callers may read or write
     * it either way.
     */
    public ArrayList<DriverVo> drivers;
    /**
     * A list of DriverVo lists; toString prints it through ArrayList's own toString, inner lists
     * included.
     */
    private ArrayList<ArrayList<DriverVo>> aad;
    private String totalAmount;

    public ArrayList<ArrayList<DriverVo>> getAad() {
        return aad;
    }

    public void setAad(ArrayList<ArrayList<DriverVo>> aad) {
        this.aad = aad;
    }

    /**
     * Defaults to false; its getter is isOrder() and its setter setOrder, following bean naming
     * for a boolean field named isOrder.
     */
    private boolean isOrder = false;

    public String getDetailsVo() {
        return detailsVo;
    }

    public void setDetailsVo(String detailsVo) {
        this.detailsVo = detailsVo;
    }

    public boolean isOrder() {
        return isOrder;
    }


    public void setOrder(boolean order) {
        isOrder = order;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDrivers(ArrayList<DriverVo> drivers) {
        this.drivers = drivers;
    }

    public ArrayList<DriverVo> getDrivers() {
        return drivers;
    }

    public String getDetailsTips() {
        return detailsTips;
    }

    public void setDetailsTips(String detailsTips) {
        this.detailsTips = detailsTips;
    }

    public CompetitionItemVo getCompetitionItemVo() {
        return competitionItemVo;
    }

    public void setCompetitionItemVo(CompetitionItemVo competitionItemVo) {
        this.competitionItemVo = competitionItemVo;
    }

    /**
     *
     * Img	string	车队头像地址
     Title	string	车队名称
     Price	string	车队报名费用
     Quantity	int	报名人数
     */
    public List<PayDetailVo> getList() {
        return list;
    }

    public void setList(List<PayDetailVo> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the fields as name=value pairs, with the lists shown through their own toString;
        // detailsTips is not included in the output.
        return "PayPageParam{" +
                "orderId='" + orderId + '\'' +
                ", number=" + number +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", detailsVo='" + detailsVo + '\'' +
                ", list=" + list +
                ", aad=" + aad +
                ", drivers=" + drivers +
                ", competitionItemVo=" + competitionItemVo +
                ", totalAmount=" + totalAmount +
                ", isOrder=" + isOrder +
                '}';
    }
}
