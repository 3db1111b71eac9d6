/*
 * Collects search hits in four groups: food, hotel, scenic and tour line. Each group has a list,
 * an int count, an int type and a show-all flag. Every value is stored as set, so the counts are
 * not taken from list sizes and the flags are not derived from counts.
 */
package com.pelvinia.liuda.model;

import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.model.hotel.HotelListItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultEntity {

	/**
	 * Declared as ArrayList, unlike the other three lists, so setFood takes only an ArrayList and
	 * a plain List must be copied into one first.
	 */
	private ArrayList<FoodVo> food;//美食
	/**
	 * Kept apart from the list. A food list of 3 items can carry a foodCount of 20, since nothing
	 * keeps it equal to food.size().
	 */
	private int foodCount;
	private int foodType;//美食
	/**
	 * This list and the scenic and tourLine lists are kept by reference and are null until set.
	 */
	private List<HotelListItem> hotel;
	private int hotelCount;
	private int hotelType;
	private List<ScenicspotItemEntity> scenic;//景点
	private int scenicCount;
	private int scenicType;//景点
	private List<GameLineInfoEntity> tourLine;
	private int tourLineCount;
	private int tourLineType;
	/**
	 * The four show-all flags are read with isShowAllX() and written with setShowAllX(boolean),
	 * and they default to false. They change only through their setters, never from the counts.
	 */
	private boolean isShowAllFood;
	private boolean isShowAllHotel;
	private boolean isShowAllScenic;
	private boolean isShowAllTour;

	public ArrayList<FoodVo> getFood() {
		return food;
	}

	public int getFoodCount() {
		return foodCount;
	}

	public int getFoodType() {
		return foodType;
	}

	public List<HotelListItem> getHotel() {
		return hotel;
	}

	public int getHotelCount() {
		return hotelCount;
	}

	public int getHotelType() {
		return hotelType;
	}

	public List<ScenicspotItemEntity> getScenic() {
		return scenic;
	}

	public int getScenicCount() {
		return scenicCount;
	}

	public int getScenicType() {
		return scenicType;
	}

	public List<GameLineInfoEntity> getTourLine() {
		return tourLine;
	}

	public int getTourLineCount() {
		return tourLineCount;
	}

	public int getTourLineType() {
		return tourLineType;
	}

	public boolean isShowAllFood() {
		return isShowAllFood;
	}

	public boolean isShowAllHotel() {
		return isShowAllHotel;
	}

	public boolean isShowAllScenic() {
		return isShowAllScenic;
	}

	public boolean isShowAllTour() {
		return isShowAllTour;
	}

	public void setFood(ArrayList<FoodVo> food) {
		this.food = food;
	}

	public void setFoodCount(int foodCount) {
		this.foodCount = foodCount;
	}

	public void setFoodType(int foodType) {
		this.foodType = foodType;
	}

	public void setHotel(List<HotelListItem> hotel) {
		this.hotel = hotel;
	}

	public void setHotelCount(int hotelCount) {
		this.hotelCount = hotelCount;
	}

	public void setHotelType(int hotelType) {
		this.hotelType = hotelType;
	}

	public void setScenic(List<ScenicspotItemEntity> scenic) {
		this.scenic = scenic;
	}

	public void setScenicCount(int scenicCount) {
		this.scenicCount = scenicCount;
	}

	public void setScenicType(int scenicType) {
		this.scenicType = scenicType;
	}

	public void setShowAllFood(boolean showAllFood) {
		isShowAllFood = showAllFood;
	}

	public void setShowAllHotel(boolean showAllHotel) {
		isShowAllHotel = showAllHotel;
	}

	public void setShowAllScenic(boolean showAllScenic) {
		isShowAllScenic = showAllScenic;
	}

	public void setShowAllTour(boolean showAllTour) {
		isShowAllTour = showAllTour;
	}

	public void setTourLine(List<GameLineInfoEntity> tourLine) {
		this.tourLine = tourLine;
	}

	public void setTourLineCount(int tourLineCount) {
		this.tourLineCount = tourLineCount;
	}

	public void setTourLineType(int tourLineType) {
		this.tourLineType = tourLineType;
	}
}
