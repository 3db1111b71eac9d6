/*
 * Groups an order-details object, a scenic-info object and a travel-info object in one holder.
 * Each stays null until its setter runs, and the getters return the stored references directly.
 */
package com.pelvinia.liuda.model;

public class ScenicOrderEntity {

	private OrderDetailsEntity order;
	private ScenicsInfoEntity  scenicInfo;
	private TravelInfoEntity travels;

	public OrderDetailsEntity getOrder() {
		return order;
	}

	public ScenicsInfoEntity getScenicInfo() {return scenicInfo;}

	public TravelInfoEntity getTravels() {
		return travels;
	}

	public void setOrder(OrderDetailsEntity order) {
		this.order = order;
	}

	public void setScenicInfo(ScenicsInfoEntity scenicInfo) {this.scenicInfo = scenicInfo;}



	public void setTravels(TravelInfoEntity travels) {
		this.travels = travels;
	}
}
